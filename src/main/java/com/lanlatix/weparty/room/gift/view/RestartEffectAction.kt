/*
 * Stateless callback that plays an EffectView again, passing null for both play arguments.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.effect.view.EffectView

internal object RestartEffectAction : (EffectView) -> Unit {
    override fun invoke(view: EffectView) {
        view.play(null, null)
    }
}
