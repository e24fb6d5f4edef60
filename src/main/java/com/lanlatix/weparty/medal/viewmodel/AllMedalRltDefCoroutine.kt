/*
 * Asks the view model's medal HTTP service for medals of type 1 and returns the wrapped response
 * as is.
 */
package com.lanlatix.weparty.medal.viewmodel

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.medal.data.MedalData

internal class AllMedalRltDefCoroutine(private val model: MedalViewModel) {
    suspend fun invoke(): Result2<ApiResponse<List<MedalData>>> {
        return model.medalHttpService.getMedals(type = 1)
    }
}
