/*
 * Builds the gift screens' view models for ViewModelProvider by matching the requested class
 * against three types with no-argument constructors.
 */
package com.lanlatix.weparty.gift.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.gift.treasure.viewmodel.TreasureGiftViewModel

// 用于创建具体 ViewModel 的工厂类
class GiftViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Checks run in order with isAssignableFrom, so a supertype request gets the first match;
        // any other class throws IllegalArgumentException naming it.
        return when {
            modelClass.isAssignableFrom(GiftViewModel::class.java) -> {
                GiftViewModel() as T
            }
            modelClass.isAssignableFrom(GiftPanelViewModel::class.java) -> {
                GiftPanelViewModel() as T
            }
            modelClass.isAssignableFrom(TreasureGiftViewModel::class.java) -> {
                TreasureGiftViewModel() as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
