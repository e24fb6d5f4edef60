/*
 * Plays a gift effect for fruit gifts that are sent successfully. The component watches the gift
 * view model's send-filter state and ignores sends with no gift, sends of gifts that are not fruit
 * gifts, and sends whose result is a failure. For each remaining send it builds a new effect
 * entity. The entity carries an adapter that tells the effect which view is the source and which
 * is the target. It then hands the entity to the effect layout, which loads and plays it.
 */
package com.lanlatix.weparty.room.gift.view

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.ui.layout.LifecycleViewComponent
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.SendGiftParam
import com.lanlatix.weparty.room.gift.effect.FruitGiftBettingEffectEntity
import com.lanlatix.weparty.room.gift.effect.FruitGiftBettingEffectLayout
import com.lanlatix.weparty.room.gift.effect.GiftEffectListener as FruitGiftBettingEffectListener
import activity.dp
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class FruitGiftBettingComp(
    lifecycleOwner: LifecycleOwner,
    private val layoutEffect: FruitGiftBettingEffectLayout,
    private val layoutGame: ViewGroup,
    private val getEffectView: (GiftInfo) -> View
) : LifecycleViewComponent(lifecycleOwner) {
    /**
     * Created on first access, from initViews, so the host activity must already be available; the
     * result may be null, which is why every use is a safe call.
     */
    private val giftViewModel by lazyUnsynchronized {
        GiftModule.observeGiftState(requireHostActivity())
    }

    override fun initViews() {
        super.initViews()
        // A send with a null gift produces no effect.
        giftViewModel?.giftFilterState?.observePending(viewLifecycleOwner) {
            it.gift?.let { gift ->
                if (gift.isFruitGift) {
                    if (it.res !is Result2.Failure) {
                        showFruitGiftEffect(it)
                    }
                }
            }
        }
    }

    private fun createGiftEffect(giftInfo: GiftInfo): FruitGiftBettingEffectEntity {
        // Each call makes a fresh entity and adapter bound to this gift, so the source view is
        // looked up for that gift only when the effect asks for it.
        return FruitGiftBettingEffectEntity(
            giftInfo, 80.dp, FruitGiftEffectAdapter(this, giftInfo)
        )
    }

    private fun showFruitGiftEffect(param: SendGiftParam) {
        val gift = param.gift ?: return
        val effectInfo = createGiftEffect(gift)
        layoutEffect.loadImageAndPlay(effectInfo)
    }

    // Listener methods that are not overridden here do nothing.
    private class FruitGiftEffectAdapter(
        private val comp: FruitGiftBettingComp,
        private val giftInfo: GiftInfo) : FruitGiftBettingEffectListener by Proxy.newProxyInstance(
        FruitGiftBettingEffectListener::class.java.classLoader,
        arrayOf(FruitGiftBettingEffectListener::class.java),
        InvocationHandler { _, _, _ -> }
    ) as FruitGiftBettingEffectListener {
        // Resolved through the constructor callback on every query rather than cached.
        override fun getSourceView(): View? {
            return comp.getEffectView.invoke(giftInfo)
        }

        // The target is always the game layout, whatever the gift.
        override fun getTargetView(): View {
            return comp.layoutGame
        }
    }

    companion object
}
