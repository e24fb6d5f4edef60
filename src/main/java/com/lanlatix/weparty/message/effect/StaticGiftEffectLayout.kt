/*
 * Plays gift icons that fly across the screen between two views. Each enqueued entity goes through
 * DelayedListProcessor, its icon URL is loaded through the image service, and once that load
 * reports a bitmap or a cancel, showGiftEffect takes a pooled NetworkImageView, adds it to
 * startContainerView and animates it. When the current user sent the gift, playGiftAnimation runs
 * a two-phase AnimatorSet that is tracked in animators and reports onGiftEffectFinished on end or
 * cancel. Otherwise flyGiftView moves the view straight to the target. Views leave the container
 * and return to the pool in a posted runnable, and clearEffects and detaching cancel animators and
 * stop the queue.
 */
package com.lanlatix.weparty.message.effect

import activity.isLifecycleValid
import activity.setGone
import activity.setVisible
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.lanlatix.frame.image.getImageService as imageService
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.message.util.DelayedListProcessor
import com.lanlatix.weparty.module.gift.effect.NetworkImageViewPool
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.common.data.lazyUnsynchronized
import app.image.listener.ImageListener
import java.util.concurrent.CopyOnWriteArrayList

class StaticGiftEffectLayout(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {
    /**
     * Invoked with a flag that initView routes into isToRight, which picks the horizontal target
     * in the non-sender path of showGiftEffect.
     */
    var onCPCallback: ((Boolean) -> Unit)? = null

    var onChatLastGiftCallback: ((Long, UserInfo) -> Unit)? = null

    /**
     * Holds only the AnimatorSets from playGiftAnimation, and each one removes itself on end or
     * cancel; copy-on-write lets that removal happen while cancelAllAnimators iterates.
     */
    private var animators = CopyOnWriteArrayList<Animator>()

    /**
     * Match-parent layer that hosts every flying gift view, so clearing it drops all in-flight
     * icons at once.
     */
    private val startContainerView: FrameLayout by lazyUnsynchronized {
        FrameLayout(context)
    }

    private val networkImageViewPool by lazyUnsynchronized { NetworkImageViewPool(20) }

    private val delayedQueue = DelayedListProcessor<SendStaticGiftEffectEntity>()

    init {
        addView(startContainerView, -1, -1)
        initView()
    }

    fun initView() {
        onCPCallback = { isToRight = it }
    }

    /**
     * Listeners are stripped before cancel, so cancelling here fires neither onAnimationCancel nor
     * onAnimationEnd: the views stay in the container and onGiftEffectFinished is not called for
     * these sets.
     */
    fun cancelAllAnimators() {
        animators.forEach { anim ->
            anim?.removeAllListeners()
            (anim as? AnimatorSet)?.childAnimations?.forEach { childAnim ->
                childAnim.removeAllListeners()
                childAnim.cancel()
            }
            anim?.cancel()
        }
        animators.clear()
    }

    /**
     * Queues the entity, then starts the processor with 180 and a handler that preloads the icon
     * bitmap and shows the effect when the load reports a bitmap or a cancel.
     */
    fun enqueueGiftEffect(giftNotifyData: SendStaticGiftEffectEntity) {
        delayedQueue.addItem(giftNotifyData)

        delayedQueue.startProcessing(180) { processData ->
            imageService().loadBitmap(
                url = processData.iconUrl,
                listener = object : ImageListener {
                    override fun onCancel() {
                        super.onCancel()
                        // When the lifecycle check fails the item is dropped, not retried, so no
                        // views are added after teardown.
                        if (!isLifecycleValid()) return
                        showGiftEffect(processData)
                    }

                    // The bitmap is not passed on; showGiftEffect sets the same URL on the view.
                    override fun onBitmap(bitmap: Bitmap) {
                        super.onBitmap(bitmap)
                        if (!isLifecycleValid()) return
                        showGiftEffect(processData)
                    }
                },
            )
        }
    }

    /**
     * Removes every gift view directly, because cancelAllAnimators suppresses the callbacks that
     * would otherwise recycle them; views removed here are not returned to the pool.
     */
    fun clearEffects() {
        animate().cancel()
        cancelAllAnimators()
        startContainerView.removeAllViews()
        delayedQueue.stop()
    }

    private var isToRight = false

    private fun recycleGiftView(giftView: NetworkImageView) {
        startContainerView.removeView(giftView)
        networkImageViewPool.recycle(giftView)
    }

    /**
     * Defers removal to a later pass of the view's message queue instead of changing the hierarchy
     * inside the animation end action.
     */
    private fun postRecycleGiftView(giftView: NetworkImageView) {
        startContainerView.post {
            recycleGiftView(giftView)
        }
    }

    fun showGiftEffect(effect: SendStaticGiftEffectEntity) {
        val srcView = effect.fromView
        val networkImageView = networkImageViewPool.acquire(this)
        networkImageView.setImageUrl(effect.iconUrl)
        networkImageView.setGone()
        startContainerView.addView(networkImageView, LayoutParams(effect.giftImgSizePx, effect.giftImgSizePx))

        // base is the listener's reference origin that all layout coordinates are made relative
        // to, end is the listener's end point, and start and dest are the on-screen positions of
        // the two views.
        val base = effect.listener.getStartLocation()
        val start = ViewClickUtil.getLocationOnScreen(srcView)
        val end = effect.listener.getEndLocation()
        val dest = ViewClickUtil.getLocationOnScreen(effect.toView)

        // Half the icon size, used to centre the icon on a point. Example: size 100, start (300,
        // 800) and base (0, 100) give fromX 250 and fromY 650; end (540, 400) gives endY 400 - 100
        // - 150 = 150, which puts the peak one extra icon size above the centred point.
        val widthYOffset = effect.giftImgSizePx / 2
        val fromX = start[0] - base[0] - widthYOffset
        val fromY = start[1] - base[1] - widthYOffset

        val endX = end[0] - base[0] - widthYOffset
        val endY = end[1] - base[1] - widthYOffset * 3
        networkImageView.setVisible()
        // Only the sender path plays the rising, enlarging animation and notifies the listener;
        // its target adds half the target view's width to x and subtracts half its height from y.
        if (effect.gift != null && ProfileModule.getCurrentUid() == effect.gift.fromUid) {
            val imgOffset = widthYOffset
            val toX = dest[0] - imgOffset + effect.toView.width / 2
            val toY = dest[1] - imgOffset - effect.toView.height / 2
            networkImageView.x = fromX.toFloat()
            networkImageView.y = start[1].toFloat()
            playGiftAnimation(
                effect, networkImageView, fromX.toFloat(), fromY.toFloat(),
                endY.toFloat(), toX.toFloat(), toY.toFloat(),
            )
        } else {
            // Gifts from others appear at the end point and fly for 1 s to dest's x, or to end's x
            // when isToRight is false, always at dest's y.
            val toX = (if (isToRight) dest[0] else end[0]) - widthYOffset
            val toY = dest[1] - widthYOffset
            networkImageView.x = endX.toFloat()
            networkImageView.y = endY.toFloat()
            flyGiftView(networkImageView, toX.toFloat(), toY.toFloat())
        }
    }

    /**
     * Runs a ViewPropertyAnimator that is not tracked in animators, so cancelAllAnimators does not
     * stop it; the end action recycles the view.
     */
    fun flyGiftView(view: NetworkImageView, toX: Float, toY: Float) {
        view.animate().setDuration(1000).x(toX).y(toY).withEndAction {
            postRecycleGiftView(view)
        }.start()
    }

    fun playGiftAnimation(
        effect: SendStaticGiftEffectEntity,
        giftView: NetworkImageView,
        fromX: Float,
        fromY: Float,
        endY: Float,
        toX: Float,
        toY: Float
    ) {
        // Timeline: from 0 to 500 ms the view rises from fromY to endY and grows to 2.8x, fading
        // in over the first 250 ms; from 500 to 1000 ms it moves to (toX, toY) and shrinks to
        // 0.5x, fading out from 850 ms. Both playTogether groups start with the set, so the order
        // comes from the 500 ms startDelay.
        val animSet = AnimatorSet()

        // 从起点纵向移动到终点上方
        val transUpAnimator = ObjectAnimator.ofFloat(
            giftView,
            "translationY",
            fromY,
            endY
        ).apply {
            duration = 500L
            interpolator = DecelerateInterpolator()
        }

        // 同时放大到 2.8 倍
        val scaleUpAnimatorX = ObjectAnimator.ofFloat(giftView, "scaleX", 1f, 2.8f)
            .apply {
                duration = 500L
            }
        val scaleUpAnimator = ObjectAnimator.ofFloat(giftView, "scaleY", 1f, 2.8f).apply {
            duration = 500L
        }

        // 再飞向目标位置并缩小，RTL 下横向坐标取反
        val transXAnimator = ObjectAnimator.ofFloat(
            giftView,
            "translationX",
            if (DensityUtil.isRtl()) -fromX else fromX,
            if (DensityUtil.isRtl()) {
                -(DensityUtil.getScreenWidth() - toX)
            } else {
                toX
            }).apply {
            // In RTL both translationX ends are negated and the target is measured from the screen
            // edge: with a screen width of 1080 and toX 900 it becomes -(1080 - 900) = -180.
            duration = 500L
            startDelay = 500L
            interpolator = AccelerateInterpolator()
        }
        val transDownAnimator = ObjectAnimator.ofFloat(
            giftView,
            "translationY",
            endY,
            toY
        ).apply {
            duration = 500L
            startDelay = 500L
            interpolator = AccelerateInterpolator()
        }
        val scaleDownAnimatorX = ObjectAnimator.ofFloat(giftView, "scaleX", 2.8f, 0.5f)
            .apply {
                duration = 500L
                startDelay = 500L
            }
        val scaleDownAnimator = ObjectAnimator.ofFloat(giftView, "scaleY", 2.8f, 0.5f).apply {
            duration = 500L
            startDelay = 500L
        }
        val alphaAnimator = ObjectAnimator.ofFloat(giftView, "alpha", 0f, 1f).apply {
            duration = 250L
        }
        val alphaAnimatorOut = ObjectAnimator.ofFloat(giftView, "alpha", 1f, 0f).apply {
            startDelay = 850L
            duration = 150L
        }

        animSet.playTogether(
            transUpAnimator,
            scaleUpAnimatorX,
            scaleUpAnimator,
            alphaAnimator
        )
        animSet.playTogether(
            transXAnimator,
            transDownAnimator,
            scaleDownAnimatorX,
            scaleDownAnimator,
            alphaAnimatorOut
        )
        animSet.start()
        // Tracked so cancelAllAnimators can stop it; the listener below removes it again.
        animators.add(animSet)

        animSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // End and cancel both recycle the view and pass the entity's gift, which may be null,
            // to the listener.
            override fun onAnimationEnd(animation: Animator) {
                animators.remove(animSet)
                startContainerView.post {
                    recycleGiftView(giftView)
                }
                effect.listener.onGiftEffectFinished(effect.gift)
            }

            override fun onAnimationCancel(animation: Animator) {
                animators.remove(animSet)
                startContainerView.post {
                    recycleGiftView(giftView)
                }
                effect.listener.onGiftEffectFinished(effect.gift)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * Same teardown as clearEffects, except that the container keeps its children.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animate().cancel()
        cancelAllAnimators()
        delayedQueue.stop()
    }
}
