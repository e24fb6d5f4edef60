/*
 * Plays a short heart pop-up animation over a mic seat's avatar when a couple or friend
 * relationship type is set, and hides the heart when the type is cleared. The effectAnimator field
 * is shared by setCoupleType, both animator listeners and the detach listener, and each of them
 * cancels or clears it. Every call cancels any running animation before starting a new one. The
 * sequence scales 0 to 1.1 in 150 ms, settles to 1 in 150 ms, holds for 2500 ms, then shrinks to 0
 * in 150 ms, for 2950 ms in total. Ending, being cancelled or the view detaching from its window
 * all stop the effect, and the animator listeners also hide the view.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import activity.intToInt
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers

class IntimacyEffectDecorView(dynamicLayers: DecorDynamicLayers) : DecorBaseView<AppCompatImageView>(R.id.id_mic_seat_intimacy_effect_decor, dynamicLayers), CoupleDecor {

    /**
     * Holds the animation that is currently running so that a later call or a detach can cancel
     * it. It is null while no effect is playing.
     */
    private var effectAnimator: AnimatorSet?=null
    override fun setCoupleType(type: CoupleType?) {
        if (type==null){
            effectAnimator?.cancel()
            effectAnimator=null
            hideView()
            return
        }
        // Cancelling fires the old animator's listener, which hides the view. That is why show()
        // must come after this cancel; otherwise the new heart would be hidden straight away.
        effectAnimator?.cancel()
        show()
        withView {
            it.clearAnimation()
            // This when has no else branch, so these two cases cover every CoupleType.
            val resId = when (type) {
                CoupleType.Couple -> com.lanlatix.weparty.R.drawable.couple_love_mic_heart_ic
                CoupleType.Friend -> com.lanlatix.weparty.R.drawable.couple_friend_mic_heart_ic
            }
            it.setImageResource(resId)
            effectAnimator= AnimatorSet().apply {
                // Note that the "hold" step animates only SCALE_Y from 1 to 1, which changes
                // nothing and serves only as a 2500 ms delay before the shrink.
                playSequentially(
                    ObjectAnimator.ofPropertyValuesHolder(
                        it,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.1f)
                    ).setDuration(150),
                    ObjectAnimator.ofPropertyValuesHolder(
                        it,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f, 1f)
                    ).setDuration(150),
                    // Hold at full size
                    ObjectAnimator.ofPropertyValuesHolder(
                        it,
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1f)
                    ).setDuration(2500),
                    ObjectAnimator.ofPropertyValuesHolder(
                        it,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f)
                    ).setDuration(150)
                )
                // Android calls onAnimationCancel and then onAnimationEnd after a cancel, so both
                // branches can run. Clearing the field and hiding the view twice does no harm.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (isViewAttached) {
                            effectAnimator = null
                            hideView()
                        }
                    }
                    override fun onAnimationCancel(animation: Animator) {
                        if (isViewAttached) {
                            effectAnimator = null
                            hideView()
                        }
                    }
                })
            }
            effectAnimator?.start()
            // A view that is not in a window cannot show the animation, so it is cancelled at
            // once, and the cancel listener hides the view.
            if (!it.isAttachedToWindow) {
                effectAnimator?.cancel()
                effectAnimator = null
                return@withView
            }
            // A listener is added on every call and removes itself on the first detach. After a
            // detach, the next setCoupleType call must start the effect again.
            it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    it.removeOnAttachStateChangeListener(this)
                    effectAnimator?.cancel()
                    effectAnimator = null
                }
            })
        }

    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(30.intToInt(), 30.intToInt()).also {
            it.topToTop = R.id.id_mic_seat_avatar_decor
            it.endToEnd = R.id.id_mic_seat_avatar_decor
            it.bottomToBottom = R.id.id_mic_seat_avatar_decor
            it.startToStart = R.id.id_mic_seat_avatar_decor
            // The view is constrained on all four sides to the avatar, which centres it
            // horizontally, and the 0.98 bias pushes it almost to the avatar's bottom edge.
            it.verticalBias = 0.98f
        }
    }

    override fun createView(context: Context): AppCompatImageView {
        return AppCompatImageView(context).apply {
            // FIT_XY stretches either heart drawable to fill the 30 by 30 box.
            scaleType=ImageView.ScaleType.FIT_XY
        }
    }
}
