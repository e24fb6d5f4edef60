/*
 * Builds EldeViaViewModel or EldeViaResultViewModel for a ViewModelProvider by testing the
 * requested class, and throws IllegalArgumentException for any other class.
 */
package com.lanlatix.weparty.eldevia.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.eldevia.result.viewmodel.EldeViaResultViewModel

class EldeViaViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches a supertype request such as ViewModel itself, which
            // yields an EldeViaViewModel.
            modelClass.isAssignableFrom(EldeViaViewModel::class.java) -> {
                EldeViaViewModel() as T
            }
            modelClass.isAssignableFrom(EldeViaResultViewModel::class.java) -> {
                EldeViaResultViewModel() as T
            }
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
    }
}
