/*
 * Gets the MicCharmPkProvider for the owner's activity through GameModule.getGameEntryProvider on
 * every invoke; it may return null.
 */
package com.lanlatix.weparty.room.jaldevik

import com.lanlatix.weparty.module.game.GameModule
import game.livedata.MicCharmPkProvider

/**
 * 麦位魅力PK vm提供者，从 [BaseSeatsTemplate] 所在的 activity 获取
 */
internal class MicCharmPkViewModelProvider(private val owner: BaseSeatsTemplate<*, *>) : Function0<MicCharmPkProvider?> {

    override fun invoke(): MicCharmPkProvider? {
        return GameModule.getGameEntryProvider(owner.requireActivity())
    }
}
