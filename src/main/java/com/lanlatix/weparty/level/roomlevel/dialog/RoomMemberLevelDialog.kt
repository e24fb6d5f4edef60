/*
 * Shows a bottom sheet with room level information, chosen by the viewer's role. An on-mic viewer
 * gets the owner card. Everyone else gets a member or non-member card, depending on each room-lock
 * value the view model emits. All three cards share the fcv_info_card container, and the privilege
 * list fills fcv_privilege_list. The scroll listener fades top and bottom mask views as the
 * content scrolls, and the room state sets whether the ticket price is shown.
 */
package com.lanlatix.weparty.level.roomlevel.dialog

import android.content.Intent
import androidx.core.view.doOnLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import app.common.data.Result2 as DataResource
import app.common.data.lazyUnsynchronized
import com.lanlatix.weparty.level.databinding.DialogRoomMemberLevelBinding
import app.util.resource.ResourceUtil
import activity.intToInt
import activity.setGone as gone
import activity.setVisible as visible
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.roomlevel.activity.RoomMemberIndividuationSettingActivity
import com.lanlatix.weparty.level.roomlevel.fragment.RoomMemberLevelMemberInfoCardFragment
import com.lanlatix.weparty.level.roomlevel.fragment.RoomMemberLevelNotMemberInfoCardFragment
import com.lanlatix.weparty.level.roomlevel.fragment.RoomMemberLevelOwnerInfoCardFragment
import com.lanlatix.weparty.level.roomlevel.fragment.RoomMemberLevelPrivilegeListFragment
import com.lanlatix.weparty.level.roomlevel.viewmodel.RoomLevelViewModel
import com.lanlatix.weparty.module.room.RoomModule

class RoomMemberLevelDialog : BottomDialogFragment(R.layout.dialog_room_member_level) {

    /**
     * The sheet is 80% of the screen height, truncated to whole pixels; a 2400 px screen gives
     * 1920.
     */
    override val height = (DensityUtil.getScreenHeight() * 0.8).toInt()

    private val binding by viewBinding(DialogRoomMemberLevelBinding::bind)

    /**
     * Created on first access, so it needs an attached activity; the code treats it as nullable
     * and skips calls when it is null.
     */
    private val attrViewModel by lazyUnsynchronized { RoomModule.getRoomWidget(requireActivity()) }

    /**
     * Scoped to the host activity, so this dialog shares the view model's state with other
     * fragments of that activity.
     */
    private val roomLevelViewModel: RoomLevelViewModel by activityViewModels()

    override fun initViews() {
        super.initViews()

        binding.root.setOnClickListener { dismiss() }
        binding.ivBack.setOnClickListener { dismiss() }
        binding.ivMore.setOnClickListener {
            startActivity(Intent(context, RoomMemberIndividuationSettingActivity::class.java))
        }
        binding.clJoin.setOnClickListener {
            joinRoomClub()
        }

        val view = binding.nsvContent
        // Runs once after the first layout to set the starting masks: the bottom mask shows only
        // if content overflows, and the top mask is hidden because scrolling starts at 0.
        view.doOnLayout {
            // 判断可滚动的高度
            if (binding.nsvContent.getChildAt(0).height - binding.nsvContent.height > 0) {
                binding.vScrollMaskBottom.alpha = 1f
            } else {
                binding.vScrollMaskBottom.alpha = 0f
            }
            binding.vScrollMaskTop.alpha = 0f
        }
        // Each mask fades in over changeHeight pixels near its edge. If changeHeight is 60 px and
        // scrollY is 15, the top alpha is 15/60 = 0.25.
        binding.nsvContent.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val scrollHeight = v.getChildAt(0).measuredHeight
            val viewHeight = v.height
            val changeHeight = 30.intToInt()
            val maxScroll = scrollHeight - viewHeight
            // When content fits, the masks keep the values set in doOnLayout.
            if (maxScroll <= 0) return@setOnScrollChangeListener
            if (scrollY <= 0) {
                binding.vScrollMaskTop.alpha = 0f
            } else if (scrollY < changeHeight) {
                binding.vScrollMaskTop.alpha = scrollY / changeHeight.toFloat()
            } else {
                binding.vScrollMaskTop.alpha = 1f
            }
            // This is the distance left to the bottom; at maxScroll it is 0 and the bottom mask is
            // hidden.
            val topScroll = maxScroll - scrollY
            if (topScroll <= 0) {
                binding.vScrollMaskBottom.alpha = 0f
            } else if (topScroll < changeHeight) {
                binding.vScrollMaskBottom.alpha = topScroll / changeHeight.toFloat()
            } else {
                binding.vScrollMaskBottom.alpha = 1f
            }
        }

        // Added for every role; the tag check keeps it from being added twice.
        showPrivilegeListFragment()
    }

    override fun loadData() {
        super.loadData()
        // The owner card is shown straight away. Later emissions from observeRoomLocked still swap
        // fcv_info_card to a member or non-member card.
        if (RoomModule.isSelfOnMic()) {
            showOwnerInfo()
        } else {
            roomLevelViewModel.resetRoomState()
        }
        // The ticket price display is driven by getRoomState in observeViewModel.
        attrViewModel?.refreshRoomInfo()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        roomLevelViewModel.observeRoomLocked().observe(viewLifecycleOwner) {
            if (it) {
                showIsMemberInfo()
            } else {
                showNotMemberInfo()
            }
        }
        attrViewModel?.getRoomState()?.observe(viewLifecycleOwner) {
            // A null state or null price counts as 0, which hides the coin and price.
            val price: Long = it?.price ?: 0
            if (price > 0) {
                binding.ivCoin.visible()
                binding.tvTicketPrice.visible()
                binding.tvTicketPrice.text = price.toString()
            } else {
                binding.ivCoin.gone()
                binding.tvTicketPrice.gone()
            }
        }
    }

    private fun joinRoomClub() {
        // Each click adds another observer tied to the view lifecycle; a Success result switches
        // to the member card.
        roomLevelViewModel.observeMemberUpdates()
            .observe(viewLifecycleOwner) {
                if (it is DataResource.Success) {
                    showIsMemberInfo()
                } else if (it is DataResource.Failure) {

                }
            }
    }

    private fun showIsMemberInfo() {
        binding.ivMore.visible()
        binding.clJoin.gone()
        binding.tvTitle.text = ResourceUtil.getString(R.string.room_member_level)
        binding.llScrollContainer.setPadding(0, 0, 0, 0)
        val tag = "RoomMemberLevelMemberInfoCardFragment"
        // The tag check stops the same card from being replaced again. A card with a different tag
        // does replace the current one.
        if (childFragmentManager.findFragmentByTag(tag) != null) return
        val memberInfoFragment = RoomMemberLevelMemberInfoCardFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.fcv_info_card, memberInfoFragment, tag).commit()
    }

    private fun showNotMemberInfo() {
        binding.ivMore.gone()
        binding.clJoin.visible()
        binding.tvTitle.text = ResourceUtil.getString(R.string.room_member_level)
        // Only this state adds bottom padding, converted from 80 through intToInt, while clJoin is
        // visible; the other states reset it to 0.
        binding.llScrollContainer.setPadding(0, 0, 0, 80.intToInt())
        val tag = "RoomMemberLevelNotMemberInfoCardFragment"
        if (childFragmentManager.findFragmentByTag(tag) != null) return
        val memberInfoFragment = RoomMemberLevelNotMemberInfoCardFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.fcv_info_card, memberInfoFragment, tag).commit()
    }

    private fun showOwnerInfo() {
        binding.ivMore.gone()
        binding.clJoin.gone()
        // The title comes from the shared module's string resources, not from this module's R.
        binding.tvTitle.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_data)
        binding.llScrollContainer.setPadding(0, 0, 0, 0)
        val tag = "RoomMemberLevelOwnerInfoCardFragment"
        if (childFragmentManager.findFragmentByTag(tag) != null) return
        val memberInfoFragment = RoomMemberLevelOwnerInfoCardFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.fcv_info_card, memberInfoFragment, tag).commit()
    }

    private fun showPrivilegeListFragment() {
        val tag = "RoomMemberLevelPrivilegeListFragment"
        if (childFragmentManager.findFragmentByTag(tag) != null) return
        val memberInfoFragment = RoomMemberLevelPrivilegeListFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.fcv_privilege_list, memberInfoFragment, tag).commit()
    }
}
