/*
 * Captures a view's label and bounds from ActivityTracker at construction, then derives alpha from
 * the mutable ratio.
 */
package app.border

import android.graphics.Rect
import android.view.View
import lifecycle.ActivityTracker

class ViewSnapshot(view: View) {
    var ratio: Float = 0f
    val label: String
    val bounds: Rect

    init {
        val tracker = ActivityTracker
        label = tracker.labelOf(view)
        bounds = tracker.boundsOf(view)
    }

    /**
     * Example: ratio 5 gives 255/4 = 63.75, truncated to 63.
     */
    val alpha: Int
        get() = ((ratio / 5) * 255 / 4).toInt()

    companion object
}
