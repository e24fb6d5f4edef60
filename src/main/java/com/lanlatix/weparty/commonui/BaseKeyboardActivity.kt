/*
 * Activity base that hides the soft keyboard when a touch lands outside the focused EditText. Each
 * ACTION_DOWN is copied and checked 100 ms later, after the touch has had time to move focus, and
 * the original event is still dispatched normally.
 */
package com.lanlatix.weparty.commonui

import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.frame.util.mainHandler as getMainHandler

open class BaseKeyboardActivity:BaseActivity() {
    var lastTouchedEditText:EditText? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        var linkFocus: View? = null
        if (isFinishing || ev==null) return super.dispatchTouchEvent(ev)

        // 按下时记录焦点，延迟检查触摸点是否在输入框外，在外则收起键盘
        if (MotionEvent.ACTION_DOWN == ev.getAction()) {
            val focusOnDown = currentFocus
            // A copy is taken because the original event is not held past dispatch; the copy is
            // recycled on both exit paths of the delayed check.
            val downEv = MotionEvent.obtain(ev)
            getMainHandler().postDelayed({
                linkFocus = currentFocus

                if (linkFocus is EditText) {
                    // If focus moved into an EditText that contains the touch, the keyboard stays
                    // up.
                    if (!isTouchOutsideEditText(linkFocus, downEv)) { downEv.recycle(); return@postDelayed }
                }

                if (isTouchOutsideEditText(focusOnDown, downEv)) {
                    val mInputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    focusOnDown?.run { ViewUtils.hideKeyboard(this) }
                    lastTouchedEditText?.clearFocus()
                }

                downEv.recycle()
            }, 100)
        }

        return super.dispatchTouchEvent(ev)
    }

    fun isTouchOutsideEditText(view: View?, ev: MotionEvent): Boolean {
        // Only an EditText can count as outside; any other view or null gives false, and each
        // EditText checked is stored in lastTouchedEditText.
        if (view is EditText) {
            lastTouchedEditText = view
            val l = intArrayOf(0, 0)
            view.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + view.getHeight()
            val right = left + view.getWidth()

            // Bounds are exclusive: for an EditText at window position (0, 200) sized 300 by 100,
            // a touch at (150, 250) is inside, while (150, 300) on its bottom edge counts as
            // outside.
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom)

        }
        return false
    }
}
