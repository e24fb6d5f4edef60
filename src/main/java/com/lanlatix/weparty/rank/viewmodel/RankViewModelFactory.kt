/*
 * Supplies the rank view models to ViewModelProvider by matching the requested class against each
 * known type in turn.
 */
package com.lanlatix.weparty.rank.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.rank.rankdialog.viewmodel.RankTop5ViewModel

class RankViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Checks run top-down and match a requested class or any supertype of it, so asking for
        // BaseViewModel returns a RankListViewModel; any other class throws
        // IllegalArgumentException.
        val viewModel: BaseViewModel = when {
            modelClass.isAssignableFrom(RankListViewModel::class.java) -> RankListViewModel()
            modelClass.isAssignableFrom(RankRewardViewModel::class.java) -> RankRewardViewModel()
            modelClass.isAssignableFrom(RankTop5ViewModel::class.java) -> RankTop5ViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        return viewModel as T
    }
}
