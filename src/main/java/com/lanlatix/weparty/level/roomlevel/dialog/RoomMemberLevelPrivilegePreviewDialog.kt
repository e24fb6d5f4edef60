/*
 * Shows a centred dialog that pages through room member level privileges and starts on a given
 * one. The factory stores the list and the start index in the arguments, and initViews reads them
 * back to build the pager, the dot indicator and the arrow buttons. Two sources update the lock
 * icon through the shared fields myCurrentLevel and currSelectPrivilege: page changes and the view
 * model's member level info, which loadData asks to be fetched.
 */
package com.lanlatix.weparty.level.roomlevel.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.weparty.level.databinding.DialogRoomMemberLevelPrivilegePreviewBinding
import app.level.resource.RoomMemberLevelText
import app.util.resource.ResourceUtil
import activity.dp
import activity.setVisibleIf
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.roomlevel.fragment.RoomMemberLevelPrivilegePreviewFragment
import com.lanlatix.weparty.level.roomlevel.viewmodel.RoomLevelViewModel
import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelPrivilegeItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class RoomMemberLevelPrivilegePreviewDialog :
    BaseDialogFragment(R.layout.dialog_room_member_level_privilege_preview) {

    companion object {
        private const val EXTRA_PRIVILEGE_LIST = "extra_privilege_list"
        private const val EXTRA_INDEX = "extra_index"

        /**
         * The list is cast rather than copied into an ArrayList, so callers must pass a list whose
         * runtime type is ArrayList.
         */
        fun newInstance(privilegeList: List<RoomMemberLevelPrivilegeItem>, index: Int) =
            RoomMemberLevelPrivilegePreviewDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(
                        EXTRA_PRIVILEGE_LIST,
                        privilegeList as ArrayList<RoomMemberLevelPrivilegeItem>
                    )
                    putInt(EXTRA_INDEX, index)
                }
            }
    }

    private val binding: DialogRoomMemberLevelPrivilegePreviewBinding by viewBinding(
        DialogRoomMemberLevelPrivilegePreviewBinding::bind
    )

    /**
     * Stays 0 until the view model delivers level info, so until then only privileges above level
     * 0 show the lock.
     */
    private var myCurrentLevel = 0
    /**
     * Written by the page callback and at the end of initViews, and read by the level observer, so
     * either update path sees the page currently shown.
     */
    private var currSelectPrivilege: RoomMemberLevelPrivilegeItem? = null

    private val roomMemberLevelViewModel: RoomLevelViewModel by activityViewModels()

    override fun observeViewModel() {
        super.observeViewModel()
        // Shows the lock when the user's level is below the selected privilege's level, for
        // example level 3 against a level 5 privilege. With no selection the comparison is against
        // 0.
        roomMemberLevelViewModel.observeMyMemberLevelInfo().observe(viewLifecycleOwner) {
            myCurrentLevel = it.commonLevelInfo.currLevel
            binding.ivLock.setVisibleIf(myCurrentLevel < (currSelectPrivilege?.level ?: 0))
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attr = window.attributes
        attr.gravity = Gravity.CENTER
        // Dims whatever is behind the dialog at 70 percent, while the dialog's own window stays
        // transparent.
        attr.dimAmount = 0.7f
        window.attributes = attr
    }

    override fun loadData() {
        super.loadData()
        // The result arrives through the observer in observeViewModel, which then refreshes the
        // lock.
        roomMemberLevelViewModel.fetchJoinedRoomMyMemberLevelInfo()
    }

    override fun initViews() {
        super.initViews()
        val privilegeList =
            arguments?.getParcelableArrayList<RoomMemberLevelPrivilegeItem>(
                EXTRA_PRIVILEGE_LIST
            )
        // A missing arguments bundle falls back to the first page.
        val index = arguments?.getInt(EXTRA_INDEX) ?: 0

        // There is nothing to page through, so the dialog closes without building any views.
        if (privilegeList.isNullOrEmpty()) {
            dismiss()
            return
        }

        binding.vpPrivilegePreview.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = privilegeList.size

            override fun createFragment(position: Int) =
                RoomMemberLevelPrivilegePreviewFragment.newInstance(privilegeList[position])
        }

        // The two true flags make the tabs refresh when the adapter changes and make a tab tap
        // scroll smoothly. Each tab gets a bare View as a dot, and only the first tab starts out
        // drawn as selected.
        TabLayoutMediator(
            binding.tabIndicator, binding.vpPrivilegePreview,
            true, true
        ) { tab, position ->
            tab.customView = View(requireContext())
            updateTabView(tab, position == 0)
        }.attach()

        // Redraws the dots when the selection moves, so exactly one dot uses the selected
        // drawable.
        binding.tabIndicator.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding.vpPrivilegePreview.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Refreshes every per-page widget. For example, with 3 privileges at position 2 the
            // next arrow is hidden and the previous arrow is shown.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currSelectPrivilege = privilegeList.getOrNull(position)
                binding.ivLock.setVisibleIf(
                    myCurrentLevel < privilegeList[position].level
                )
                binding.ivNext.setVisibleIf(position != privilegeList.size - 1)
                binding.ivPrev.setVisibleIf(position != 0)
                binding.tvName.text =
                    RoomMemberLevelText.getTitle(privilegeList[position].roomMemberLevelResType)
                binding.tvDesc.text =
                    RoomMemberLevelText.getDescription(privilegeList[position].roomMemberLevelResType)
            }
        })

        // The arrows are hidden at the ends, so these clicks keep the pager index within the list.
        binding.ivNext.setOnClickListener {
            binding.vpPrivilegePreview.setCurrentItem(
                binding.vpPrivilegePreview.currentItem + 1, true
            )
        }

        binding.ivPrev.setOnClickListener {
            binding.vpPrivilegePreview.setCurrentItem(
                binding.vpPrivilegePreview.currentItem - 1, true
            )
        }

        binding.ivClose.setOnClickListener { dismiss() }

        // Set before the jump so the lock logic already knows the starting privilege if the level
        // observer fires before any page callback.
        currSelectPrivilege = privilegeList.getOrNull(index)

        // Jumps without animation, so the dialog opens directly on the requested privilege.
        binding.vpPrivilegePreview.setCurrentItem(index, false)
    }

    private fun updateTabView(tab: TabLayout.Tab, isSelect: Boolean) {
        tab.customView?.let {
            it.background = ResourceUtil.getDrawable(
                if (isSelect) R.drawable.room_member_level_privilege_preview_indicator_selected_ic
                else R.drawable.room_member_level_privilege_preview_indicator_unselected_ic
            )
            // Every dot is fixed at 6 dp square whatever its drawable's size.
            it.layoutParams = it.layoutParams.apply {
                width = 6.dp
                height = 6.dp
            }
        }
    }
}
