/*
 * Resolves the CpService for the owner's activity through CoupleModule.observeProposal on every
 * invoke; the result may be null, and callers have to handle that.
 */
package com.lanlatix.weparty.room.jaldevik

import com.lanlatix.weparty.module.couple.CoupleModule
import couple.CpService

/**
 * 房间情侣vm提供者，从 [BaseSeatsTemplate] 所在的 activity 获取
 */
internal class CoupleViewModelProvider(private val owner: BaseSeatsTemplate<*, *>) : Function0<CpService?> {

    override fun invoke(): CpService? {
        return CoupleModule.observeProposal(owner.requireActivity())
    }
}
