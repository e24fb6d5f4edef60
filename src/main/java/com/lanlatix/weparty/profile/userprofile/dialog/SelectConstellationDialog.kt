/*
 * Bottom-sheet picker that shows every Constellation value on a wheel and reports the chosen one
 * through a ConstellationSelectCallback. newInstance puts the starting id in the arguments and the
 * callback in a field. onCreate reads the id back, then initViews fills the wheel, scrolls it to
 * the matching entry and tracks the wheel index until confirm hands the constellation at that
 * index to the callback.
 */
package com.lanlatix.weparty.profile.userprofile.dialog

import android.os.Bundle
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.data.Constellation
import profile.binding.ConstellationPickerBinding

class SelectConstellationDialog : BottomDialogFragment(R.layout.dialog_select_constellation) {

    private val binding: ConstellationPickerBinding by viewBinding(ConstellationPickerBinding::bind)

    private val constellationList = mutableListOf<Constellation>()
    private val constellationNameList = mutableListOf<String>()
    private var selectConstellationCallback: ConstellationSelectCallback? = null

    private var selectConstellationId: Int = Constellation.Aquarius.id
    private var selectConstellationIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the Aquarius fallback applies only when
        // the arguments bundle itself is null.
        selectConstellationId = arguments?.getInt(KEY_SELECTED_CONSTELLATION_ID) ?: Constellation.Aquarius.id
    }

    override fun initViews() {
        super.initViews()
        constellationList.addAll(Constellation.values())
        constellationNameList.addAll(constellationList.map { it.getDisplayName() })
        binding.wheelConstellation.setEntries(constellationNameList)
        binding.wheelConstellation.setOnWheelChangedListener { picker, oldVal, newVal ->
            selectConstellationIndex = newVal
        }
        // Finds the position of the starting id; if no constellation has that id, the index stays
        // 0 and the wheel opens on the first entry.
        var i = 0
        for (constellation in constellationList) {
            if (constellation.id == selectConstellationId) {
                selectConstellationIndex = i
                break
            }
            i++
        }
        binding.wheelConstellation.setCurrentIndex(selectConstellationIndex)
        binding.btnConfirm.setOnClickListener {
            // The index is valid for constellationList because the wheel entries were mapped from
            // that list in the same order.
            selectConstellationCallback?.onConstellationSelected(constellationList[selectConstellationIndex])
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private const val KEY_SELECTED_CONSTELLATION_ID = "key_selected_constellation_id"

        fun newInstance(constellationId: Int, callback: ConstellationSelectCallback) = SelectConstellationDialog().apply {
            arguments = Bundle().apply {
                putInt(KEY_SELECTED_CONSTELLATION_ID, constellationId)
            }
            selectConstellationCallback = callback
        }
    }
}
