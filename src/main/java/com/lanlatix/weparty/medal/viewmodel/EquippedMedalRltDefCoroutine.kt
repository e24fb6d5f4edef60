/*
 * Requests only equipped medals of type 1 from the view model's medal HTTP service, filtering by
 * the EQUIPPED status value, and returns the result unchanged.
 */
package com.lanlatix.weparty.medal.viewmodel

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.medal.data.MedalStatus

internal class EquippedMedalRltDefCoroutine(private val model: MedalViewModel) {
    suspend fun invoke(): Result2<ApiResponse<List<MedalData>>> {
        return model.medalHttpService.getMedals(status = MedalStatus.EQUIPPED.status, type = 1)
    }
}
