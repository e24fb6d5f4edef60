/*
 * Builds the base for star-shaped room seats. It creates the dynamic layers from the default seat
 * id list, then fills them with a fixed stack of decor views, with a star-specific avatar first.
 * Subclasses must call super.initViews() and then add their own name decor, so that decor is added
 * after all eleven here. Both reset() and onSeatEmptied() run the base behaviour first and then
 * clear the gender and couple type, so a reused or vacated seat ends with neither set.
 */
package com.lanlatix.weparty.room.jaldevik.starshape

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.AvatarFrameDecorView
import com.lanlatix.weparty.room.jaldevik.decor.CpEffectDecorView
import com.lanlatix.weparty.room.jaldevik.decor.DiamondsDecorView
import com.lanlatix.weparty.room.jaldevik.decor.EmotionDecorView
import com.lanlatix.weparty.room.jaldevik.decor.BriroNixDecorView
import com.lanlatix.weparty.room.jaldevik.decor.IntimacyEffectDecorView
import com.lanlatix.weparty.room.jaldevik.decor.MuteDecorView
import com.lanlatix.weparty.room.jaldevik.decor.SpeakingRippleDecorView
import com.lanlatix.weparty.room.jaldevik.decor.TrickGiftDecorView
import com.lanlatix.weparty.room.jaldevik.decor.game.giftfruit.GiftFruitGameWinDecorView
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.jaldevik.defaults.JaldeVikDecorIds

abstract class BaseStarSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr) {

    init {
        // Lets child decors such as the ripple or effects draw past this view's edges instead of
        // being cut at its bounds.
        clipChildren = false
    }

    override fun createDynamicLayers(): DecorDynamicLayers {
        // Uses the same layer id list as the default seats, JaldeVikDecorIds.
        return DecorDynamicLayers(this, JaldeVikDecorIds.decorIds)
    }

    @CallSuper
    override fun initViews() {
        // The star avatar takes the place of the plain AvatarDecorView, and every decor shares the
        // one dynamicLayers instance.
        addDecorView(StarShapeAvatarDecorView(dynamicLayers))
        addDecorView(EmotionDecorView(dynamicLayers))
        addDecorView(AvatarFrameDecorView(dynamicLayers))
        addDecorView(MuteDecorView(dynamicLayers))
        addDecorView(SpeakingRippleDecorView(dynamicLayers))
        addDecorView(CpEffectDecorView(dynamicLayers))
        addDecorView(IntimacyEffectDecorView(dynamicLayers))
        addDecorView(DiamondsDecorView(dynamicLayers))
        addDecorView(BriroNixDecorView(dynamicLayers))
        addDecorView(TrickGiftDecorView(dynamicLayers))
        addDecorView(GiftFruitGameWinDecorView(dynamicLayers))
    }

    override fun reset() {
        super.reset()
        // Cleared after super.reset(), so the seat ends with no gender or couple type whatever the
        // base reset left.
        setUserGender(null, null)
        setCoupleType(null)
    }

    override fun onSeatEmptied(oldInfo: JaldeVikInfo?, newInfo: JaldeVikInfo?) {
        super.onSeatEmptied(oldInfo, newInfo)
        setUserGender(null, null)
        setCoupleType(null)
    }
}
