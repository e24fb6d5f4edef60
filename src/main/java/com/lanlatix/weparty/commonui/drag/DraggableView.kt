package com.lanlatix.weparty.commonui.drag

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

/**
 * A view that DragTouchDelegate can drag around inside its available area.
 */
interface DraggableView {
    fun getView(): View

    fun isClickEnabled(): Boolean

    fun isDragEnabled(): Boolean

    /** Whether a long press enters drag mode / a release leaves it. */
    fun canEnterDragMode(): Boolean

    fun canExitDragMode(): Boolean

    /** The area, in the parent's coordinates, the view is kept inside. */
    fun getAvailableArea(): Rect

    fun setAvailableArea(area: Rect)

    /** Moves the view by dx, dy; returns whether it moved. */
    fun moveBy(dx: Float, dy: Float, curEvent: MotionEvent): Boolean

    /** Called when a drag ends at a new position. */
    fun onPositionChanged()
}
