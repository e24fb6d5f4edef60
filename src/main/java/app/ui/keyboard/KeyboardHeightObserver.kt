/*
 * Detects the soft keyboard showing and hiding in an activity. On every global layout pass it
 * reads the visible window frame of the decor view. It remembers the last visible height and tells
 * the optional listener when that height shrinks or grows by more than 200 px. The difference is
 * passed as the keyboard height. Registration happens at construction, and
 * unregisterLayoutListener detaches it from the view tree.
 */
package app.ui.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardHeightObserver(contextObj: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    private val rootView: View? = findDecorView(contextObj)
    private var lastVisibleHeight = 0
    private var keyboardListener: OnKeyboardChangeListener? = null

    /**
     * rootView is declared above this block, so it is already set when registration runs.
     */
    init {
        registerLayoutListener()
    }

    fun registerLayoutListener() {
        rootView!!.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun unregisterLayoutListener() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    fun findDecorView(activity: Activity?): View {
        return activity!!.window.decorView
    }

    fun setKeyboardListener(listener: OnKeyboardChangeListener?) {
        keyboardListener = listener
    }

    override fun onGlobalLayout() {
        val decorviewVisibleRect = Rect()
        rootView!!.getWindowVisibleDisplayFrame(decorviewVisibleRect)
        val decorviewVisibleHeight = decorviewVisibleRect.height()
        // The first layout only records a baseline and reports nothing.
        if (lastVisibleHeight == 0) {
            lastVisibleHeight = decorviewVisibleHeight
            return
        }
        if (lastVisibleHeight == decorviewVisibleHeight) {
            return
        }
        val curVisibleHeight = decorviewVisibleHeight

        val lastDecorviewHeight = lastVisibleHeight

        var showImpl = false
        var keyboardHeight = 0
        // From a baseline of 1920 to 1100, the drop of 820 is reported as shown with height 820;
        // going back from 1100 to 1920 reports hidden with 820. Changes of 200 or less report
        // nothing.
        if (lastDecorviewHeight - curVisibleHeight > MIN_KEYBOARD_HEIGHT_PX) {
            keyboardHeight = lastVisibleHeight - curVisibleHeight
            showImpl = true
        } else if (curVisibleHeight - lastDecorviewHeight > MIN_KEYBOARD_HEIGHT_PX) {
            keyboardHeight = curVisibleHeight - lastVisibleHeight
            showImpl = false
        }

        if (keyboardHeight != 0) {
            keyboardListener?.onKeyboardChange(showImpl, keyboardHeight)
            // The baseline moves only when a change is reported, so small shifts are measured
            // against the old height.
            lastVisibleHeight = curVisibleHeight
        }
    }

    interface OnKeyboardChangeListener {
        fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int)
    }

    companion object {
        /**
         * A raw pixel count, not scaled by screen density.
         */
        private const val MIN_KEYBOARD_HEIGHT_PX = 200
    }

}
