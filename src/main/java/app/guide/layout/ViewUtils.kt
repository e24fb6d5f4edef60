/*
 * Maps a child's visible on-screen rectangle into a parent's coordinates by subtracting the
 * parent's visible top-left corner.
 */
package app.guide.layout

import android.graphics.Rect
import android.view.View
import app.log.Logger3

object ViewUtils {

    /**
     * 獲取相對位置
     */
    fun getRelativeRect(parent: View, child: View?): Rect {
        val result = Rect()
        // A null child logs a warning and yields an empty Rect.
        if (child == null) {
            Logger3.w("ViewUtils", "child == null!")
            return result
        }
        val childRect = Rect()
        child.getGlobalVisibleRect(childRect)
        val parentRect = Rect()
        parent.getGlobalVisibleRect(parentRect)
        // A child at (150,400,250,500) in a parent starting at (0,100) gives (150,300,250,400).
        result.left = childRect.left - parentRect.left
        result.top = childRect.top - parentRect.top
        result.right = childRect.right - parentRect.left
        result.bottom = childRect.bottom - parentRect.top
        return result
    }
}
