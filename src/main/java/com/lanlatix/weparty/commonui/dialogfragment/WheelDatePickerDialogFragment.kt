/*
 * Keeps the chosen day in one Calendar. It starts from the "time" argument, or from now when that
 * is absent or not positive, and clampToRange holds it at local midnight between Jan 1 1900 and
 * today. Three NumberPickers show the day: refresh rewrites their ranges and values from the
 * calendar, and one shared listener applies a wheel's change to the calendar, clamps it and
 * refreshes. report formats the day and hands it to the callback. Embedded subclasses report on
 * creation and on every change, while the dialog reports only from its button.
 */
package com.lanlatix.weparty.commonui.dialogfragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Picks a day with year, month and day wheels, from 1900 up to today, starting at the given time.
 * As a dialog it reports the day when its button is pressed; embedded in a page it reports every
 * change. The day is given as the timestamp of its local midnight and as yyyy-MM-dd.
 */
open class WheelDatePickerDialogFragment : BaseDialogFragment() {

    fun interface SelectBirthdayCallback {
        fun onDateSelected(timeStamp: Long, yymmddStr: String)
    }

    /**
     * A plain field, not stored in the arguments.
     */
    private var callback: SelectBirthdayCallback? = null

    private val calendar: Calendar = Calendar.getInstance()

    /**
     * True when the picker is a part of a page rather than a dialog.
     */
    protected open val embedded: Boolean get() = false

    fun setSelectBirthdayCallback(callback: SelectBirthdayCallback?) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        val time = arguments?.getLong(ARG_TIME, 0L) ?: 0L
        // A time that is missing, 0 or negative starts the picker at now.
        calendar.timeInMillis = if (time > 0) time else System.currentTimeMillis()
        // Zeroes the time of day and pulls the day into range before the wheels read it.
        clampToRange()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val padding = (16 * density).toInt()
            setPadding(padding, padding, padding, padding)
            // Only the dialog gets the white rounded card; an embedded picker takes its parent's
            // background.
            if (!embedded) {
                background = GradientDrawable().apply {
                    setColor(Color.WHITE)
                    cornerRadius = 16 * density
                }
            }
        }
        // A null or empty tip adds no text view.
        arguments?.getString(ARG_TIP)?.takeIf { it.isNotEmpty() }?.let { tip ->
            root.addView(TextView(context).apply {
                text = tip
                gravity = Gravity.CENTER
                setTextColor(Color.DKGRAY)
            })
        }
        val wheels = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val today = Calendar.getInstance()
        val year = NumberPicker(context)
        val month = NumberPicker(context)
        val day = NumberPicker(context)
        year.minValue = MIN_YEAR
        year.maxValue = today.get(Calendar.YEAR)
        month.minValue = 1
        day.minValue = 1
        fun refresh() {
            year.value = calendar.get(Calendar.YEAR)
            // In the current year the month wheel ends at the current month; the wheel shows
            // months 1–12 while Calendar uses 0–11.
            month.maxValue = if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) today.get(Calendar.MONTH) + 1 else 12
            month.value = calendar.get(Calendar.MONTH) + 1
            val sameMonth = calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)
            // maxValue is set before value because NumberPicker keeps value inside its range. In
            // the current month the day wheel ends at today; in other months it ends at the
            // month's length, 28 for February 2023.
            day.maxValue = if (sameMonth) today.get(Calendar.DAY_OF_MONTH) else calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            day.value = calendar.get(Calendar.DAY_OF_MONTH)
        }
        val listener = NumberPicker.OnValueChangeListener { picker, _, value ->
            val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
            // On a year or month change the day is set to 1 first, so the new month cannot roll
            // over: with Mar 31 and February 2023 chosen, Calendar would otherwise move the date
            // into March.
            if (picker != day) calendar.set(Calendar.DAY_OF_MONTH, 1)
            when (picker) {
                year -> calendar.set(Calendar.YEAR, value)
                month -> calendar.set(Calendar.MONTH, value - 1)
                else -> calendar.set(Calendar.DAY_OF_MONTH, value)
            }
            // Then the old day is restored, capped at the new month's length, so 31 becomes 28.
            if (picker != day) calendar.set(Calendar.DAY_OF_MONTH, minOf(dayOfMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
            // Changing the year or month can leave the day past today.
            clampToRange()
            refresh()
            if (embedded) report()
        }
        // Fills the wheels before any listener is attached.
        refresh()
        for (picker in listOf(year, month, day)) {
            picker.setOnValueChangedListener(listener)
            wheels.addView(picker, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(wheels, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        if (!embedded) {
            root.addView(TextView(context).apply {
                text = context.getString(android.R.string.ok)
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                background = GradientDrawable().apply {
                    setColor(0xFFEC395A.toInt())
                    cornerRadius = 22 * density
                }
                setOnClickListener {
                    report()
                    dismissAllowingStateLoss()
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (44 * density).toInt()))
        } else {
            // An embedded picker reports its starting day at once.
            report()
        }
        return root
    }

    /**
     * Zeroes the time of day. A day after now is replaced by now and run through once more to zero
     * its time, which cannot then exceed now, so the recursion stops after one pass. Years before
     * 1900 become Jan 1 1900.
     */
    private fun clampToRange() {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val now = System.currentTimeMillis()
        if (calendar.timeInMillis > now) {
            calendar.timeInMillis = now
            clampToRange()
        }
        if (calendar.get(Calendar.YEAR) < MIN_YEAR) calendar.set(MIN_YEAR, Calendar.JANUARY, 1)
    }

    private fun report() {
        // Locale.US keeps ASCII digits whatever the device language.
        val text = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
        // The timestamp is the local midnight of the chosen day.
        callback?.onDateSelected(calendar.timeInMillis, text)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // A transparent window leaves only the rounded card visible, and the layout fills the
        // screen's width.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        const val TAG = "WheelDatePickerDialogFragment"
        internal const val ARG_TIME = "time"
        private const val ARG_TIP = "tip"
        private const val MIN_YEAR = 1900

        /**
         * time is in epoch ms; 0 or less starts the picker at today.
         */
        fun newInstance(time: Long, tip: String?): WheelDatePickerDialogFragment =
            WheelDatePickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_TIME, time)
                    putString(ARG_TIP, tip)
                }
            }
    }
}
