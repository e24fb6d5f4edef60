/*
 * Shows heart icons over a set of seat views as a one-shot effect behind the GiftEffectView
 * interface. play checks the data type and passes it to playHeartAnimation, which builds one image
 * view and one animation per seat id, attaches the views and runs every animation together. The
 * heartViews list and animatorSet field are shared with the listener, resetHeartViews and stop,
 * which tear the run down.
 */
package com.lanlatix.weparty.couple.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.lanlatix.frame.effect.view.GiftEffectView
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewLocationUtils
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.export.R
import effectdata.MediaSource
import effectcallback.EffectCallback

class CoupleOnMicEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GiftEffectView {

    /**
     * Hearts of the current run, filled before attachment and emptied by resetHeartViews.
     */
    private val heartViews = mutableListOf<View>()

    /**
     * Combined set of the latest run, kept so stop can cancel it.
     */
    private var animatorSet: AnimatorSet? = null

    private fun playHeartAnimation(data: CoupleMicEffectData, callback: EffectCallback?) {
        val heartRes = when (data.type) {
            CoupleType.Couple -> R.drawable.couple_love_mic_heart_ic
            CoupleType.Friend -> R.drawable.couple_friend_mic_heart_ic
        }
        val heartSize = data.heartSize
        val halfHeartSize = heartSize / 2
        val originLocation = data.originLocation()
        val offsetY = DensityUtil.dpToPx(5f)
        val animatorList = mutableListOf<AnimatorSet>()
        data.ids.forEach { id ->
            val viewFinder = data.viewFinder(id)
            if (viewFinder == null) {
                // Skipped seats are caught by the size check below
                return@forEach
            }
            val location = ViewLocationUtils.getLocationOnScreen(viewFinder)
            // Centres the heart on the seat's screen point, relative to this view's own origin:
            // with a seat at x 300, origin x 100 and heartSize 41 (halfHeartSize 20 by integer
            // division), x is 300 - 100 - 20 = 180.
            val x = location[0] - originLocation[0] - halfHeartSize
            // Same centring vertically, then moved down by 5 dp.
            val y = location[1] - originLocation[1] - halfHeartSize + offsetY
            val heartView = AppCompatImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                setImageResource(heartRes)
                this.x = x.toFloat()
                this.y = y.toFloat()
            }
            // Collected but not attached yet, so an aborted run leaves nothing in the layout.
            heartViews.add(heartView)
            val enlarge = ObjectAnimator.ofPropertyValuesHolder(
                heartView,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1.1f)
            )
            enlarge.duration = 150
            val shrink = ObjectAnimator.ofPropertyValuesHolder(
                heartView,
                PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1f)
            )
            shrink.duration = 150
            // Keeps the heart shown without changing it
            val delay = ObjectAnimator.ofPropertyValuesHolder(
                heartView,
                PropertyValuesHolder.ofFloat("alpha", 1f, 1f)
            )
            delay.duration = 2500
            val hide = ObjectAnimator.ofPropertyValuesHolder(
                heartView,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
            )
            hide.duration = 150
            val animSet = AnimatorSet()
            // Pop to 1.1x, settle to 1x, hold, then shrink away: 150 + 150 + 2500 + 150 = 2950 ms
            // per heart.
            animSet.playSequentially(enlarge, shrink, delay, hide)
            animatorList.add(animSet)
        }
        // If any seat view was missing, the whole effect is dropped and the caller is told it
        // completed rather than failed.
        if (heartViews.size < data.ids.size) {
            heartViews.clear()
            callback?.onComplete()
            return
        }
        heartViews.forEach {
            addView(it, LayoutParams(heartSize, heartSize))
        }
        animatorSet = AnimatorSet()
        var builder: AnimatorSet.Builder? = null
        // Chains every per-seat set onto the first with with(), so all hearts animate in parallel.
        for (i in animatorList.indices) {
            if (i == 0) {
                builder = animatorSet!!.play(animatorList[i])
            } else {
                builder?.with(animatorList[i])
            }
        }
        // On Android, cancel() calls onAnimationCancel and then onAnimationEnd, so the completed
        // flag keeps onComplete to one call.
        animatorSet?.addListener(object : AnimatorListenerAdapter() {
            private var completed = false

            override fun onAnimationEnd(animation: Animator) {
                resetHeartViews()
                if (!completed) {
                    completed = true
                    callback?.onComplete()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                resetHeartViews()
                if (!completed) {
                    completed = true
                    callback?.onComplete()
                }
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                heartViews.forEach {
                    it.visibility = View.VISIBLE
                }
            }
        })
        animatorSet?.start()
    }

    /**
     * Removal is posted to run later, while the list is cleared at once so a new run starts empty;
     * each posted lambda keeps its own view reference.
     */
    private fun resetHeartViews() {
        heartViews.forEach {
            post { removeView(it) }
        }
        heartViews.clear()
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * Pausing has no effect; a running animation continues.
     */
    override fun pause() {}

    override fun play(
        data: MediaSource<out GiftEffectView>?,
        callback: EffectCallback?
    ) {
        // Anything other than CoupleMicEffectData, including null, reports error 100 and plays
        // nothing.
        val config = data as? CoupleMicEffectData
        if (config == null) {
            callback?.onError(100)
            return
        }
        playHeartAnimation(config, callback)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visibility: Boolean) {
        this.visibility = if (visibility) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Cancelling fires the listener, which already resets and completes; the second reset then
     * finds an empty list.
     */
    override fun stop() {
        animatorSet?.cancel()
        resetHeartViews()
    }
}
