/*
 * Builds the win bubble view for the effect queue. GiftFruitGameWinEffectView.play accepts only
 * entities of this type.
 */
package com.lanlatix.weparty.room.jaldevik.decor.game.giftfruit

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity

class GiftFruitGameWinEffectViewFactory : EffectEntity<GiftFruitGameWinEffectView>() {

    override val path: String = ""

    override fun createView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): GiftFruitGameWinEffectView {
        return GiftFruitGameWinEffectView(context, attrs, defStyleAttr)
    }
}
