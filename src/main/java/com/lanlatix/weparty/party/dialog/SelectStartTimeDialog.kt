/*
 * Bottom-sheet picker of day, hour and minute for a start time no earlier than a given start
 * timestamp and within DAY_FUTURE_INTERVAL days of it. newInstance stores the preselected and
 * start timestamps in the arguments and sets the callback. onCreate reads the arguments, and
 * initViews then fills the three wheels and positions them. On confirm, the picker rebuilds a
 * timestamp from the start day plus the selected offsets. Day index 0 is the start day, and on
 * that day an hour or minute earlier than the start snaps back to the start.
 */
package com.lanlatix.weparty.party.dialog

import android.os.Bundle
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.party.R
import party.databinding.DateTimePickerBinding
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import java.util.Calendar
import java.util.Date

class SelectStartTimeDialog : BottomDialogFragment(R.layout.dialog_select_start_time) {
    companion object {
        private const val DAY_FUTURE_INTERVAL = 30
        private const val KEY_SELECTED_TIME = "key_selected_time"
        private const val KEY_START_TIME = "key_start_time"
        fun newInstance(selectedTime: Long, startTime: Long,callback:StartTimeSelectCallback): SelectStartTimeDialog {
            val bundle = Bundle()
            bundle.putLong(KEY_SELECTED_TIME, selectedTime)
            bundle.putLong(KEY_START_TIME, startTime)
            val dialog = SelectStartTimeDialog()
            dialog.arguments = bundle
            dialog.selectCallback = callback
            return dialog
        }
    }

    private val binding by viewBinding(DateTimePickerBinding::bind)

    /**
     * This value is replaced in onCreate before initViews uses it.
     */
    private var startTimestamp = System.currentTimeMillis()
    private var selectTimestamp = 0L

    private var selectDayIndex = 0
    private var selectHourIndex = 0
    private var selectMinuteIndex = 0

    private var dayList: List<String> = mutableListOf()
    private var hourList: MutableList<String> = mutableListOf()
    private var minuteList: MutableList<String> = mutableListOf()

    private var startHours = 0
    private var startMinute = 0

    private var hasShowCanNotSelectToast = false
    var selectCallback: StartTimeSelectCallback? = null

    override fun initViews() {
        super.initViews()
        // Day index i is treated below as the start day plus i days.
        dayList = DateUtils2.listDayStrings(startTimestamp, DAY_FUTURE_INTERVAL)

        for (i in 0..23) {
            hourList.add(i.toString())
        }
        for (i in 0..59) {
            // Minutes are zero-padded, so 5 becomes "05" and the label forms a valid hh:mm string.
            minuteList.add(if (i < 10) "0$i" else i.toString())
        }

        binding.wheelDay.setEntries(dayList)
        binding.wheelHour.setEntries(hourList)
        binding.wheelMinute.setEntries(minuteList)

        binding.wheelDay.setOnWheelChangedListener { wheelView, oldIndex, newIndex ->
            selectDayIndex = newIndex
        }
        // On the start day, an hour before the start hour snaps back to it; for example, with a
        // start of 14:30, scrolling to 13 returns to 14. Only allowed indices are stored.
        binding.wheelHour.setOnWheelChangedListener { wheelView, oldIndex, newIndex ->
            if (selectDayIndex == 0 && newIndex < startHours) {
                binding.wheelHour.setCurrentIndex(startHours, true)
            } else {
                selectHourIndex = newIndex
            }
        }
        binding.wheelMinute.setOnWheelChangedListener { wheelView, oldIndex, newIndex ->
            if (selectDayIndex == 0 && selectHourIndex == startHours && newIndex < startMinute) {
                binding.wheelMinute.setCurrentIndex(startMinute, true)
            } else {
                selectMinuteIndex = newIndex
            }
        }

        // These fields are filled after the listeners are attached; the listeners read them only
        // when a wheel moves.
        val currentCalendar = Calendar.getInstance()
        val startDate = Date(startTimestamp)
        currentCalendar.time = startDate
        startHours = currentCalendar.get(Calendar.HOUR_OF_DAY)
        startMinute = currentCalendar.get(Calendar.MINUTE)

        selectDayIndex = 0
        // A preselection is used only if it is after the start and fewer than DAY_FUTURE_INTERVAL
        // days away; otherwise the calendar keeps the start time.
        if (selectTimestamp > 0) {
            val selectDate = Date(selectTimestamp)
            if (selectDate.after(startDate) && DateUtils2.daysBetween(startDate, selectDate) < DAY_FUTURE_INTERVAL) {
                // 如果在有效日期内，默认加载对应的时间对象
                val daysBetween = DateUtils2.daysBetween(startDate, selectDate)
                selectDayIndex = daysBetween
                currentCalendar.time = selectDate
            }
        }
        // Hour and minute values map directly to wheel indices, because the wheels list 0–23 and
        // 0–59.
        selectHourIndex = currentCalendar.get(Calendar.HOUR_OF_DAY)
        selectMinuteIndex = currentCalendar.get(Calendar.MINUTE)

        binding.wheelDay.setCurrentIndex(selectDayIndex)
        binding.wheelHour.setCurrentIndex(selectHourIndex)
        binding.wheelMinute.setCurrentIndex(selectMinuteIndex)

        binding.btnConfirm.setOnClickListener {
            val selectCalendar = Calendar.getInstance()
            selectCalendar.time = Date(startTimestamp)
            // Calendar is lenient by default, so a day of year past the year's end rolls into the
            // next year; for example, day 365 plus 3 gives early January.
            selectCalendar.set(Calendar.DAY_OF_YEAR, selectCalendar.get(Calendar.DAY_OF_YEAR) + selectDayIndex)
            selectCalendar.set(Calendar.HOUR_OF_DAY, selectHourIndex)
            selectCalendar.set(Calendar.MINUTE, selectMinuteIndex)
            selectCalendar.set(Calendar.SECOND, 0)
            selectCalendar.set(Calendar.MILLISECOND, 0)

            // This allows one minute of slack because seconds are zeroed; for example, a start of
            // 14:30:45 with 14:30 selected is 45 s earlier and is accepted.
            if (selectCalendar.timeInMillis < startTimestamp - 1 * 60 * 1000) {
                ToastHelper.showToast(ResourceUtil.getString(R.string.party_activity_select_past_time))
                return@setOnClickListener
            }

            selectCallback?.onStartTimeSelected(selectCalendar.timeInMillis, "${dayList[selectDayIndex]} ${hourList[selectHourIndex]}:${minuteList[selectMinuteIndex]}")

            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLong returns 0 for a missing key, so the fallback is reached only when arguments is
        // null.
        selectTimestamp = arguments?.getLong(KEY_SELECTED_TIME) ?: 0
        startTimestamp = arguments?.getLong(KEY_START_TIME) ?: 0
    }
}
