/*
 * Stateless callback that stops playback on the given EffectView.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.effect.view.EffectView

internal object StopEffectAction : (EffectView) -> Unit {
    override fun invoke(view: EffectView) {
        view.stop()
    }
}
