/*
 * Shows a text countdown where each step pops in by scaling and fading in, then fades out. Each
 * step is awaited from a coroutine, and cancelling that coroutine cancels the running animation.
 * After the last step a 300 ms fade to GONE is started, and the finished listener is called at
 * once without waiting for it.
 */
package com.lanlatix.weparty.operation.allalix.view

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.commonui.text.WenextTextView
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class SimpleAnimReadyView constructor(
    context: Context, attrs: AttributeSet?
) : WenextTextView(context, attrs) {

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    // 倒计时结束（淡出开始）后回调
    private var onFinishedListener: (() -> Unit)? = null
    fun setOnFinishedListener(listener: () -> Unit) { onFinishedListener = listener }

    private fun fadeOut(duration: Long) {
        animate()
            .alpha(0f)
            .setDuration(duration)
            .withEndAction { visibility = GONE }
    }

    suspend fun startCountdown(steps: List<String>) {
        visibility = VISIBLE

        steps.forEachIndexed { index, s ->
            showOneSecond(s)
            // There is no pause after the last step, so five steps give four 800 ms pauses.
            if (index != steps.lastIndex) delay(800L)
        }

        // This is not awaited, so the listener runs before the view becomes GONE.
        fadeOut(300L)

        // 倒计时结束回调
        onFinishedListener?.invoke()
    }

    private suspend fun showOneSecond(text: String) {
        setText(text)
        // Resetting the start values makes every step animate from the same state, whatever the
        // previous step left behind.
        alpha = 0f
        scaleX = 0.6f
        scaleY = 0.6f
        translationX = 0f

        // Over the 500 ms set, these keyframes overshoot to 1.2, dip to 0.95 and settle at 1.0.
        val scaleXAnim = android.animation.ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.2f, 0.95f, 1.0f)
        val scaleYAnim = android.animation.ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.2f, 0.95f, 1.0f)
        val alphaAnim = android.animation.ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)

        val enterSet = android.animation.AnimatorSet().apply {
            duration = 500
            playTogether(scaleXAnim, scaleYAnim, alphaAnim)
        }
        suspendCancellableCoroutine<Unit> { cont ->
            enterSet.addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // The isActive check keeps the continuation from being resumed twice, because
                    // a cancelled animator also reports its end.
                    if (cont.isActive) cont.resume(Unit)
                }
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    if (cont.isActive) cont.resume(Unit)
                }
            })
            enterSet.start()
            cont.invokeOnCancellation {
                // Listeners are removed first, so cancelling does not try to resume the
                // already-cancelled continuation.
                enterSet.removeAllListeners()
                enterSet.cancel()
            }
        }
        // Each step therefore takes 500 ms to enter and 300 ms to leave before the caller's delay.
        suspendCancellableCoroutine<Unit> { cont ->
            animate().alpha(0f).setDuration(300).withEndAction {
                if (cont.isActive) cont.resume(Unit)
            }
            cont.invokeOnCancellation { animate().cancel() }
        }
    }
    suspend fun startReadyCountdown() {
        startCountdown(listOf("Ready", "3", "2", "1", "GO!"))
    }
}
