/*
 * Builds the settings screens' view models from a requested class, for use with a
 * ViewModelProvider.
 */
package com.lanlatix.weparty.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.setting.region.viewmodel.OfficialChangeRegionViewModel
import com.lanlatix.weparty.setting.viewmodel.EmailViewModel
import com.lanlatix.weparty.setting.viewmodel.FeedbackViewModel
import com.lanlatix.weparty.setting.viewmodel.SettingViewModel

class SettingViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each branch tests whether the requested class is the listed view model or one of its
        // supertypes. For example, asking for BaseViewModel matches the first branch and yields a
        // FeedbackViewModel. Classes matching no branch throw.
        val modelInstance: BaseViewModel = when {
            modelClass.isAssignableFrom(FeedbackViewModel::class.java) -> FeedbackViewModel()
            modelClass.isAssignableFrom(SettingViewModel::class.java) -> SettingViewModel()
            modelClass.isAssignableFrom(OfficialChangeRegionViewModel::class.java) -> OfficialChangeRegionViewModel()
            modelClass.isAssignableFrom(EmailViewModel::class.java) -> EmailViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // The cast cannot fail at runtime, because a branch matches only when the instance's class
        // is assignable to the requested class T.
        @Suppress("UNCHECKED_CAST")
        return modelInstance as T
    }
}
