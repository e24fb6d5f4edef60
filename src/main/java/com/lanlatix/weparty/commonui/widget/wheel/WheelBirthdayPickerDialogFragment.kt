package com.lanlatix.weparty.commonui.widget.wheel

import android.os.Bundle
import com.lanlatix.weparty.commonui.dialogfragment.WheelDatePickerDialogFragment
import com.lanlatix.weparty.commonui.dialogfragment.WheelDatePickerDialogFragment.Companion.ARG_TIME

/**
 * The birthday picker: the date wheels as a dialog (type 0), or as a part of a page (type 1) that
 * reports every change.
 */
class WheelBirthdayPickerDialogFragment : WheelDatePickerDialogFragment() {

    override val embedded: Boolean get() = arguments?.getInt(ARG_TYPE) == TYPE_EMBEDDED

    companion object {
        private const val ARG_TYPE = "type"
        const val TYPE_DIALOG = 0
        const val TYPE_EMBEDDED = 1

        fun newInstance(birthday: Long, type: Int = TYPE_DIALOG): WheelBirthdayPickerDialogFragment =
            WheelBirthdayPickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_TIME, birthday)
                    putInt(ARG_TYPE, type)
                }
            }
    }
}
