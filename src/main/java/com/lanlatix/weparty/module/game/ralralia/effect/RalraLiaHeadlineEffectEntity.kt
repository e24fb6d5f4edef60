/*
 * Describes one headline effect: the level-upgrade notice to show plus an optional button
 * listener, and builds the view that plays it.
 */
package com.lanlatix.weparty.module.game.ralralia.effect

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.guide.event.RalraLiaLevelUpgradeNotify

data class RalraLiaHeadlineEffectEntity(
    override val path: String = "",
    val ralraLiaLevelUpgradeNotify: RalraLiaLevelUpgradeNotify,
    var headlineOpListener: HeadlineOpListener? = null
) :
    EffectEntity<RalraLiaHeadlineEffectView>() {

    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): RalraLiaHeadlineEffectView {
        return RalraLiaHeadlineEffectView(ctx, attrs, defStyleAttr).apply {
            // The listener is copied once here, so reassigning it on the entity later does not
            // reach an already created view.
            headlineOpListener = this@RalraLiaHeadlineEffectEntity.headlineOpListener
        }
    }

}
