/*
 * Shows the fruit-game win effect on a mic seat by hosting an EffectView in the decor layers. Each
 * play request queues a new GiftFruitGameWinEffectViewFactory into that EffectView. The view is
 * laid out against the avatar decor.
 */
package com.lanlatix.weparty.room.jaldevik.decor.game.giftfruit

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView

internal class GiftFruitGameWinDecorView(dynamicLayers: DecorDynamicLayers) : DecorBaseView<EffectView>(R.id.id_mic_seat_fruit_gift_win_decor, dynamicLayers), GiftFruitGameWinDecor {

    override fun createView(context: Context) = EffectView(context)

    override fun playGiftFruitGameWinEffect() {
        withView {
            // A fresh factory is queued on every call, so repeated wins queue repeated effects
            // instead of restarting one.
            it.enqueue(GiftFruitGameWinEffectViewFactory())
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // Width is slot and height is slot * 1.25; for example, slot 112 gives 112 + 112 * 56 /
        // 112 * 0.5 = 140.
        return ConstraintLayout.LayoutParams(slot, (slot + slot * 56f / 112f * 0.5f).toInt()).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }
}
