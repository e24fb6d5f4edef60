/*
 * Plays a two-stage gift flight over the screen and then shows a send count. prepareGiftEffect
 * registers an image-service listener for the resized icon URL; when it fires, startGiftAnimation
 * flies a pooled image up from the sender view and pulses it. It then hands its final position to
 * animateEndPathGift, which flies a second pooled image to the anchor view and calls
 * showGiftSendNum. The anchor and count views arrive through the callbacks that init assigns, so
 * the anchor must be delivered before a first stage ends or the rest is skipped. Pooled views are
 * removed and released in posted tasks after each stage.
 */
package com.lanlatix.weparty.moment.effect

import activity.isLifecycleValid
import activity.setGone
import activity.setVisible
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.common.data.lazyUnsynchronized
import app.image.listener.Trimmable
import app.util.resource.ResourceUtil
import com.lanlatix.frame.image.getImageService as imageService
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.ViewClickUtil.getLocation
import com.lanlatix.frame.util.ViewClickUtil.getLocationOnScreen as getLocationOf
import com.lanlatix.weparty.effect.EffectSaveResource
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.effect.NetworkImageViewPool
import com.lanlatix.weparty.moment.R
import java.util.concurrent.CopyOnWriteArrayList

class StaticGiftEffectLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val startContainerLazy = lazyUnsynchronized { FrameLayout(context) }
    private val endPathContainerLazy = lazyUnsynchronized { FrameLayout(context) }
    /**
     * Image views come from this pool and go back to it after each stage, so views are reused
     * across gifts.
     */
    private val networkImageViewPoolLazy = lazyUnsynchronized { NetworkImageViewPool(20) }
    private val startContainerView: FrameLayout
        get() = startContainerLazy.value
    private val endPathContainerView: FrameLayout
        get() = endPathContainerLazy.value
    private val networkImageViewPool: NetworkImageViewPool
        get() = networkImageViewPoolLazy.value

    /**
     * Target of the second stage, written by the default onGiftViewMoveCallback; while null,
     * animateEndPathGift returns before showing anything.
     */
    private var anchorView: View? = null
    private var giftMoveIndex = 0
    /**
     * Count view written by the default onGiftSendNumViewCallback; every property write on it goes
     * through a safe call.
     */
    private var giftSendNumView: AppCompatTextView? = null
    /**
     * These are public vars, so assigning one from outside replaces the default set in init, and
     * the matching field stops being updated.
     */
    var onGiftViewMoveCallback: ((x: View, index: Int) -> Unit)? = null
    var onGiftSendNumViewCallback: ((x: AppCompatTextView) -> Unit)? = null
    var onGiftViewCallback: ((x: View) -> Unit)? = null
    /**
     * Invoked after the count view has been hidden and its text cleared at the end of its 3000 ms
     * set.
     */
    var onGiftSendNumViewResetCallback: (() -> Unit)? = null
    private val containerCache = HashMap<Int, FrameLayout>()
    /**
     * Emptied by cancelAnimations, which first removes listeners from and cancels each set in it.
     */
    private var runningAnimators = CopyOnWriteArrayList<AnimatorSet>()
    /**
     * Kept so a new count can cancel the previous set; it is not in runningAnimators, so
     * cancelAnimations leaves it running.
     */
    private var giftSendNumAnimator: AnimatorSet? = null

    init {
        // The end-path container is added first so the start container and its rising gift draw
        // above the flights toward the anchor.
        addView(endPathContainerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(startContainerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        onGiftViewMoveCallback = { anchor, index ->
            anchorView = anchor
            giftMoveIndex = index
        }
        onGiftSendNumViewCallback = {
            giftSendNumView = it
        }
    }

    /**
     * Fades and grows a pooled image in near fromView over 600 ms, pulses it to 1.4 and back to
     * 0.9 over 500 ms, then releases it and starts the second stage from where it stopped.
     */
    private fun startGiftAnimation(sendStaticGiftEffectEntity: SendStaticGiftEffectEntity) {
        val startView = sendStaticGiftEffectEntity.fromView

        val imageStartView = networkImageViewPool.acquire(this).apply {
            setImageUrl(sendStaticGiftEffectEntity.iconUrl)
            setGone()
        }

        startContainerView.addView(imageStartView, FrameLayout.LayoutParams(sendStaticGiftEffectEntity.giftImgSizePx, sendStaticGiftEffectEntity.giftImgSizePx))

        val startPos = getLocationOf(sendStaticGiftEffectEntity.fromView)

        // Both locations come from fromView, so the gift does not move horizontally in this stage;
        // only its Y target differs.
        val startLoc = getLocation(startView)
        val avatarLoc = getLocation(startView)
        val giftImgSize = sendStaticGiftEffectEntity.giftImgSizePx

        val giftHalfWidth = giftImgSize / 2

        // 动画开始的礼物位置
        val giftStartX = startLoc[0] - startPos[0] - giftHalfWidth
        val giftStartY = startLoc[1] - startPos[1] - giftHalfWidth

        // 礼物移动到头像所执行的路径
        val avatarLocX = avatarLoc[0] - startPos[0] - giftHalfWidth
        // Subtracting three half-sizes lifts the target one full gift size above the start: with
        // an 80 px gift, half is 40, so the Y offsets are d-40 and d-120, a rise of 80 px.
        val avatarLocY = avatarLoc[1] - startPos[1] - giftHalfWidth * 3
        imageStartView.x = giftStartX.toFloat()
        imageStartView.y = giftStartY.toFloat()

        imageStartView.setVisible()
        // Scale and alpha start at 0 so the gift grows in from nothing while moving to 0.8 scale.
        imageStartView.scaleX = 0f
        imageStartView.scaleY = 0f
        imageStartView.alpha = 0f
        imageStartView.animate()
            .x(avatarLocX.toFloat())
            .y(avatarLocY.toFloat())
            .scaleX(0.8f)
            .scaleY(0.8f)
            .alpha(1f)
            .setDuration(600)
            .withEndAction {
                // 膨胀动画
                imageStartView.animate()
                    .scaleX(1.4f)
                    .scaleY(1.4f)
                    .setDuration(250)
                    .withEndAction {
                        // 收缩动画
                        imageStartView.animate()
                            .scaleX(0.9f)
                            .scaleY(0.9f)
                            .setDuration(250)
                            .withEndAction {
                                // Removal and release are posted so the view leaves the hierarchy
                                // after this end action has returned rather than during it.
                                startContainerView.post {
                                    startContainerView.removeView(imageStartView)
                                    networkImageViewPool.release(imageStartView)
                                }

                                // The raised position becomes the start of the second stage, where
                                // the image restarts at 0.9 scale to match where the shrink ended.
                                animateEndPathGift(
                                    sendStaticGiftEffectEntity,
                                    startPos,
                                    intArrayOf(avatarLocX, avatarLocY)
                                )
                            }.start()
                    }.start()
            }.start()
    }

    /**
     * Cancels tracked sets and this layout's own view animator, then empties only
     * startContainerView; views in endPathContainerView stay in place.
     */
    fun clearAll() {
        cancelAnimations()
        animate().cancel()
        startContainerView.removeAllViews()
    }

    private fun cancelAnimations() {
        runningAnimators.forEach {
            // Listeners are removed before cancel so no end or cancel callback runs for a cleared
            // animation.
            it?.removeAllListeners()
            it?.childAnimations?.forEach { animator ->
                animator.removeAllListeners()
                animator.cancel()
            }
            it?.cancel()
        }
        runningAnimators.clear()
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun showGiftSendNum(numText: String) {
        (giftSendNumView as? TextView)?.text = numText
        giftSendNumView?.setVisible()
        giftSendNumView?.scaleX = 7f
        giftSendNumView?.scaleY = 7f
        giftSendNumView?.alpha = 0f
        // Scale 7 to 1 and alpha 0 to 1 over 170 ms with an overshoot of 1.5, so the number drops
        // in slightly past its final size before settling.
        val scaleXAnimator = ObjectAnimator.ofFloat(giftSendNumView, "scaleX", 7f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(giftSendNumView, "scaleY", 7f, 1f)
        val alphaAnimator = ObjectAnimator.ofFloat(giftSendNumView, "alpha", 0f, 1f)
        val overshootInterpolator = OvershootInterpolator(1.5f)
        // This animator has no update listener; its 3000 ms duration only keeps the set running,
        // so the set ends and the count hides 3000 ms after start.
        val destroyAnim = ValueAnimator.ofFloat(0f, 1f)

        scaleXAnimator.duration = 170
        scaleYAnimator.duration = 170
        alphaAnimator.duration = 170
        destroyAnim.duration = 3000

        scaleXAnimator.interpolator = overshootInterpolator
        scaleYAnimator.interpolator = overshootInterpolator
        alphaAnimator.interpolator = overshootInterpolator

        // A newer count replaces the running one, whose end would hide it.
        giftSendNumAnimator?.run {
            removeAllListeners()
            cancel()
        }
        val animatorSet = AnimatorSet()
        giftSendNumAnimator = animatorSet
        animatorSet.playTogether(
            scaleXAnimator, scaleYAnimator, alphaAnimator,
            destroyAnim
        )
        animatorSet.start()
        // Added after start; the end and cancel callbacks still arrive because they happen later.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                // Resets to 1 so a cancelled count is not left at a mid-animation scale.
                giftSendNumView?.scaleX = 1f
                giftSendNumView?.scaleY = 1f
            }

            override fun onAnimationEnd(animation: Animator) {
                // When isLifecycleValid() is false this returns early, leaving the count visible
                // and the reset callback uninvoked.
                if (!isLifecycleValid()) {
                    return
                }
                giftSendNumView?.scaleX = 1f
                giftSendNumView?.scaleY = 1f
                giftSendNumView?.setGone()
                (giftSendNumView as? TextView)?.text = ""
                onGiftSendNumViewResetCallback?.invoke()
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
    }

    /**
     * Stops this layout's animator and the tracked sets once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animate().cancel()
        cancelAnimations()
    }

    private fun animateEndPathGift(sendStaticGiftEffectEntity: SendStaticGiftEffectEntity, startPos: IntArray, startLoc: IntArray) {
        // Without an anchor the second stage, its pooled image and the count display are all
        // skipped.
        val toView = anchorView ?: return

        // Each flight gets its own parent layout, removed with its image when the flight ends, so
        // several flights can overlap.
        val giftEndParentLayout = FrameLayout(context)
        endPathContainerView.addView(giftEndParentLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        val imageEndView = networkImageViewPool.acquire(this).apply {
            setImageUrl(sendStaticGiftEffectEntity.iconUrl)
            setGone()
        }

        giftEndParentLayout.addView(imageEndView, FrameLayout.LayoutParams(sendStaticGiftEffectEntity.giftImgSizePx, sendStaticGiftEffectEntity.giftImgSizePx))

        val endLoc = getLocation(toView)

        val giftImgSize = sendStaticGiftEffectEntity.giftImgSizePx
        val halfSize = giftImgSize / 2

        // Same origin as the first stage: offsets from fromView's screen position, centred by
        // subtracting half the gift size.
        val endX = endLoc[0] - startPos[0] - halfSize
        val endY = endLoc[1] - startPos[1] - halfSize

        imageEndView.x = startLoc[0].toFloat()
        imageEndView.y = startLoc[1].toFloat()
        imageEndView.scaleX = 0.9f
        imageEndView.scaleY = 0.9f
        imageEndView.alpha = 1f

        imageEndView.setVisible()
        // Moves to the anchor while scaling to 0 over 600 ms, so the gift shrinks away into it.
        imageEndView.animate()
            .x(endX.toFloat())
            .y(endY.toFloat())
            .scaleX(0f)
            .scaleY(0f)
            .setDuration(600)
            .withEndAction {
                // 礼物到底部后的展示逻辑。
                giftEndParentLayout.post {
                    giftEndParentLayout.removeView(imageEndView)
                    networkImageViewPool.release(imageEndView)
                    endPathContainerView.removeView(giftEndParentLayout)
                }
                // Uses combo when comboFlag is non-empty and count otherwise, with a trailing
                // space; combo 5 gives the format argument "5 ".
                showGiftSendNum(ResourceUtil.getString(R.string.moment_topic_gift_count_add, "${if (sendStaticGiftEffectEntity.sendGiftNotify.comboFlag?.isNotEmpty() == true) sendStaticGiftEffectEntity.sendGiftNotify.combo.toString() + " " else sendStaticGiftEffectEntity.sendGiftNotify.count.toString() + " "}"))
            }.start()
    }

    fun prepareGiftEffect(
        sendStaticGiftEffectEntity: SendStaticGiftEffectEntity?,
        giftInfo: GiftInfo?,
        effectSaveResource: EffectSaveResource?
    ) {
        // A null entity or gift info drops the request without starting anything.
        sendStaticGiftEffectEntity ?: return
        giftInfo ?: return
        // The listener is keyed by the URL resized to a square of giftImgSizePx.
        val url = imageService().getResizedUrl(sendStaticGiftEffectEntity.iconUrl, sendStaticGiftEffectEntity.giftImgSizePx, sendStaticGiftEffectEntity.giftImgSizePx)
        // The flight starts only when the image service calls one of these methods for this URL,
        // and each call starts another flight.
        imageService().addListener(url, object : Trimmable {
            override fun reset() {
                startGiftAnimation(sendStaticGiftEffectEntity)
            }

            override fun onKeyTrimmed(url: String) {
                startGiftAnimation(sendStaticGiftEffectEntity)
            }
        })
    }

    companion object

}
