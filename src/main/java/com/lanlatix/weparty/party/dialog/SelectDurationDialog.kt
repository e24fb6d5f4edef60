/*
 * Bottom-sheet wheel picker of whole hours, from 1 up to a maximum, that reports the choice
 * through DurationSelectCallback. newInstance stores the preselected and maximum hours in the
 * arguments and puts the callback in a field. onCreate reads the arguments before initViews builds
 * the wheel, so the list length follows the maximum that was passed. A wheel index always equals
 * hours minus one.
 */
package com.lanlatix.weparty.party.dialog

import android.os.Bundle
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.party.R
import party.databinding.DurationPickerBinding
import app.util.resource.ResourceUtil

class SelectDurationDialog : BottomDialogFragment(R.layout.dialog_select_duration) {
    companion object {
        private const val KEY_SELECTED_DURATION = "key_selected_duration"
        private const val KEY_MAX_DURATION = "key_max_duration"
        fun newInstance(selectedDuration: Int, maxDuration: Int,callback:DurationSelectCallback): SelectDurationDialog {
            val bundle = Bundle()
            bundle.putInt(KEY_SELECTED_DURATION, selectedDuration)
            bundle.putInt(KEY_MAX_DURATION, maxDuration)
            val dialog = SelectDurationDialog()
            dialog.arguments = bundle
            // The callback is kept only in this field, not in the arguments bundle.
            dialog.selectDurationCallback = callback
            return dialog
        }
    }

    private val binding by viewBinding(DurationPickerBinding::bind)

    private var selectDurationIndex = 0
    private var selectDurationCallback: DurationSelectCallback? = null
    private var durationList: MutableList<String> = mutableListOf()
    private var maxDuration = 48
    private var selectDuration = 1

    override fun initViews() {
        super.initViews()

        // Entry i-1 is the label for i hours; for example, a maximum of 48 gives indices 0 (1
        // hour) through 47 (48 hours).
        for (i in 1..maxDuration) {
            durationList.add(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_hours, i))
        }
        binding.wheelDuration.setEntries(durationList)

        binding.wheelDuration.setOnWheelChangedListener { _, _, newIndex ->
            selectDurationIndex = newIndex
        }

        // 设置默认选择
        if (selectDuration in 1..maxDuration) {
            // A preselection outside the range keeps index 0 (1 hour); for example, a preselection
            // of 5 gives index 4.
            selectDurationIndex = selectDuration - 1
        }
        binding.wheelDuration.setCurrentIndex(selectDurationIndex)

        binding.btnConfirm.setOnClickListener {
            // Reports the hour count as index plus one, together with the label shown at that
            // index.
            selectDurationCallback?.onDurationSelected(selectDurationIndex + 1,durationList[selectDurationIndex])

            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for a missing key, so these fallbacks apply only when arguments is
        // null.
        selectDuration = arguments?.getInt(KEY_SELECTED_DURATION) ?: 1
        maxDuration = arguments?.getInt(KEY_MAX_DURATION) ?: 48

    }
}
