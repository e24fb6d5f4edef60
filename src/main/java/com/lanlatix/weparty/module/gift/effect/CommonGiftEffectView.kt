/*
 * Plays a two-stage gift animation inside this FrameLayout. play() loads the gift image by path
 * and then starts the first stage. In that stage one image pops in at the sender's view, shrinks,
 * and flies while growing to the window centre. In the second stage one copy per receiver view
 * flies from the centre back down in scale to that receiver and shrinks away, all copies together.
 * The animatorSet field always holds the stage currently running, so stop() cancels whichever
 * stage is active and the listener hears onComplete.
 */
package com.lanlatix.weparty.module.gift.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.ViewClickUtil
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import app.image.listener.ImageListener

/**
 * @desc:送礼普通礼物特效View
 */
class CommonGiftEffectView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), AnimView2 {

    /**
     * Set for the current stage: assigned in startSingleEffect, then replaced in startFlyFromViews
     * once the first stage ends without cancel.
     */
    private var animatorSet: AnimatorSet? = null

    override fun play(effect: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        // Any other entity type is rejected with error 100 before anything is loaded or added.
        val specEntity = effect as? CommonGiftEffectEntity ?: run {
            listener?.onError(100)
            return
        }
        // The bitmap delivered here is not used; a successful load only gates the start, and each
        // NetworkImageView then loads the same path itself.
        getImageService().loadBitmap(specEntity.path, object : ImageListener {
            override fun onBitmap(bitmap: Bitmap) {
                super.onBitmap(bitmap)
                startSingleEffect(specEntity, listener)
            }

            override fun onCancel() {
                super.onCancel()
                // A cancelled load reports error 201 and no view is added.
                listener?.onError(201)
            }
        })
    }

    private fun startSingleEffect(entity: CommonGiftEffectEntity, listener: EffectListener?) {
        val giftView = NetworkImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            // Kept hidden until the set's onAnimationStart, so the image does not flash at its
            // layout origin before x and y and scale apply.
            visibility = View.GONE
            setImageUrl(entity.path)
        }
        addView(giftView, LayoutParams(entity.giftImgSizePx, entity.giftImgSizePx))

        // Coordinates are made relative to the window origin and offset by half the image size, so
        // the image's centre sits on each point. For example, size 100, start point (300, 800) and
        // window (0, 200) give startX 250 and startY 550.
        val startView = entity.startView(entity.fromUid)
        val parent = entity.windowLocation()
        val start = ViewClickUtil.getLocationOnScreen(startView)
        val center = entity.windowCenterLocation()
        val half = entity.giftImgSizePx / 2
        val startX = start[0] - parent[0] - half
        val startY = start[1] - parent[1] - half
        val centerX = center[0] - parent[0] - half
        val centerY = center[1] - parent[1] - half

        val showAnim = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f) to PropertyValuesHolder.ofFloat(
            "scaleY", 0.0f, 1.0f
        )
        val showScaleAnim = ObjectAnimator.ofPropertyValuesHolder(giftView, showAnim.first, showAnim.second).apply {
            duration = 400L
        }

        val scaleAnim = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.7f) to PropertyValuesHolder.ofFloat(
            "scaleY", 1.0f, 0.7f
        )
        val fineScaleAnim = ObjectAnimator.ofPropertyValuesHolder(giftView, scaleAnim.first, scaleAnim.second).apply {
            duration = 240L
        }

        // Set before starting so the first frames of the pop-in already appear at the sender's
        // position, since flyAnim only moves x and y after 640 ms.
        giftView.x = startX.toFloat()
        giftView.y = startY.toFloat()
        val flyAnim =
            (PropertyValuesHolder.ofFloat("x", startX.toFloat(), centerX.toFloat()) to PropertyValuesHolder.ofFloat(
                "y", startY.toFloat(), centerY.toFloat()
            ) to (PropertyValuesHolder.ofFloat("scaleX", 0.7f, 2.0f) to PropertyValuesHolder.ofFloat(
                "scaleY",
                0.7f,
                2.0f
            ))).let { anim ->
                ObjectAnimator.ofPropertyValuesHolder(
                    giftView, anim.first.first, anim.first.second, anim.second.first, anim.second.second
                )
            }.apply {
                duration = 800L
                interpolator = AccelerateDecelerateInterpolator()
            }

        // Runs in sequence: pop 0→1 in 400 ms, shrink to 0.7 in 240 ms, then fly to the centre
        // while scaling 0.7→2.0 in 800 ms, 1440 ms in all.
        animatorSet = AnimatorSet().apply {
            play(showScaleAnim).before(fineScaleAnim)
            play(fineScaleAnim).before(flyAnim)
            addListener(object : AnimatorListenerAdapter() {
                // Cancel is followed by onAnimationEnd, so this flag keeps a cancelled first stage
                // from starting the second.
                private var cancelled = false

                override fun onAnimationStart(animation: Animator) {
                    giftView.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Removal is posted so the view leaves the hierarchy after the animation
                    // callback returns.
                    post { removeView(giftView) }
                    // The centre point is passed as the start position and matches where flyAnim
                    // left the image, at scale 2.0, which the next stage starts from.
                    if (!cancelled) startFlyFromViews(entity, parent, intArrayOf(centerX, centerY), listener)
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    // On cancel, completion is reported here and the second stage never runs.
                    listener?.onComplete()
                }
            })
            start()
        }
    }

    private fun startFlyFromViews(
        entity: CommonGiftEffectEntity,
        parent: IntArray,
        from: IntArray,
        listener: EffectListener?
    ) {
        // One image and one set are built per returned end view; with no end views the list stays
        // empty and the combined set has no children.
        val toViews = entity.endViews(entity.toUidSet)
        val flyAnimators = ArrayList<AnimatorSet>(toViews.size)
        toViews.forEach { view ->
            val innerGiftView = NetworkImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                setImageUrl(entity.path)
            }
            this.addView(innerGiftView, LayoutParams(entity.giftImgSizePx, entity.giftImgSizePx))
            val end = ViewClickUtil.getLocationOnScreen(view)
            // Same centring as the first stage: the image's centre lands on the receiver's point
            // minus the window origin.
            val half = entity.giftImgSizePx / 2
            val endX = end[0] - parent[0] - half
            val endY = end[1] - parent[1] - half
            val flyAnim = (PropertyValuesHolder.ofFloat("x", from[0].toFloat(), endX.toFloat()) to PropertyValuesHolder.ofFloat(
                "y", from[1].toFloat(), endY.toFloat()
            ) to (PropertyValuesHolder.ofFloat("scaleX", 2.0f, 0.7f) to PropertyValuesHolder.ofFloat(
                "scaleY",
                2.0f,
                0.7f
            ))).let { anim ->
                ObjectAnimator.ofPropertyValuesHolder(
                    innerGiftView, anim.first.first, anim.first.second, anim.second.first, anim.second.second
                )
            }.apply {
                duration = 800L
                interpolator = AccelerateDecelerateInterpolator()
            }

            val showAnim = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1.0f) to PropertyValuesHolder.ofFloat(
                "scaleY", 0.7f, 1.0f
            )
            val fineScaleAnim = ObjectAnimator.ofPropertyValuesHolder(innerGiftView, showAnim.first, showAnim.second).apply {
                duration = 240L
            }

            val hideAnim = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f) to PropertyValuesHolder.ofFloat(
                "scaleY", 1.0f, 0.0f
            )
            val hideScaleAnim = ObjectAnimator.ofPropertyValuesHolder(innerGiftView, hideAnim.first, hideAnim.second).apply {
                duration = 400L
            }

            val set = AnimatorSet().apply {
                // Per receiver: fly 2.0→0.7 in 800 ms, grow to 1.0 in 240 ms, then vanish to 0 in
                // 400 ms.
                play(flyAnim).before(fineScaleAnim)
                play(fineScaleAnim).before(hideScaleAnim)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        innerGiftView.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Hidden at once, since the posted removal happens one frame later.
                        innerGiftView.visibility = View.GONE
                        post { removeView(innerGiftView) }
                    }
                })
            }
            flyAnimators.add(set)
        }

        animatorSet = AnimatorSet()
        var builder: AnimatorSet.Builder? = null
        // The first set anchors the builder and every later set joins it with with(), so all
        // receivers animate at the same time.
        for (i in flyAnimators.indices) {
            if (i == 0) {
                builder = animatorSet!!.play(flyAnimators[i])
            } else {
                builder?.with(flyAnimators[i])
            }
        }
        // Completion is reported once, either on cancel or on normal end.
        animatorSet!!.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) listener?.onComplete()
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                listener?.onComplete()
            }
        })
        animatorSet!!.start()
    }

    /**
     * Intentionally empty; pausing has no effect on a running stage.
     */
    override fun pause() {
        // Not Support
    }

    override fun stop() {
        // Cancels whichever stage is current; each stage's listener then reports onComplete.
        animatorSet?.cancel()
    }

    /**
     * Delegates to the interface's default implementation.
     */
    override fun setMute(mute: Boolean) = super.setMute(mute)
    /**
     * Maps the Boolean overload onto View visibility, using GONE rather than INVISIBLE when
     * hidden.
     */
    override fun setVisibility(visibility: Boolean) = if (visibility) {
        setVisibility(View.VISIBLE)
    } else {
        setVisibility(View.GONE)
    }

    override fun isVisibility(): Boolean = getVisibility() == View.VISIBLE
    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) = parent.addView(this, params)
    override fun removeFromParent(parent: ViewGroup) = parent.removeView(this)
}
