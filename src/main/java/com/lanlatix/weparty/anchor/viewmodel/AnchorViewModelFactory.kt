/*
 * Creates an AnchorViewModel whenever the requested class is AnchorViewModel or one of its
 * supertypes, and throws IllegalArgumentException naming any other requested class.
 */
package com.lanlatix.weparty.anchor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AnchorViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(AnchorViewModel::class.java) -> {
                AnchorViewModel() as T
            }
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
    }
}
