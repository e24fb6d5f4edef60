/*
 * Unequips a medal in four ordered steps: drop it from the equipped list and publish that list,
 * mark the cached medal as owned, rebuild the list for the selected type, then send the equipped
 * set to the server.
 */
package com.lanlatix.weparty.medal.viewmodel

import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.medal.data.MedalStatus

internal fun MedalViewModel.unEquipMedal(medal: MedalData) {
    // 如果勋章未装备，直接返回
    if (!medal.isEquipped) return

    //如果已装备勋章为空，直接返回
    if (medalItems.isEmpty()) return

    //移除已装备的勋章
    medalItems.firstOrNull {
        it.data.medalId == medal.medalId
    }?.let { medalItems.remove(it) }
    updateLiveData(medalItemsLiveData, medalItems)

    // 从map中获取被卸下的勋章，更新其状态为拥有
    medalDataById[medal.medalId]?.status = MedalStatus.OWN.status

    // 刷新勋章列表
    selectMedalListByType(selectedType)

    //更新已装备勋章至服务器
    updateEquippedMedalToNet()

}
