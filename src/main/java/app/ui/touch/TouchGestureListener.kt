/*
 * Gives default bodies to the OnGestureListener callbacks except onLongPress, so implementers
 * override only what they need. Each default that returns a Boolean returns false, meaning the
 * event is not consumed.
 */
package app.ui.touch

import android.view.GestureDetector
import android.view.MotionEvent

interface TouchGestureListener : GestureDetector.OnGestureListener {

    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) = Unit

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }
}
