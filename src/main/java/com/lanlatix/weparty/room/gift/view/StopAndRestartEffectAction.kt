/*
 * Stops an EffectView and then plays it again with null for both play arguments, in that order.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.effect.view.EffectView

internal object StopAndRestartEffectAction : (EffectView) -> Unit {
    override fun invoke(view: EffectView) {
        view.stop()
        view.play(null, null)
    }
}
