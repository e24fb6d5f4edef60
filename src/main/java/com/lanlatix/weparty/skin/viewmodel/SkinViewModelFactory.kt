/*
 * Creates the two skin view models for ViewModelProvider; any other requested class throws
 * IllegalArgumentException.
 */
package com.lanlatix.weparty.skin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SkinViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches supertypes, so requesting a supertype such as
            // ViewModel returns SkinObserverViewModel because it is checked first.
            modelClass.isAssignableFrom(SkinObserverViewModel::class.java) -> {
                SkinObserverViewModel() as T
            }
            modelClass.isAssignableFrom(SkinListViewModel::class.java) -> {
                SkinListViewModel() as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
