/*
 * Supplies ViewModelProvider with HeadlineViewModel instances built through its no-argument
 * constructor.
 */
package com.lanlatix.weparty.headline.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HeadlineViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts requests for a supertype of HeadlineViewModel; any other
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(HeadlineViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return HeadlineViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
