/*
 * Shows a bottom dialog where the user picks whether a family is joined freely or after owner
 * review. onCreate reads the current mode from the activity-scoped FamilyManageViewModel, and
 * initViews builds the two choices with that mode checked. Check changes only update a local
 * field, the confirm button writes it back to the view model, and cancel discards it.
 */
package com.lanlatix.weparty.family.create.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.commonui.widget.choicelist.ChoiceListener
import com.lanlatix.weparty.commonui.widget.choicelist.ChoiceModel
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.family.data.FamilyJoinMode
import app.family.databinding.ChoiceDialogBinding
import app.util.resource.ResourceUtil
import family.viewmodel.FamilyViewModelFactory

class FamilyJoinModeSelectFragment : BottomDialogFragment(R.layout.fragment_family_join_mode_select) {

    companion object {
        const val TAG = "FamilyJoinModeSelectFragment"
    }

    override val fgTag: String
        get() = TAG

    private val binding: ChoiceDialogBinding by viewBinding(ChoiceDialogBinding::bind)

    // Scoped to the hosting activity so the chosen mode is shared with the family screen.
    private val familyCreateViewModel: FamilyManageViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { FamilyViewModelFactory() }
    )
    private var joinModes = arrayListOf<ChoiceModel>()
    /**
     * Holds the working selection between the view model read and the confirm click.
     */
    private var currentJoinMode: FamilyJoinMode = FamilyJoinMode.FREE_JOIN

    override fun initViews() {
        super.initViews()
        // Each choice's checked flag comes from currentJoinMode at the time initViews runs, so
        // only one of the two starts checked.
        joinModes.add(
            ChoiceModel(
                FamilyJoinMode.FREE_JOIN.mode,
                ResourceUtil.getString(R.string.family_join_mode_free),
                currentJoinMode == FamilyJoinMode.FREE_JOIN)
        )
        joinModes.add(
            ChoiceModel(
                FamilyJoinMode.OWNER_REVIEW_JOIN.mode,
                ResourceUtil.getString(R.string.family_join_mode_owner_review),
                currentJoinMode == FamilyJoinMode.OWNER_REVIEW_JOIN)
        )
        binding.choiceList.setChoiceModelList(joinModes)
        binding.choiceList.setOnCheckChangeListener(object : ChoiceListener {
            override fun onCheckChanged(chosenModel: MutableList<ChoiceModel>) {
                // Only the first chosen entry counts, and an empty selection keeps the previous
                // mode.
                if (chosenModel.isNotEmpty()) {
                    // Each choice's id is its FamilyJoinMode's mode value, which fromMode maps
                    // back to the mode.
                    currentJoinMode = FamilyJoinMode.fromMode(chosenModel[0].id)
                }
            }
        })
        binding.cancelButton.setOnClickListener { dismiss() }
        // The mode is written to the view model only here, so a dismissal by any other means
        // leaves it unchanged.
        binding.confirmButton.setOnClickListener {
            familyCreateViewModel.setJoinMode(currentJoinMode)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentJoinMode = familyCreateViewModel.getJoinMode()
    }
}
