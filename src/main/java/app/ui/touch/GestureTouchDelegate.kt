/*
 * A TouchDelegate over the target's bounds rect that first passes each event it handles to a
 * gesture detector. The detector's result is ignored; the standard TouchDelegate logic still
 * decides dispatch and the return value.
 */
package app.ui.touch

import activity.getBoundsRect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import androidx.core.view.GestureDetectorCompat

/**
 * 手势触摸代理
 */
class GestureTouchDelegate(targetView: View, onGestureListener: GestureDetector.OnGestureListener) : TouchDelegate(targetView.getBoundsRect(), targetView) {

    private val gestureDetector = GestureDetectorCompat(targetView.context, onGestureListener)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }
}
