/*
 * Builds EnterEffectViewModel through its no-argument constructor for ViewModelProvider and throws
 * IllegalArgumentException for any class it cannot supply.
 */
package com.lanlatix.weparty.entereffect.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EnterEffectViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also matches when a supertype of EnterEffectViewModel is requested.
        if (modelClass.isAssignableFrom(EnterEffectViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EnterEffectViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
