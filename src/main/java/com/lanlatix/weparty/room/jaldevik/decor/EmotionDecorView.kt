/*
 * Plays emotion effects sent to a mic seat over its avatar. playEmotion looks up the effect URL in
 * a coroutine tied to the view and queues an effect spec on the EffectView, which plays the queued
 * effects; nothing is queued when no URL is found.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.emotion.effect.EmotionEffectSpec
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import emotion.data.SendEmotionNotify
import view.scope.getOrCreateViewScope
import kotlinx.coroutines.launch

class EmotionDecorView(dynamicLayers: DecorDynamicLayers) :
    DecorBaseView<EffectView>(R.id.id_mic_seat_emotion, dynamicLayers), EmotionDecor {
    override fun playEmotion(notify: SendEmotionNotify, notifyAnimationPlayComplete: Boolean) {
        withView { view ->
            view.getOrCreateViewScope().launch {
                // A null URL ends the coroutine without queueing, so the emotion is dropped.
                val url = EmotionModule.loadEmotionUrl(notify) ?: return@launch
                // Enqueue instead of play, so emotions that arrive close together wait their turn.
                view.enqueue(EmotionEffectSpec(path = url, emotionNotify = notify))
            }
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        val lp = ConstraintLayout.LayoutParams(decorSize, decorSize)
        lp.topToTop = R.id.id_mic_seat_avatar_decor
        lp.bottomToBottom = R.id.id_mic_seat_avatar_decor
        lp.startToStart = R.id.id_mic_seat_avatar_decor
        lp.endToEnd = R.id.id_mic_seat_avatar_decor
        // These replace the decorSize width and height set in the constructor above, while the
        // edge constraints still centre the box on the avatar; for example 100 gives a 122 by 122
        // box.
        lp.width = (decorSize * 1.22f).toInt()
        lp.height = (decorSize * 1.22f).toInt()
        return lp
    }

    override fun createView(context: Context): EffectView {
        return EffectView(context)
    }
}
