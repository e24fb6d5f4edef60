/*
 * Creates the profile area's view models for a ViewModelProvider by matching the requested class,
 * and throws for any class not listed.
 */
package com.lanlatix.weparty.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.profile.decorate.viewmodel.UserDecorViewModel
import com.lanlatix.weparty.profile.tags.viewmodel.UserTagsViewModel
import app.country.viewmodel.CountrySelectViewModel

class ProfileViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried top to bottom and the first match wins, so asking for a shared
        // supertype gets the earliest listed class.
        val viewModel = when {
            modelClass.isAssignableFrom(ProfileViewModel::class.java) -> ProfileViewModel()
            modelClass.isAssignableFrom(UserDecorViewModel::class.java) -> UserDecorViewModel()
            modelClass.isAssignableFrom(CountrySelectViewModel::class.java) -> CountrySelectViewModel()
            modelClass.isAssignableFrom(UserTagsViewModel::class.java) -> UserTagsViewModel()
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
        // The unchecked cast holds because the chosen instance's class is assignable to
        // modelClass.
        return viewModel as T
    }
}
