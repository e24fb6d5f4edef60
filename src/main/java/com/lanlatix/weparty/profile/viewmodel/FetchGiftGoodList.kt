/*
 * Suspends to load a user's gift goods list, passing the store module's result through unchanged.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.data.Result2
import com.lanlatix.weparty.module.store.StoreModule
import com.lanlatix.weparty.store.data.GiftGoodsInfo

suspend fun fetchGiftGoodList(uid: Long): Result2<List<GiftGoodsInfo>> {
    return StoreModule.fetchGiftGoods(uid)
}
