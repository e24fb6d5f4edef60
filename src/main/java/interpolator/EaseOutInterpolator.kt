package interpolator

import android.view.animation.Interpolator

/**
 * Starts fast and slows down to the end (quadratic ease-out): 1 - (1 - t) squared.
 */
class EaseOutInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = 1f - (1f - input) * (1f - input)
}
