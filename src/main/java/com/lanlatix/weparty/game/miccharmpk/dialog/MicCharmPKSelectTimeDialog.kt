/*
 * Bottom sheet with two wheels for picking an hour and a minute. The factory puts the starting
 * time in the arguments and attaches the listener. onCreate reads the arguments back, initViews
 * fills the wheels and wires the buttons, and loadData scrolls the wheels to the starting values.
 * The wheel change listeners keep the latest indices, which Confirm passes to the listener before
 * closing.
 */
package com.lanlatix.weparty.game.miccharmpk.dialog

import android.os.Bundle
import app.game.binding.TimeWheelBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.game.R

class MicCharmPKSelectTimeDialog : BottomDialogFragment(R.layout.dialog_mic_charm_pk_select_time) {
    private val binding by viewBinding(TimeWheelBinding::bind)

    private var initHour: Int = 0
    private var initMinute: Int = 0
    /**
     * Updated only by the wheel change listeners, and both start at 0 rather than at the initial
     * time.
     */
    private var selectHourIndex = 0
    private var selectMinuteIndex = 0

    /**
     * Set by newInstance as a plain field and not stored in the arguments; Confirm skips the call
     * when it is null.
     */
    var callback: OnTimeSelectedListener? = null

    private var hourList = arrayListOf<String>()
    private var minuteList = arrayListOf<String>()

    companion object {
        private const val KEY_HOUR = "key_hour"
        private const val KEY_MINUTE = "key_minute"

        fun newInstance(hour: Int, minute: Int, callback: OnTimeSelectedListener): MicCharmPKSelectTimeDialog {
            return MicCharmPKSelectTimeDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_HOUR, hour)
                    putInt(KEY_MINUTE, minute)
                }

                this.callback = callback
            }
        }
    }

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        // Missing arguments fall back to 00:00.
        initHour = arguments?.getInt(KEY_HOUR, 0) ?: 0
        initMinute = arguments?.getInt(KEY_MINUTE, 0) ?: 0
    }

    override fun initViews() {
        super.initViews()
        for (i in 0 until 24) {
            hourList.add(i.toString())
        }

        for (i in 0 until 60) {
            // Pads to two digits, e.g. 5 becomes "05" and 42 stays "42"; hours are not padded.
            // Item i holds value i, so a wheel index equals the hour or minute it shows.
            minuteList.add("${if (i < 10) "0" else ""}$i")
        }

        binding.wheelHour.setEntries(hourList)
        binding.wheelMinute.setEntries(minuteList)

        binding.wheelHour.setOnWheelChangedListener { picker, oldIndex, index ->
            selectHourIndex = index
        }

        binding.wheelMinute.setOnWheelChangedListener { picker, oldIndex, index ->
            selectMinuteIndex = index
        }

        binding.btnConfirm.setOnClickListener {
            // Reports indices, which by the list layout are the hour (0–23) and the minute (0–59)
            // themselves.
            callback?.onTimeSelected(selectHourIndex, selectMinuteIndex)
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()

        // The initial hour and minute are used directly as indices, e.g. 14:05 selects item 14
        // "14" and item 5 "05".
        binding.wheelHour.setCurrentIndex(initHour)
        binding.wheelMinute.setCurrentIndex(initMinute)
    }
}
