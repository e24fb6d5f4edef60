/*
 * Shared base for the default member and owner seats. It registers the nine decors common to both
 * and builds its layers from JaldeVikDecorIds. It switches every AvatarDecor's empty and lock
 * images between SVIP URLs and built-in drawables. reset clears gender and couple type and drops
 * back to the drawable style. onSeatEmptied clears only gender and couple type and leaves the
 * avatar style as it was.
 */
package com.lanlatix.weparty.room.jaldevik.defaults

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.AvatarDecor
import com.lanlatix.weparty.room.jaldevik.decor.AvatarDecorView
import com.lanlatix.weparty.room.jaldevik.decor.AvatarFrameDecorView
import com.lanlatix.weparty.room.jaldevik.decor.CpEffectDecorView
import com.lanlatix.weparty.room.jaldevik.decor.EmotionDecorView
import com.lanlatix.weparty.room.jaldevik.decor.IntimacyEffectDecorView
import com.lanlatix.weparty.room.jaldevik.decor.MuteDecorView
import com.lanlatix.weparty.room.jaldevik.decor.SpeakingRippleDecorView
import com.lanlatix.weparty.room.jaldevik.decor.TrickGiftDecorView
import com.lanlatix.weparty.room.jaldevik.decor.game.giftfruit.GiftFruitGameWinDecorView
import app.room.notify.RoomJaldeVikSVipEffectConfig

abstract class DefaultSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr) {

    /**
     * The same choice is applied to every registered AvatarDecor. A null config, or one whose
     * shouldShowSVipEffect is not true, takes the drawable branch. If getDecorsOf returns null,
     * nothing changes.
     */
    fun applyAvatarStyle(effectConfig: RoomJaldeVikSVipEffectConfig?) {
        if (effectConfig?.shouldShowSVipEffect() == true) {
            getDecorsOf(AvatarDecor::class.java)?.forEach {
                it.setAvatarEmptyUrl(effectConfig.normalUrl)
                it.setAvatarLockUrl(effectConfig.lockUrl)
            }
        } else {
            getDecorsOf(AvatarDecor::class.java)?.forEach {
                it.setAvatarEmptyResId(R.drawable.room_jaldevik_seat_unlock_ic)
                it.setAvatarLockResId(R.drawable.room_jaldevik_seat_lock_ic)
            }
        }
    }

    /**
     * This passes the shared JaldeVikDecorIds array itself, not a copy, so every seat built here
     * gets the same instance.
     */
    override fun createDynamicLayers(): DecorDynamicLayers {
        return DecorDynamicLayers(this, JaldeVikDecorIds.getDecorIds())
    }

    @CallSuper
    override fun initViews() {
        addDecorView(AvatarDecorView(dynamicLayers))
        addDecorView(EmotionDecorView(dynamicLayers))
        addDecorView(AvatarFrameDecorView(dynamicLayers))
        addDecorView(MuteDecorView(dynamicLayers))
        addDecorView(SpeakingRippleDecorView(dynamicLayers))
        addDecorView(CpEffectDecorView(dynamicLayers))
        addDecorView(IntimacyEffectDecorView(dynamicLayers))
        addDecorView(TrickGiftDecorView(dynamicLayers))
        addDecorView(GiftFruitGameWinDecorView(dynamicLayers))
    }

    /**
     * Passing null to applyAvatarStyle restores the unlock and lock drawables, so a reused seat
     * does not keep SVIP images.
     */
    override fun reset() {
        super.reset()
        setUserGender(null, null)
        setCoupleType(null)
        applyAvatarStyle(null)
    }

    /**
     * Unlike reset, this leaves the avatar style alone, so SVIP images set for the room survive a
     * user leaving the seat.
     */
    override fun onSeatEmptied(oldSeatInfo: JaldeVikInfo?, seatInfo: JaldeVikInfo?) {
        super.onSeatEmptied(oldSeatInfo, seatInfo)
        setUserGender(null, null)
        setCoupleType(null)
    }
}
