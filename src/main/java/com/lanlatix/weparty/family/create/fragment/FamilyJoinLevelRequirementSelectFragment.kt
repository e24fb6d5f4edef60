/*
 * Bottom-sheet wheel picker for a family join level from 0 to 100. The choice is held locally
 * while the wheel turns and is written to the activity-scoped FamilyManageViewModel only on
 * confirm, so cancel leaves the stored value untouched.
 */
package com.lanlatix.weparty.family.create.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.family.databinding.WheelDurationDialogBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import family.viewmodel.FamilyViewModelFactory

class FamilyJoinLevelRequirementSelectFragment : BottomDialogFragment(R.layout.fragment_family_join_level_requirement_select) {
    override val fgTag: String
        get() = TAG

    private val binding by viewBinding(WheelDurationDialogBinding::bind)

    // 当前在滚轮中选中的等级
    private var currentLevel = 0

    /**
     * Scoped to the activity, so the value read in onCreate and written on confirm is shared with
     * other screens of the same activity.
     */
    private val familyCreateViewModel by viewModels<FamilyManageViewModel>(ownerProducer = { requireActivity() }, factoryProducer = { FamilyViewModelFactory() })

    override fun initViews() {
        super.initViews()
        val levels = ArrayList<String>()
        // The inclusive range gives 101 entries starting at 0, so a wheel index equals its level:
        // index 5 is level 5.
        for (level in 0..MAX_LEVEL) {
            levels.add(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_level, level.toString()))
        }
        binding.wheelDuration.setEntries(levels)
        // Uses the value loaded in onCreate; a value outside 0..100 is passed to the wheel
        // unchanged.
        binding.wheelDuration.setCurrentIndex(currentLevel)
        binding.wheelDuration.setOnWheelChangedListener { _, _, selectedIndex ->
            currentLevel = selectedIndex
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            familyCreateViewModel.setMsgRemindType(currentLevel)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化当前level
        currentLevel = familyCreateViewModel.getMsgRemindType()
    }

    companion object {
        const val TAG = "FamilyJoinLevelRequirementSelectFragment"
        private const val MAX_LEVEL = 100
    }
}
