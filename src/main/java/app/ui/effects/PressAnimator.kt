/*
 * Animates the scale and alpha of one target view. show fades the view in while it grows from
 * baseScale to 1.2, then bounces it through 0.9 and 1.1 to 1.0. hide shrinks and fades the view,
 * then sets it GONE, and pulse gives a quick 1.05 throb. show and hide share currentAnimator, so
 * each cancels whatever is running before it starts, and every public method reposts itself to the
 * main looper when called from another thread. The visible flag ties pulse to the others: show and
 * hide set it, and the next pulse only clears it.
 */
package app.ui.effects

import interpolator.EaseInInterpolator
import interpolator.EaseOutInterpolator
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator

/**
 * 按压动画控制器
 * 
 * 功能：
 * - 显示/隐藏动画：组合缩放（弹出/收缩）+ 透明度变化
 * - Bounce动画：弹出后的弹性效果（压扁→拉伸→回弹）
 * - 心跳效果：点击时的缩放心跳动画
 * - 可取消的动画管理
 * 
 * 特性：
 * - 支持自定义目标视图
 * - 弹性动画效果（OvershootInterpolator）
 * - 非主线程调用时切换到主线程执行
 * - 动画状态管理
 */
class PressAnimator(private val targetView: View) {
    
    /**
     * Both stay 0f, so show grows the view from nothing and hide shrinks it to nothing.
     */
    private var baseScale: Float = 0f
    private var scale: Float = 0f

    /**
     * Holds the latest show or hide set so that the next show, hide or cancelAnimation can cancel
     * it.
     */
    private var currentAnimator: AnimatorSet? = null
    
    private val pressDuration = 120L      // 初始按压阶段
    private val settleDuration = 480L
    private val fadeDuration = 200L
    
    private val pressedScale = 1.2f    // 初始按压尺寸
    private val squeezeScale = 0.9f    // 压扁（第一次回弹）
    private val overshootScale = 1.1f  // 拉伸（第二次回弹）
    private val normalScale = 1.0f     // 回到正常尺寸

    private val accelerateInterpolator = EaseInInterpolator()
    private val overshootInterpolator = OvershootInterpolator(.5f)
    private val linearInterpolator = LinearInterpolator()
    private val easeOutInterpolator = EaseOutInterpolator()    // 减缓回弹结束速度
    
    /**
     * Starts true, so the very first pulse is skipped as well.
     */
    private var visible: Boolean = true
    /**
     * Used both to hop onto the main thread and, in cancelAll, to drop every pending hop.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun show(endAction: (() -> Unit)? = null) {

        // Off the main thread, the call is reposted with the same endAction, and this invocation
        // does nothing more.
        if (Looper.myLooper() != Looper.getMainLooper()) {

            mainHandler.post { show(endAction) }

            return
        }

        visible = true

        // The order matters here. On cancel, Android also delivers onAnimationEnd. So a running
        // hide sets the view GONE at this point, before VISIBLE is set below, and a running show
        // runs its endAction.
        currentAnimator?.cancel()

        // 初始状态
        targetView.alpha = 0f
        // These start values match the from-values of the first animator, so the view does not
        // flash at its old size.
        targetView.scaleX = baseScale
        targetView.scaleY = baseScale

        targetView.visibility = View.VISIBLE

        val scaleUp = createShowAnimator()
        val jumpBack = createBounceAnimator()

        val combinedAnim = AnimatorSet().apply {
            // The pop takes 120 ms and the bounce takes three 160 ms steps, 600 ms in all.
            playSequentially(scaleUp, jumpBack)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Also reached when a later show, hide or cancelAnimation cancels this set, so
                // endAction runs then too.
                override fun onAnimationEnd(animation: Animator) {
                    // 执行结束回调
                    endAction?.invoke()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        currentAnimator = combinedAnim

        combinedAnim.start()
    }

    private fun createShowAnimator(): AnimatorSet {
        val scaleXAnim = ObjectAnimator.ofFloat(targetView, "scaleX", baseScale, pressedScale)
        val scaleYAnim = ObjectAnimator.ofFloat(targetView, "scaleY", baseScale, pressedScale)
        val alphaAnim = ObjectAnimator.ofFloat(targetView, "alpha", 0f, 1f)

        scaleXAnim.interpolator = accelerateInterpolator
        scaleYAnim.interpolator = accelerateInterpolator
        alphaAnim.interpolator = linearInterpolator

        return AnimatorSet().apply {
            playTogether(scaleXAnim, scaleYAnim, alphaAnim)
            // The set's duration overrides each child's, so all three run for 120 ms. Each child
            // still uses its own interpolator.
            duration = pressDuration
        }
    }
    
    private fun createBounceAnimator(): AnimatorSet {
        val bounceAnim = AnimatorSet()
        
        // 第一次：从1.2倍→0.9倍（压扁）
        val firstScaleX1 = ObjectAnimator.ofFloat(targetView, "scaleX", pressedScale, squeezeScale).apply {
            duration = 160L
            // A tension of 0.8 lets the squeeze dip a little past 0.9 before it settles. The
            // stretch step uses a milder 0.6.
            interpolator = OvershootInterpolator(0.8f)
        }
        val firstScaleY1 = ObjectAnimator.ofFloat(targetView, "scaleY", pressedScale, squeezeScale).apply {
            duration = 160L
            interpolator = OvershootInterpolator(0.8f)
        }
        
        // 第二次：从0.9倍→1.1倍（拉伸）
        val firstScaleX2 = ObjectAnimator.ofFloat(targetView, "scaleX", squeezeScale, overshootScale).apply {
            duration = 160L
            interpolator = OvershootInterpolator(0.6f)
        }
        val firstScaleY2 = ObjectAnimator.ofFloat(targetView, "scaleY", squeezeScale, overshootScale).apply {
            duration = 160L
            interpolator = OvershootInterpolator(0.6f)
        }
        
        // 第三次：从1.1倍→1.0倍（回到正常）- 使用更平缓的插值器
        val secondScaleX = ObjectAnimator.ofFloat(targetView, "scaleX", overshootScale, normalScale).apply {
            duration = 160L
            interpolator = easeOutInterpolator  // 平缓减速，无回弹
        }
        val secondScaleY = ObjectAnimator.ofFloat(targetView, "scaleY", overshootScale, normalScale).apply {
            duration = 160L
            interpolator = easeOutInterpolator  // 平缓减速，无回弹
        }
        
        return bounceAnim.apply {
            val first = AnimatorSet().apply { playTogether(firstScaleX1, firstScaleY1) }
            val second = AnimatorSet().apply { playTogether(firstScaleX2, firstScaleY2) }
            val third = AnimatorSet().apply { playTogether(secondScaleX, secondScaleY) }
            // Each step starts from the previous step's end value, so the chain goes 1.2, 0.9,
            // 1.1, 1.0 without jumps.
            playSequentially(first, second, third)
        }
    }

    fun cancelAll() {
        // 清除所有延迟操作
        mainHandler.removeCallbacksAndMessages(null)
        // 取消当前动画
        cancelAnimation()
    }

    
    /**
     * 隐藏按压效果（收缩 + 透明）
     */
    fun hide(endAction: (() -> Unit)? = null) {

        if (Looper.myLooper() != Looper.getMainLooper()) {

            mainHandler.post { hide(endAction) }

            return
        }

        // 取消当前动画
        currentAnimator?.cancel()

        // Starts from a fixed scale of 1.0 and full alpha rather than from the view's current
        // values, and runs to scale (0) and alpha 0.
        val scaleExitX = ObjectAnimator.ofFloat(targetView, "scaleX", normalScale, scale)
        val scaleExitY = ObjectAnimator.ofFloat(targetView, "scaleY", normalScale, scale)
        val alphaExit = ObjectAnimator.ofFloat(targetView, "alpha", 1.0f, 0.0f)

        val hideAnimator = AnimatorSet().apply {
            playTogether(scaleExitX, scaleExitY, alphaExit)
            duration = fadeDuration
            // Set on the AnimatorSet, this interpolator applies to all three children.
            interpolator = EaseInInterpolator()
        }

        hideAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Also runs after a cancel, so a hide interrupted by show still sets the view GONE;
            // show then makes it VISIBLE again.
            override fun onAnimationEnd(animation: Animator) {
                // 隐藏视图
                targetView.visibility = View.GONE

                endAction?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        currentAnimator = hideAnimator
        
        hideAnimator.start()

        // Makes the first pulse after a hide skip, just as it does after show.
        visible = true
    }

    /**
     * 每次点击的心跳效果
     * 
     * 效果：
     * - 快速放大1.05倍，然后立即恢复
     * - 100ms快速缩放动画
     * - show/hide 之后的第一次调用会被跳过
     */
    fun pulse() {

        if (Looper.myLooper() != Looper.getMainLooper()) {

            mainHandler.post { pulse() }

            return
        }

        // The first pulse after show or hide only clears the flag and returns without animating.
        if (visible) {

            visible = false

            return
        }

        // 心跳缩放动画
        val pulseScaleX = ObjectAnimator.ofFloat(targetView, "scaleX", 1.0f, 1.05f, 1.0f)
        val pulseScaleY = ObjectAnimator.ofFloat(targetView, "scaleY", 1.0f, 1.05f, 1.0f)

        // Not stored in currentAnimator, so it can overlap a running show or hide, and
        // cancelAnimation does not stop it.
        val pulseAnimator = AnimatorSet().apply {
            playTogether(pulseScaleX, pulseScaleY)
            duration = 100L
            interpolator = easeOutInterpolator
        }

        pulseAnimator.start()
    }
    
    /**
     * 取消当前动画
     */
    fun cancelAnimation() {

        if (Looper.myLooper() != Looper.getMainLooper()) {

            mainHandler.post { cancelAnimation() }

            return
        }

        // Cancelling still triggers the listener's onAnimationEnd, so hide's GONE and any
        // endAction still run.
        currentAnimator?.cancel()
    }
}
