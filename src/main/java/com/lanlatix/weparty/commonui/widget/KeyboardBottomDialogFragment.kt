package com.lanlatix.weparty.commonui.widget

import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes

/**
 * Bottom dialog for text input: the window is resized above the soft keyboard.
 */
open class KeyboardBottomDialogFragment(@LayoutRes override val layoutId: Int = 0) : BottomDialogFragment(layoutId) {

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
