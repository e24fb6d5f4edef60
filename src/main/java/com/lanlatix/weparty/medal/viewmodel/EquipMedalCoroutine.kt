/*
 * Equips one medal by marking it equipped, adding it to the view model's list and publishing that
 * list, updating the cached copy, refreshing the selected type's listing, and then reporting to
 * the server.
 */
package com.lanlatix.weparty.medal.viewmodel

import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.medal.data.MedalStatus
import medal.item.EquippedMedalItem

// 佩戴勋章
internal class EquipMedalCoroutine(private val medal: MedalData, private val model: MedalViewModel) {
    fun invoke() {
        if (medal.isEquipped) return
        // With five or more medals already equipped, it posts 0 to the count LiveData and changes
        // nothing else.
        if (model.medalItems.size >= 5) {
            model.updateLiveData(model.countLiveData, 0)
            return
        }

        medal.status = MedalStatus.EQUIPPED.status
        model.medalItems.add(EquippedMedalItem(medal))
        model.updateLiveData(model.medalItemsLiveData, model.medalItems)
        model.medalDataById[medal.medalId]?.status = MedalStatus.EQUIPPED.status
        model.selectMedalListByType(model.selectedType) // 刷新队列中的佩戴状态
        model.updateEquippedMedalToNet() // 上报后台
    }
}
