package com.lanlatix.weparty.commonui.dialogfragment

import android.view.KeyEvent
import androidx.fragment.app.DialogFragment

/** The back key does not close the dialog; its own close control does. */
fun DialogFragment.blockBackEvent() {
    dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
}
