/*
 * Looks up medal data for a list of ids through the medal manager and posts the resulting
 * id-to-medal map, through the view model, to the SingleLiveData the caller supplies.
 */
package com.lanlatix.weparty.medal.viewmodel

import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.medal.manager.getMedalManager
import com.lanlatix.weparty.module.medal.data.MedalData

// 根据勋章id列表获取具体的勋章数据
internal class GetMedalDataByCoroutine(private val medalIds: List<Long>, private val model: MedalViewModel, private val liveData: SingleLiveData<Map<Long, MedalData>>) {
    suspend fun invoke() {
        val result = getMedalManager().getMedalMap(medalIds)
        model.updateLiveData(liveData, result)
    }
}
