/*
 * Plays a one-off scale animation together with a back-and-forth rotation on a view. Both pivot on
 * the view's centre and run in one AnimationSet. Passing false lets each child keep its own
 * interpolator.
 */
package activity

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation

fun View.startScaleRotateAnimation(
    startScale: Float,
    endScale: Float,
    rotateAngle: Float,
    duration: Long
) {
    val scaleAnim = ScaleAnimation(
        startScale, endScale,
        startScale, endScale,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        this.duration = duration
    }

    // The view swings between -rotateAngle and +rotateAngle. REVERSE with repeatCount 6 gives 7
    // passes, so duration 100 ms rotates for 700 ms while the scale finishes at 100 ms.
    val rotateAnim = RotateAnimation(
        -rotateAngle, rotateAngle,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        repeatMode = RotateAnimation.REVERSE
        repeatCount = 6
        this.duration = duration
    }

    val animationSet = AnimationSet(false).apply {
        addAnimation(scaleAnim)
        addAnimation(rotateAnim)
    }

    startAnimation(animationSet)
}
