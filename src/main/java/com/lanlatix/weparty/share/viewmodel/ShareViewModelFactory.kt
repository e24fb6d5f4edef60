/*
 * Supplies ShareViewModel to ViewModelProvider for any requested class it can be assigned to, such
 * as BaseViewModel. Any other class makes create throw IllegalArgumentException with the class
 * name.
 */
package com.lanlatix.weparty.share.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ShareViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ShareViewModel::class.java)) {
            return ShareViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
