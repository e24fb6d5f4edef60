/*
 * Suspends to load a user's medal list, returning the medal module's result with its response
 * wrapper intact.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.medal.data.MedalData

suspend fun fetchMedalList(uid: Long): Result2<ApiResponse<List<MedalData>>> {
    return MedalModule.loadMedalList(uid)
}
