/*
 * Returns a new BackpackViewModel for any requested class it can be assigned to, including
 * ViewModel itself; every other class throws IllegalArgumentException.
 */
package com.lanlatix.weparty.backpack.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the backpack screens' view model (BackpackServiceImpl.createPanel and the dialogs). */
class BackpackViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BackpackViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BackpackViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
