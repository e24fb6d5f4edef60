/*
 * Creates view models by testing the requested class against three types in order with
 * isAssignableFrom and calling the first match's no-argument constructor. Any other class throws
 * IllegalArgumentException, and the result is cast to T unchecked.
 */
package com.lanlatix.weparty.level.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.level.roomlevel.viewmodel.RoomLevelViewModel

class LevelViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(LevelViewModel::class.java) -> LevelViewModel()
        modelClass.isAssignableFrom(UpgradeLevelHistoryViewModel::class.java) -> UpgradeLevelHistoryViewModel()
        modelClass.isAssignableFrom(RoomLevelViewModel::class.java) -> RoomLevelViewModel()
        else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    } as T
}
