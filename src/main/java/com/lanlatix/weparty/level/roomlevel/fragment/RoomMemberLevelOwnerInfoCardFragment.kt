/*
 * Shows the room owner's level statistics card, with today's figures and this month's figures side
 * by side. initViews makes the bottom card open a contribution-rank dialog found by router path,
 * and fills in the titles and the name. loadData fetches the dashboard for the owner uid and
 * passes each period's list through updateDashboardInfo. observeViewModel keeps the room cover and
 * the animated level frame in step with the current room. The cover is first set once from the
 * room widget, then again on each current-room change.
 */
package com.lanlatix.weparty.level.roomlevel.fragment

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import app.effect.anim.AnimExtraConfig
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.level.databinding.FragmentRoomMemberLevelOwnerInfoCardBinding
import com.lanlatix.weparty.level.roomlevel.viewmodel.RoomLevelViewModel
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelDashboardInfoTag
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import app.level.dashboard.RoomLevelDashboardInfo
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil

/**
 * 经验统计信息卡片
 */
class RoomMemberLevelOwnerInfoCardFragment : BaseFragment(R.layout.fragment_room_member_level_owner_info_card) {
    private val binding by viewBinding(FragmentRoomMemberLevelOwnerInfoCardBinding::bind)
    private val roomMemberLevelViewModel by activityViewModels<RoomLevelViewModel>()

    /**
     * Resolved from the activity only on first access, then cached; the result may be null, so
     * every use goes through a safe call.
     */
    private val roomAttrViewModel by lazyUnsynchronized {
        RoomModule.getRoomWidget(requireActivity())
    }

    /**
     * Each tag is looked up separately with find, so only the first entry for a tag counts, and a
     * tag missing from the list leaves that view's earlier text in place. For example, a list
     * holding only GIFT_COIN with progress 120 sets tvCoinsContribution to "120" and changes
     * nothing else. The TOTAL_EXP value is shown in tvContribution.
     */
    private fun updateDashboardInfo(
        tvActiveMember: AppCompatTextView,
        tvContribution: AppCompatTextView,
        tvMicTakingRatio: AppCompatTextView,
        tvCoinsContribution: AppCompatTextView,
        list: List<RoomLevelDashboardInfo>
    ) {
        list.find {
            it.tag == RoomLevelDashboardInfoTag.ACTIVE_USER_COUNT.value
        }?.apply {
            tvActiveMember.text = this.taskDimensionProgress.toString()
        }
        list.find {
            it.tag == RoomLevelDashboardInfoTag.GIFT_COIN.value
        }?.apply {
            tvCoinsContribution.text = this.taskDimensionProgress.toString()
        }
        list.find {
            it.tag == RoomLevelDashboardInfoTag.MIC_TIME.value
        }?.apply {
            tvMicTakingRatio.text = this.taskDimensionProgress.toString()
        }
        list.find {
            it.tag == RoomLevelDashboardInfoTag.TOTAL_EXP.value
        }?.apply {
            tvContribution.text = this.taskDimensionProgress.toString()
        }
    }

    override fun initViews() {
        super.initViews()

        // The router builds the dialog from a path string; if it returns null, the click does
        // nothing.
        binding.cardBottom.setOnClickListener {
            (Router.instance.createInstanceByPath("/roomMember/contribRank") as BaseDialogFragment?)
                ?.show(parentFragmentManager)
        }

        binding.membersToday.title.text = ResourceUtil.getString(R.string.room_member_level_today_member_data)
        binding.membersMonthly.title.text = ResourceUtil.getString(R.string.room_member_level_monthly_member_data)
        binding.tvName.text = ProfileModule.currentUserInfo?.name
    }

    override fun loadData() {
        super.loadData()

        // With no owner uid, loading stops here: there is no dashboard request and no cover from
        // the room widget.
        val uid = RoomModule.getOwnerUid() ?: return
        // Bound to the view's lifecycle, so updates stop once the view is destroyed; every
        // emission refreshes both the today card and the monthly card.
        roomMemberLevelViewModel.getRoomLevelDashboard(uid).observe(viewLifecycleOwner) { dashboard ->
            updateDashboardInfo(
                binding.membersToday.tvActiveMember,
                binding.membersToday.tvContribution,
                binding.membersToday.tvMicTakingRatio,
                binding.membersToday.tvCoinsContribution,
                dashboard.todayDashboardInfoList)
            updateDashboardInfo(
                binding.membersMonthly.tvActiveMember,
                binding.membersMonthly.tvContribution,
                binding.membersMonthly.tvMicTakingRatio,
                binding.membersMonthly.tvCoinsContribution,
                dashboard.thisMonthDashboardInfoList
            )
        }

        // Takes the room info as it is right now; the current-room observer registered in
        // observeViewModel replaces the cover on later changes.
        roomAttrViewModel?.getRoomInfo()?.let {
            binding.givRoomCover.setImageUrl(it.roomCoverUrl)
        }
        roomMemberLevelViewModel.leaveRoom()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Null emissions are skipped, so the cover keeps the last image it showed.
        roomAttrViewModel?.getCurrentRoom()?.observe(viewLifecycleOwner) { roomInfo ->
            roomInfo ?: return@observe
            binding.givRoomCover.setImageUrl(roomInfo.roomCoverUrl)
        }
        roomMemberLevelViewModel.observeCurrentRoom().observe(viewLifecycleOwner){
            // The level config is looked up by the room's currLevel; if the room info, the config
            // or its dynamic url is null, the frame is left as it was.
            it?.let { info -> LevelModule.getRoomLevelConfig(info.currLevel) }?.let { c ->
                c.roomAvtarDynamicUrl?.let { url->
                    binding.wavRoomLevelFrame.apply {
                        this.setConfig(AnimExtraConfig(loop = -1, mute = true))
                        this.loadUrl(url)
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "RoomMemberLevelOwnerInfoCardFragment"

        fun newInstance() = RoomMemberLevelOwnerInfoCardFragment()
    }
}
