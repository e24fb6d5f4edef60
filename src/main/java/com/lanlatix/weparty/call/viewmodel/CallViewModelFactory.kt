/*
 * Creates CallViewModel or CallMatchViewModel through their no-argument constructors and throws
 * IllegalArgumentException for any other class. The unchecked cast to T relies on the
 * isAssignableFrom checks.
 */
package com.lanlatix.weparty.call.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.call.match.viewmodel.CallMatchViewModel

class CallViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(CallViewModel::class.java) -> CallViewModel()
            modelClass.isAssignableFrom(CallMatchViewModel::class.java) -> CallMatchViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
