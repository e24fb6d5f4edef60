package interpolator

import android.view.animation.Interpolator

/**
 * Starts slowly and speeds up (quadratic ease-in): t squared.
 */
class EaseInInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = input * input
}
