/*
 * Creates LogViewModel instances for a ViewModelProvider and gives each one the log service from
 * App.instance. Any requested class that LogViewModel cannot be assigned to throws
 * IllegalArgumentException.
 */
package app.log.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.log.viewmodel.LogViewModel
import com.lanlatix.weparty.App

class LogViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LogViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LogViewModel(App.instance.logService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
