/*
 * Resets an edge-flash view; GiftEffectPlayListener runs it when a gift effect completes.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.module.gift.view.EdgeFlashEffectView

internal object ResetEdgeFlashAction : (EdgeFlashEffectView) -> Unit {
    override fun invoke(view: EdgeFlashEffectView) {
        view.resetViews()
    }
}
