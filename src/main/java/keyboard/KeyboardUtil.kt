package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard for a view.
 */
object KeyboardUtil {

    private fun inputMethodManager(view: View): InputMethodManager? =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /**
     * Focuses the view and shows the keyboard for it after delay ms (0 shows it at once).
     */
    fun showKeyboard(view: View, delay: Long) {
        view.postDelayed({
            view.requestFocus()
            inputMethodManager(view)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, delay)
    }

    fun showKeyboard(view: View, delay: Int) = showKeyboard(view, delay.toLong())

    fun showKeyboardDelayed(view: View, delay: Int) = showKeyboard(view, delay.toLong())

    fun showSoftInput(view: View, delay: Int) = showKeyboard(view, delay.toLong())

    /** Hides the keyboard of the view's window. */
    fun hideKeyboard(view: View) {
        inputMethodManager(view)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
