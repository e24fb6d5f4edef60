/*
 * Creates the two search view models by matching the requested class, and throws
 * IllegalArgumentException for any other class.
 */
package com.lanlatix.weparty.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val model = when {
            modelClass.isAssignableFrom(SearchViewModel::class.java) -> {
                SearchViewModel()
            }
            modelClass.isAssignableFrom(RaldeRexViewModel::class.java) -> {
                RaldeRexViewModel()
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // The cast holds because each branch runs only when modelClass is a supertype of the
        // instance it creates.
        @Suppress("UNCHECKED_CAST")
        return model as T
    }
}
