/*
 * Creates the couple-feature ViewModels for ViewModelProvider, which passes in the requested
 * class. Each listed type is built with its no-argument constructor, so none receives injected
 * dependencies.
 */
package com.lanlatix.weparty.couple.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 情侣ViewModel构造工厂
 */
class CoupleViewModelFactory: ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The checks run in order and the first match wins, because isAssignableFrom asks whether
        // the requested class is a supertype of each candidate; a request for
        // ViewModel::class.java would therefore get a CoupleViewModel.
        return when {
            modelClass.isAssignableFrom(CoupleViewModel::class.java) -> {
                CoupleViewModel() as T
            }
            modelClass.isAssignableFrom(GuardViewModel::class.java) -> {
                GuardViewModel() as T
            }
            modelClass.isAssignableFrom(LoveHouseViewModel::class.java) -> {
                LoveHouseViewModel() as T
            }
            modelClass.isAssignableFrom(RingViewModel::class.java) -> {
                RingViewModel() as T
            }
            modelClass.isAssignableFrom(CoupleRankViewModel::class.java) -> {
                CoupleRankViewModel() as T
            }
            modelClass.isAssignableFrom(LoveHouseThemeViewModel::class.java) -> {
                LoveHouseThemeViewModel() as T
            }
            modelClass.isAssignableFrom(CoupleLevelUpViewModel::class.java) -> {
                CoupleLevelUpViewModel() as T
            }
            else -> {
                // Any class not listed above fails here, and the message names the class.
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
    }
}
