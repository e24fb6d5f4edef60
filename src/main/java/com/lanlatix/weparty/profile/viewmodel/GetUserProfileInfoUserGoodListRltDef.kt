package com.lanlatix.weparty.profile.viewmodel

import app.common.data.Result2
import app.backpack.data.BackpackGiftData as UserGoodInfo
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.StoreModule

/**
 * The uid is compared with the current uid on every call, so a change of current user is picked
 * up.
 */
internal suspend fun ProfileViewModel.getUserProfileInfoUserGoodListRltDef(
    uid: Long
): Result2<UserGoodInfo> {
    // the current user's goods are requested without a uid
    val userId = if (uid == ProfileModule.getCurrentUid()) null else uid
    // An answer without data is a failure, as for the other sections
    return when (val result = StoreModule.fetchGoodsDetail(userId)) {
        is Result2.Success -> result.data?.let { Result2.Success(it) } ?: Result2.Failure(CommonDataNullError())
        is Result2.Failure -> result
    }
}
