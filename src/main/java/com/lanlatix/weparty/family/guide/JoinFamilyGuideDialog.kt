/*
 * Shows a centered dialog that lists join rewards in a two-column grid, with a close button and a
 * join button. Its argument-backed fields familyId, rewardList and levelLimit are read by
 * initViews to fill the grid and to choose the join button label. Pressing join writes familyId
 * into the activity-scoped FamilyHomeViewModel's selectedFamilyId and dismisses, which is how the
 * choice leaves the dialog. Window size, background and dim are applied on every onStart.
 */
package com.lanlatix.weparty.family.guide

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import activity.intToInt
import app.family.databinding.JoinFamilyDialogBinding as DialogJoinFamilyGuideBinding
import app.ui.decoration.GridSpacingDecoration
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as onViewClick
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.home.FamilyHomeViewModel
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.module.family.data.JoinFamilyRewardInfo
import family.viewmodel.FamilyViewModelFactory

class JoinFamilyGuideDialog : BaseDialogFragment(R.layout.dialog_join_family_guide) {
    private val binding by viewBinding(DialogJoinFamilyGuideBinding::bind)

    /**
     * Both view models are scoped to the host activity through activityViewModels and built by
     * FamilyViewModelFactory, so their state is shared with the activity's other screens.
     */
    private val familyManageViewModel by activityViewModels<FamilyManageViewModel> { FamilyViewModelFactory() }

    private val familyHomeViewModel by activityViewModels<FamilyHomeViewModel> { FamilyViewModelFactory() }

    /**
     * Stays 0 when no usable family_id argument exists, and is then published unchanged on join.
     */
    var familyId : Long = 0

    /**
     * Null results in an empty grid rather than an error.
     */
    var rewardList : List<JoinFamilyRewardInfo>? = null

    /**
     * 等级限制
     */
    var levelLimit : Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the argument-backed fields in onCreate.
        Router.instance.inject(this)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so its attributes are applied here, again on each
        // restart.
        resetDialogAttributes()
    }

    /**
     * 重新设置Dialog的属性
     */
    private fun resetDialogAttributes() {
        // Without a dialog there is nothing to adjust.
        val dialog = dialog ?: return
        dialog.window?.let { window ->
            window.setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A transparent window background lets the layout's own background show across the
            // full width.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wlp = window.attributes

            wlp.gravity = Gravity.CENTER
            wlp.dimAmount = 0.7f
            // Reassigning the attributes object makes the gravity and dim changes take effect.
            window.attributes = wlp
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    private fun showJoinButtonStatus() {
        // For example, levelLimit 5 formats the level-limit label with 5, while 0 or a negative
        // value shows the plain join label.
        if (levelLimit > 0) {
            binding.joinButton.text = ResourceUtil.getString(R.string.family_level_limit_can_join, levelLimit)
        } else {
            binding.joinButton.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_join)
        }
    }

    override fun initViews() {
        super.initViews()
        val adapter = DefaultListAdapter()
        binding.gridLayout.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            this.adapter = adapter
            // The decoration's span count of 2 must match the GridLayoutManager's two columns.
            addItemDecoration(GridSpacingDecoration(2, intToInt(23), intToInt(12), false))
        }
        // The binder is registered before items are set so each JoinFamilyRewardItem can be
        // matched to a view type.
        adapter.register(JoinFamilyRewardItem::class.java, JoinFamilyRewardBinder())
        // Each reward is wrapped, and a null list gives an empty list.
        adapter.items = rewardList?.map { JoinFamilyRewardItem(it) } ?: emptyList()
        adapter.notifyDataSetChanged()

        binding.closeButton.onViewClick {
            dismiss()
        }
        binding.joinButton.onViewClick {
            // The value is published before dismiss, so observers of the shared model get the id.
            familyHomeViewModel.selectedFamilyId.value = familyId
            dismiss()
        }

        showJoinButtonStatus()
    }
}
