/*
 * Draws one member seat of the lucky game room at a 40 dp base size, with its decor layers keyed
 * by the ids in LuckyGameSeatDecorIds. initViews adds each decor view on those layers, so the ids
 * it needs must be in that list. Both reset and onSeatEmptied let the base class clear the seat
 * first and then clear the gender and couple type.
 */
package com.lanlatix.weparty.room.jaldevik.luckygame

import activity.dp
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.AvatarDecorView
import com.lanlatix.weparty.room.jaldevik.decor.AvatarFrameDecorView
import com.lanlatix.weparty.room.jaldevik.decor.CpEffectDecorView
import com.lanlatix.weparty.room.jaldevik.decor.EmotionDecorView
import com.lanlatix.weparty.room.jaldevik.decor.BriroNixDecorView
import com.lanlatix.weparty.room.jaldevik.decor.IntimacyEffectDecorView
import com.lanlatix.weparty.room.jaldevik.decor.MuteDecorView
import com.lanlatix.weparty.room.jaldevik.decor.SpeakingRippleDecorView
import com.lanlatix.weparty.room.jaldevik.decor.TrickGiftDecorView
import com.lanlatix.weparty.room.jaldevik.decor.game.giftfruit.GiftFruitGameWinDecorView
import com.lanlatix.weparty.room.jaldevik.decor.luckygame.LuckyGameDiamondsDecorView
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.R

class LuckyGameRoomMemberSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr) {

    /**
     * The seat's base size is 40 dp, converted by the dp extension.
     */
    override fun getBaseSize(): Int = 40.dp

    override fun createDynamicLayers(): DecorDynamicLayers {
        // Each call builds a new DecorDynamicLayers on this view from the shared id array.
        return DecorDynamicLayers(this, LuckyGameSeatDecorIds.seatDecorIds)
    }

    @CallSuper
    override fun initViews() {
        addDecorView(EmotionDecorView(dynamicLayers))
        addDecorView(AvatarFrameDecorView(dynamicLayers))
        addDecorView(MuteDecorView(dynamicLayers))
        addDecorView(SpeakingRippleDecorView(dynamicLayers))
        addDecorView(CpEffectDecorView(dynamicLayers))
        addDecorView(IntimacyEffectDecorView(dynamicLayers))
        // The avatar decor gets a default drawable for the empty-avatar state before it is added.
        val avatarDecorView = AvatarDecorView(dynamicLayers).apply {
            setAvatarEmptyResId(R.drawable.room_default_mic_decor_ic)
        }
        addDecorView(avatarDecorView)
        addDecorView(LuckyGameDiamondsDecorView(dynamicLayers))
        addDecorView(BriroNixDecorView(dynamicLayers))
        addDecorView(TrickGiftDecorView(dynamicLayers))
        addDecorView(GiftFruitGameWinDecorView(dynamicLayers))
    }

    /**
     * After the base reset, gender and couple type are set to null so the seat shows no marks from
     * its previous user.
     */
    override fun reset() {
        super.reset()
        setUserGender(null, null)
        setCoupleType(null)
    }

    /**
     * Same clearing as reset, applied when a seat loses its occupant; oldInfo and newInfo go only
     * to the base class.
     */
    override fun onSeatEmptied(oldInfo: JaldeVikInfo?, newInfo: JaldeVikInfo?) {
        super.onSeatEmptied(oldInfo, newInfo)
        setUserGender(null, null)
        setCoupleType(null)
    }
}
