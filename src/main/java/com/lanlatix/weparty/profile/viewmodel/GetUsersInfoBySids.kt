/*
 * Loads several users by sid through profileApi, keeps only each item's userInfo, and posts the
 * outcome to the given SingleLiveData through postResult.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.data.Result2
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.data.UserInfoItem

internal suspend fun ProfileViewModel.getUsersInfoBySids(
    liveData: SingleLiveData<Result2<List<UserInfo>>>,
    sidList: List<String>,
    attrSet: Set<UserAttr>?
) {
    // A null attrSet is sent as null; otherwise each attr is converted to an Int.
    val result = profileApi().fetchUsersInfo(sidList, attrSet?.map { it.attr.toInt() })
    val list = when (result) {
        is Result2.Success -> {
            // A success whose data list is null becomes a CommonDataNullError failure, while an
            // empty list stays a success.
            result.data.data?.map {
                it.userInfo
            }?.let {
                Result2.Success(it)
            } ?: Result2.Failure(CommonDataNullError())
        }

        is Result2.Failure -> result
    }
    postResult(liveData, list)
}
