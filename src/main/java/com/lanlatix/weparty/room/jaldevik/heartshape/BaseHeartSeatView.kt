/*
 * Sets up the shared parts of a heart-shaped room seat: its dynamic decor layers, the decor views
 * every such seat shows, and the clearing of gender and couple state. Subclasses add their own
 * name decor after calling initViews through super. Both reset and onSeatEmptied drop the gender
 * and couple type, so an emptied seat keeps no previous occupant's styling.
 */
package com.lanlatix.weparty.room.jaldevik.heartshape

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

/**
 * 房间麦位的基类。
 */
abstract class BaseHeartSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr) {

    init {
        // Lets decor views draw outside the seat's own bounds.
        clipChildren = false
    }

    override fun createDynamicLayers(): DecorDynamicLayers = DecorDynamicLayers(this, JaldeVikDecorIds.decorIds)

    /**
     * Subclasses must call super so the shared decor exists before they add theirs.
     */
    @CallSuper
    override fun initViews() {
        // 添加对应的装饰界面。
        addDecorView(HeartShapeAvatarDecorView(dynamicLayers))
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
        // Cleared after the base reset so nothing from the previous occupant stays visible.
        setUserGender(null, null)
        setCoupleType(null)
    }

    override fun onSeatEmptied(oldInfo: JaldeVikInfo?, newInfo: JaldeVikInfo?) {
        super.onSeatEmptied(oldInfo, newInfo)
        setUserGender(null, null)
        setCoupleType(null)
    }
}
