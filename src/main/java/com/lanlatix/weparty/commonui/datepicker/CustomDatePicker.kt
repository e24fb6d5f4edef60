/*
 * Builds its views in code: a date picker bounded by the start and end times, a 24-hour time
 * picker that is hidden unless showTime is set, and a full-width confirm button. Both pickers
 * start at the start time. On confirm the picked fields are combined in the device's time zone
 * with seconds and milliseconds zeroed, then clamped into range, passed to the callback, and the
 * sheet is dismissed. newInstance writes the three arguments.
 */
package com.lanlatix.weparty.commonui.datepicker

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import java.util.Calendar

/**
 * A bottom sheet to pick a day (and, with showTime, an hour and minute) between a start and an end
 * time in epoch ms; the confirm button hands the picked time, kept within that range, to
 * mCallback.onTimeSelected and closes the sheet.
 */
class CustomDatePicker : BottomDialogFragment() {

    interface Callback {
        fun onTimeSelected(timeInMillis: Long)
    }

    /**
     * A plain field, so a recreated sheet has no callback until it is set again.
     */
    var mCallback: Callback? = null

    /**
     * Only null arguments fall back to now; a Bundle without the key reads as 0L.
     */
    private val startTime: Long get() = arguments?.getLong(KEY_START) ?: System.currentTimeMillis()
    private val endTime: Long get() = arguments?.getLong(KEY_END) ?: System.currentTimeMillis()
    /**
     * When the arguments are null, the time picker is shown.
     */
    private val showTime: Boolean get() = arguments?.getBoolean(KEY_SHOW_TIME) ?: true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val start = Calendar.getInstance().apply { timeInMillis = startTime }
        val datePicker = DatePicker(context).apply {
            minDate = startTime
            maxDate = endTime
            init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), null)
        }
        val timePicker = TimePicker(context).apply {
            setIs24HourView(true)
            // When showTime is false the picker is hidden, but its hour and minute still go into
            // the picked time, so the result keeps the start time's hour and minute.
            hour = start.get(Calendar.HOUR_OF_DAY)
            minute = start.get(Calendar.MINUTE)
            visibility = if (showTime) View.VISIBLE else View.GONE
        }
        val confirm = Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener {
                val picked = Calendar.getInstance().apply {
                    set(datePicker.year, datePicker.month, datePicker.dayOfMonth, timePicker.hour, timePicker.minute, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                // coerceIn pulls a time outside the range back to its edge: with a start of 10:30
                // and 09:00 picked on the start day, 10:30 is returned.
                mCallback?.onTimeSelected(picked.coerceIn(startTime, endTime))
                // Allows dismissing even after the host has saved its state.
                dismissAllowingStateLoss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(Color.WHITE)
            addView(datePicker)
            addView(timePicker)
            addView(confirm, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    companion object {
        const val TAG = "CustomDatePicker"
        private const val KEY_START = "extra_start_time"
        private const val KEY_END = "extra_end_time"
        private const val KEY_SHOW_TIME = "extra_show_time"

        /**
         * Times are in epoch ms, and startTime must not exceed endTime, because coerceIn throws on
         * an empty range.
         */
        fun newInstance(startTime: Long, endTime: Long, showTime: Boolean): CustomDatePicker =
            CustomDatePicker().apply {
                arguments = Bundle().apply {
                    putLong(KEY_START, startTime)
                    putLong(KEY_END, endTime)
                    putBoolean(KEY_SHOW_TIME, showTime)
                }
            }
    }
}
