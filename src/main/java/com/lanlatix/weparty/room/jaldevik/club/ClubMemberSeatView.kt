/*
 * Builds a club-room member seat from seven decor views drawn on dynamic layers stacked by the
 * shared decorIds list. It sets a minimum height from the base seat size and hides the number by
 * sending null to every integer decor.
 */
package com.lanlatix.weparty.room.jaldevik.club

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.AvatarDecorView
import com.lanlatix.weparty.room.jaldevik.decor.AvatarFrameDecorView
import com.lanlatix.weparty.room.jaldevik.decor.BgDecorView
import com.lanlatix.weparty.room.jaldevik.decor.DecorIntegerListener
import com.lanlatix.weparty.room.jaldevik.decor.EmotionDecorView
import com.lanlatix.weparty.room.jaldevik.decor.MuteDecorView
import com.lanlatix.weparty.room.jaldevik.decor.NameDecorView
import com.lanlatix.weparty.room.jaldevik.decor.SpeakingRippleDecorView
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView

class ClubMemberSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr) {

    init {
        // Height is a fixed multiple of the base size; a base size of 100 px gives a minHeight of
        // 217 px, with any fraction dropped by toInt.
        minHeight = (getBaseSize() * 2.17f).toInt()
    }

    /**
     * Layers come from the shared decorIds list, so their stacking follows that list's order, not
     * the order of addDecorView below.
     */
    override fun createDynamicLayers(): DecorDynamicLayers = DecorDynamicLayers(this, decorIds)

    override fun initViews() {
        addDecorView(EmotionDecorView(dynamicLayers))
        addDecorView(AvatarDecorView(dynamicLayers, 0.35f))
        addDecorView(AvatarFrameDecorView(dynamicLayers))
        addDecorView(MuteDecorView(dynamicLayers))
        addDecorView(SpeakingRippleDecorView(dynamicLayers))
        addDecorView(BgDecorView(dynamicLayers))
        addDecorView(NameDecorView(dynamicLayers, false))
    }

    /**
     * The incoming value is ignored, and each decor that listens for integers receives null
     * instead; when no such decor is registered, the safe call does nothing.
     */
    override fun setIntegerValue(value: Int?) {
        getDecorsOf(DecorIntegerListener::class.java)?.forEach {
            it.setIntegerValue(null)
        }
    }
}
