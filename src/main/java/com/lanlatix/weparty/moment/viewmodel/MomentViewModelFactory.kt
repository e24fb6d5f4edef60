/*
 * Builds the moment list and publish view models for ViewModelProvider and throws
 * IllegalArgumentException for any other requested class.
 */
package com.lanlatix.weparty.moment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class MomentViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so requesting a shared parent class returns
        // MomentListViewModel.
        if (modelClass.isAssignableFrom(MomentListViewModel::class.java)) {
            return MomentListViewModel() as T
        }
        if (modelClass.isAssignableFrom(MomentPublishViewModel::class.java)) {
            return MomentPublishViewModel() as T
        }

        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
