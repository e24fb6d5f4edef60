/*
 * Turns a touch on a TextView into a click on the ClickableSpan under the finger. Touch
 * coordinates are shifted by padding and scroll into layout coordinates, then mapped to a line and
 * a character offset. The first span at that offset fires on ACTION_UP, and every event is
 * consumed.
 */
package app.moment.text

import android.text.Layout
import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class SpanClickMovement : BaseMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Padding is removed and scroll is added so that x and y are relative to the text
            // layout.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY
            val layout: Layout = widget.layout
            val line = layout.getLineForVertical(y)
            val right = layout.getLineRight(line)
            // click null space
            if (x > right) {
                return true
            }
            try {
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                val links = buffer.getSpans(off, off, ClickableSpan::class.java)
                // ACTION_DOWN passes the earlier check too, but only UP triggers the click.
                if (links.isNotEmpty() && action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget)
                }
            } catch (_: Exception) {
            }

        }
        return true
    }


    companion object {
        private var instance: SpanClickMovement? = null
        /**
         * Lazily creates one shared instance behind a double-checked lock; once created, the same
         * instance is returned.
         */
        fun getInstance(): SpanClickMovement? {
            if (instance == null) {
                synchronized(SpanClickMovement::class.java) {
                    if (instance == null) instance = SpanClickMovement()
                }
            }
            return instance
        }
    }

}
