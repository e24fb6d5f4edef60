/*
 * Stateless callback that calls resetViews on an EdgeFlashEffectView when the edge flash
 * completes.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.module.gift.view.EdgeFlashEffectView

internal object ResetViewsAction : (EdgeFlashEffectView) -> Unit {
    override fun invoke(view: EdgeFlashEffectView) {
        view.resetViews()
    }
}
