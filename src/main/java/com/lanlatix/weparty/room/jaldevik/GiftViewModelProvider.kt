/*
 * Gets the GiftDataSource for the owner's activity through GiftModule.observeGiftState on every
 * invoke; a null result is passed through.
 */
package com.lanlatix.weparty.room.jaldevik

import com.lanlatix.weparty.module.gift.GiftModule
import gift.presenter.api.GiftDataSource

/**
 * 房间礼物vm提供者，从 [BaseSeatsTemplate] 所在的 activity 获取
 */
internal class GiftViewModelProvider(private val owner: BaseSeatsTemplate<*, *>) : Function0<GiftDataSource?> {

    override fun invoke(): GiftDataSource? {
        return GiftModule.observeGiftState(owner.requireActivity())
    }
}
