/*
 * Loads a user's profile by uid and posts the medals to display for that user into the given
 * SingleLiveData.
 */
package com.lanlatix.weparty.medal.viewmodel

import app.common.data.Result2
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import medal.view.MedalDisplayConfig

// 获取用户个人中心的勋章列表
internal class GetUserProfileMedalListCoroutine(private val uid: Long, private val model: MedalViewModel, private val liveData: SingleLiveData<List<MedalDisplayConfig>>) {
    suspend fun invoke() {
        // Any non-success profile result becomes null, and that null is still passed on to
        // getUserMedals instead of ending early.
        val result = (ProfileModule.getUserInfo(uid) as? Result2.Success<UserInfo>)?.data
        val medals = MedalModule.getUserMedals(result)
        model.updateLiveData(liveData, medals)
    }
}
