/*
 * Hides the soft keyboard and clears focus when a tap lands outside the EditText that had focus.
 * Each ACTION_DOWN is copied and checked 100 ms later, once focus has had time to move, while the
 * original event goes on to normal dispatch.
 */
package com.lanlatix.frame.commonui

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.lanlatix.frame.util.TextUtil
import com.lanlatix.frame.util.mainHandler

/**
 *
 * @desc 键盘的基类Activity
 */
open class BaseKeyboardActivity : BaseActivity() {

    /**
     * The last EditText passed to isTouchOutside; it is the one whose focus is cleared.
     */
    private var lastEditText: EditText? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!isFinishing && ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            var viewLater: View? = null
            // A copy is kept because the delayed check runs after dispatch has finished with the
            // original event. Each exit path of the delayed check recycles the copy.
            val event = MotionEvent.obtain(ev)
            mainHandler.postDelayed({
                viewLater = currentFocus
                val view = viewLater
                // If focus moved to an EditText that contains the tap, the keyboard stays open.
                if (view is EditText && !isTouchOutside(view, event)) {
                    event.recycle()
                    return@postDelayed
                }
                // v is the view focused when the tap began. A view that is not an EditText never
                // counts as outside, so the keyboard is hidden only when a tap leaves an EditText.
                if (isTouchOutside(v, event)) {
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE)
                            as InputMethodManager
                    v?.let {
                        TextUtil.hideKeyboard(v)
                    }
                    lastEditText?.clearFocus()
                }
                event.recycle()
            }, 100)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Also records any EditText it checks as lastEditText. The event's x and y are compared with
     * the view's bounds in window coordinates, and edges count as outside. For example, with left
     * 10 and width 100, only x strictly between 10 and 110 is inside.
     */
    private fun isTouchOutside(v: View?, event: MotionEvent): Boolean {
        return if (v is EditText) {
            lastEditText = v
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        } else {
            false
        }
    }
}
