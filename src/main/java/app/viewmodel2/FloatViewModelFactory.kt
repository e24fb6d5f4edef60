/*
 * Creates NestedScrollViewModel instances for ViewModelProvider and rejects every other requested
 * class.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.nestedscroll.NestedScrollViewModel

class FloatViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts ViewModel itself or any other supertype of
        // NestedScrollViewModel.
        if (modelClass.isAssignableFrom(NestedScrollViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return NestedScrollViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
