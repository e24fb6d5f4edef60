/*
 * Base for video-room seats: a 47 dp base size, layers built from VideoRoomDecorIds, and a shared
 * set of eight decor views. Unlike the star base, it adds no avatar, diamonds or BriroNix decor.
 * Subclasses must call super.initViews() and add those decors themselves. reset() and
 * onSeatEmptied() run the base first and then clear the gender and couple type.
 */
package com.lanlatix.weparty.room.jaldevik.video

import activity.dp
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.AvatarFrameDecorView
import com.lanlatix.weparty.room.jaldevik.decor.CpEffectDecorView
import com.lanlatix.weparty.room.jaldevik.decor.EmotionDecorView
import com.lanlatix.weparty.room.jaldevik.decor.IntimacyEffectDecorView
import com.lanlatix.weparty.room.jaldevik.decor.MuteDecorView
import com.lanlatix.weparty.room.jaldevik.decor.SpeakingRippleDecorView
import com.lanlatix.weparty.room.jaldevik.decor.TrickGiftDecorView
import com.lanlatix.weparty.room.jaldevik.decor.game.giftfruit.GiftFruitGameWinDecorView
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView

abstract class BaseVideoRoomSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr) {

    /**
     * Seat size reported to BaseDefaultSeatView as 47.dp.
     */
    override fun getBaseSize(): Int = 47.dp

    override fun createDynamicLayers(): DecorDynamicLayers {
        // Uses the video id list instead of JaldeVikDecorIds, so these layers follow
        // VideoRoomDecorIds.
        return DecorDynamicLayers(this, VideoRoomDecorIds.decorIds)
    }

    @CallSuper
    override fun initViews() {
        addDecorView(EmotionDecorView(dynamicLayers))
        addDecorView(AvatarFrameDecorView(dynamicLayers))
        addDecorView(MuteDecorView(dynamicLayers))
        addDecorView(SpeakingRippleDecorView(dynamicLayers))
        addDecorView(CpEffectDecorView(dynamicLayers))
        addDecorView(IntimacyEffectDecorView(dynamicLayers))
        addDecorView(TrickGiftDecorView(dynamicLayers))
        addDecorView(GiftFruitGameWinDecorView(dynamicLayers))
    }

    override fun reset() {
        super.reset()
        setUserGender(null, null)
        setCoupleType(null)
    }

    /**
     * Clears the same values as reset(), after the base handling, so a vacated seat keeps no
     * gender or couple type.
     */
    override fun onSeatEmptied(oldInfo: JaldeVikInfo?, newInfo: JaldeVikInfo?) {
        super.onSeatEmptied(oldInfo, newInfo)
        setUserGender(null, null)
        setCoupleType(null)
    }
}
