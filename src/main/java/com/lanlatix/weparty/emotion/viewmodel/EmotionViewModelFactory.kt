/*
 * Builds EmotionViewModel through its no-argument constructor for ViewModelProvider and throws
 * IllegalArgumentException for any class it cannot supply.
 */
package com.lanlatix.weparty.emotion.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EmotionViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also matches when a supertype of EmotionViewModel is requested.
        if (modelClass.isAssignableFrom(EmotionViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EmotionViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
