package com.lanlatix.weparty.profile.viewmodel

import app.common.data.Result2
import app.store.goods.UserGoodInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.StoreModule

/**
 * The uid is compared with the current uid on every call, so a change of current user is picked
 * up.
 */
internal suspend fun ProfileViewModel.getUserProfileInfoUserGoodListRltDef(
    uid: Long
): Result2<UserGoodInfo?> {
    // the current user's goods are requested without a uid
    val userId = if (uid == ProfileModule.getCurrentUid()) null else uid
    return StoreModule.fetchGoodsDetail(userId)
}
