/*
 * Renders a wedding-room mic seat by stacking decor views on layers built from decorIds. initViews
 * registers the decors, which all share dynamicLayers. reset and onSeatEmptied then clear the
 * gender and couple state tied to the occupant. The view is itself a MicIndexObserver and forwards
 * each mic index change to every registered decor that also implements it.
 */
package com.lanlatix.weparty.room.jaldevik.wedding

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.CpEffectDecorView
import com.lanlatix.weparty.room.jaldevik.decor.EmotionDecorView
import com.lanlatix.weparty.room.jaldevik.decor.IntimacyEffectDecorView
import com.lanlatix.weparty.room.jaldevik.decor.MuteDecorView
import com.lanlatix.weparty.room.jaldevik.decor.SpeakingRippleDecorView
import com.lanlatix.weparty.room.jaldevik.decor.TrickGiftDecorView
import com.lanlatix.weparty.room.jaldevik.decor.game.giftfruit.GiftFruitGameWinDecorView
import com.lanlatix.weparty.room.jaldevik.decor.wedding.MicIndexObserver
import com.lanlatix.weparty.room.jaldevik.decor.wedding.WeddingAvatarDecorView
import com.lanlatix.weparty.room.jaldevik.decor.wedding.WeddingAvatarFrameDecorView
import com.lanlatix.weparty.room.jaldevik.decor.wedding.WeddingIdentityDecorView
import com.lanlatix.weparty.room.jaldevik.decor.wedding.WeddingNameDecorView
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView

/**
 * 婚礼麦位
 */
class WeddingSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr), MicIndexObserver {

    /**
     * Uses the wedding list decorIds, which adds the wedding identity layer id to the common seat
     * layers.
     */
    override fun createDynamicLayers(): DecorDynamicLayers {
        return DecorDynamicLayers(this, decorIds)
    }

    /**
     * Every decor is built on dynamicLayers, so that object must already exist when this is
     * called.
     */
    override fun initViews() {
        // 收礼表情
        addDecorView(EmotionDecorView(dynamicLayers))

        // 头像
        addDecorView(WeddingAvatarDecorView(dynamicLayers))
        // 头像框
        addDecorView(WeddingAvatarFrameDecorView(dynamicLayers))
        // 禁麦
        addDecorView(MuteDecorView(dynamicLayers))
        // 台下名字(带婚礼标识)
        addDecorView(WeddingNameDecorView(dynamicLayers, false))
        // 台上，台下身份标识
        addDecorView(WeddingIdentityDecorView(dynamicLayers))
        // 水波纹
        addDecorView(SpeakingRippleDecorView(dynamicLayers))
        // CP 相关
        addDecorView(CpEffectDecorView(dynamicLayers))
        // 亲密度相关
        addDecorView(IntimacyEffectDecorView(dynamicLayers))

        // 恶搞礼物
        addDecorView(TrickGiftDecorView(dynamicLayers))
        //获胜情况
        addDecorView(GiftFruitGameWinDecorView(dynamicLayers))
    }

    /**
     * After the base reset, this sets the mic index to null and drops gender and couple type, so a
     * reused view carries no earlier wedding state.
     */
    override fun reset() {
        super.reset()
        onMicIndexChanged(null)
        setUserGender(null, null)
        setCoupleType(null)
    }

    /**
     * An empty seat keeps its position, so the new info's micIndex is still forwarded. It is null
     * only when newInfo is null. The occupant's gender and couple type are cleared.
     */
    override fun onSeatEmptied(oldInfo: JaldeVikInfo?, newInfo: JaldeVikInfo?) {
        super.onSeatEmptied(oldInfo, newInfo)
        onMicIndexChanged(newInfo?.micIndex)
        setUserGender(null, null)
        setCoupleType(null)
    }

    /**
     * getDecorsOf may return null, and then no decor is notified. Otherwise each observing decor
     * gets the same value.
     */
    override fun onMicIndexChanged(micIndex: Int?) {
        getDecorsOf(MicIndexObserver::class.java)?.forEach {
            it.onMicIndexChanged(micIndex)
        }
    }
}
