/*
 * Shows a room's detail sheet: cover, name, family, rank, level progress and decorations, a
 * two-tab pager of online users and club members, and a bottom button bar. Room data comes from
 * activity-scoped RoomAttrViewModel and RoomMemberViewModel, from module view models created
 * lazily from the activity, and from a fragment-scoped RoomUserListViewModel that supplies the tab
 * counts. Observers set up in observeViewModel store isRoomMember, isFollowed and ticketPrice, and
 * each calls updateBottomBtn to pick the owner, member or visitor layout. loadData first draws any
 * cached room info, then asks the view models for fresh data that reaches the screen through those
 * observers. Tapping a user in either list opens that user's card and closes this sheet.
 */
package com.lanlatix.weparty.room.attr.info

import activity.intToInt
import activity.isSuccess
import activity.setGone
import activity.setVisible
import activity.setVisibleIf
import android.graphics.Typeface
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import viewbinding.CommonTabItemBinding
import app.common.data.LazyUtils
import app.common.data.Result2
import app.effect.anim.AnimExtraConfig
import com.lanlatix.weparty.room.databinding.FragmentRoomDetailInfoBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.commonui.widget.EmptyFragment
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.family.view.toViewData
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.rank.RankModule
import com.lanlatix.weparty.module.zalrirel.ZalriRelModule
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.info.stat.RoomInfoStatEvent
import com.lanlatix.weparty.room.attr.info.viewmodel.RoomUserListViewModel
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.lanlatix.weparty.room.member.RoomUserInfoFragment
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.stat.RoomBaseStatEvent
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.math.max
import viewmodel.ToastHelper
import web.links.WebUrls

/**
 * Both user-list pages get this fragment as their click listener, so member taps come back to
 * onMemberClick.
 */
class RoomDetailInfoFragment : BottomDialogFragment(R.layout.fragment_room_detail_info), RoomUserListFragment.OnMemberClickListener {

    companion object {
        const val TAG = "RoomDetailInfoFragment"

        /**
         * Upper bound of the rank shown as a number; ranks outside 1..100 show the "no data" text
         * instead.
         */
        private const val MAX_SHOW_RANK = 100
    }

    override val fgTag: String get() = TAG

    /**
     * The sheet is 86% of the screen height, for example 1720 px on a 2000 px screen.
     */
    override val height: Int = (DensityUtil.screenHeight() * 0.86).toInt()

    private val binding by viewBinding(FragmentRoomDetailInfoBinding::bind)

    /**
     * Scoped to the activity, so other room fragments built by the same factory share this
     * instance and its current uid and owner state.
     */
    internal val memberViewModel by activityViewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    private val attrViewModel by activityViewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    /**
     * Built on first use from requireActivity(), so it may only be touched while attached; callers
     * use ?. so a null model makes follow actions do nothing.
     */
    private val followViewModel by LazyUtils.unsynchronizedLazy { FollowModule.createFollowViewModel(requireActivity()) }

    private val familyInfoViewModel by LazyUtils.unsynchronizedLazy { FamilyModule.observeApply(requireActivity()) }

    private val roomLevelViewModel by LazyUtils.unsynchronizedLazy { LevelModule.createUpgradeDialog(requireActivity()) }

    /**
     * Fragment-scoped; its online and total counts rewrite the two tab titles.
     */
    private val roomUserListViewModel by viewModels<RoomUserListViewModel>()

    private val rankViewModel by LazyUtils.unsynchronizedLazy { RankModule.getRankTopLiveData(requireActivity()) }

    private val pageAdapter by LazyUtils.unsynchronizedLazy { TabPagerAdapter() }

    /**
     * Keys are pager positions, and the map's size (two entries) sets the page count; titles start
     * with a count of "0" until the count LiveData deliver real numbers.
     */
    private val tabNameList = mapOf(
        0 to ResourceUtil.getString(R.string.room_online_num, "0"),
        1 to ResourceUtil.getString(R.string.room_member_num, "0")
    )

    /**
     * Created once and returned by the adapter for position 0; memberFragment holds position 1 and
     * is the page reloaded after join, quit and unfollow.
     */
    private val onlineFragment by LazyUtils.unsynchronizedLazy { RoomUserListFragment.newInstance(0, this) }

    private val memberFragment by LazyUtils.unsynchronizedLazy { RoomUserListFragment.newInstance(1, this) }

    /**
     * Null means not yet reported; for non-owners updateBottomBtn draws nothing until both this
     * and isFollowed are set.
     */
    private var isRoomMember: Boolean? = null

    private var isFollowed: Boolean? = null

    /**
     * Entry price from the room state, 0 when the state or its price is null; the coin and price
     * show only when it is above 0.
     */
    private var ticketPrice: Long = 0

    private fun followUser(uid: Long) {
        // The returned LiveData gets an empty observer bound to the view lifecycle, so the result
        // is ignored; the click stat below is reported even when the view model is null.
        followViewModel?.followUser(uid, FollowOpFrom.ROOM_DETAIL, sceneId = App.instance.mediaManager.getActiveId())
            ?.observe(viewLifecycleOwner) {}
        RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.FOLLOWING, RoomBaseStatEvent.Result.OPEN)
    }

    private fun joinRoomMember() {
        // Every call adds a new observer; only a success reloads the member tab, and a failure is
        // ignored here.
        roomLevelViewModel?.observeMemberUpdates()?.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    reloadRoomClubMember()
                }
                is Result2.Failure -> {
                }
            }
        }
    }

    private fun reloadRoomClubMember() {
        memberFragment.reloadData()
    }

    private fun showFamilyInfo(uid: Long) {
        // A success fills and shows the family card; any other result hides it, so a room without
        // family data shows no empty card.
        familyInfoViewModel?.getUserFamilyInfo(uid)?.observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                val info = result.data
                binding.familyInfoView.setData(info.toViewData())
                binding.familyInfoView.setVisible()
            } else {
                binding.familyInfoView.setGone()
            }
        }
    }

    /**
     * Visitor layout: two 151-wide buttons, a green join button with the ticket price when one is
     * set, and a white button that follows or unfollows the user from
     * memberViewModel.getCurrentUid(). A null uid makes the white button do nothing.
     */
    private fun showNormalBottomBtn(isFollowed: Boolean) {
        binding.clBtnGreen.setVisible()
        binding.clBtnGreen.updateLayoutParams { width = intToInt(151) }
        binding.clBtnWhite.setVisible()
        binding.clBtnWhite.updateLayoutParams { width = intToInt(151) }
        binding.greenButtonText.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_join)
        if (ticketPrice > 0) {
            binding.ivBtnCoin.setVisible()
            binding.tvTicketPrice.setVisible()
            binding.tvTicketPrice.text = ticketPrice.toString()
        } else {
            binding.ivBtnCoin.setGone()
            binding.tvTicketPrice.setGone()
        }
        binding.clBtnGreen.setOnClickListener { joinRoomMember() }
        if (isFollowed) {
            binding.whiteButtonIcon.setImageResource(R.drawable.room_following_btn_ic)
            binding.whiteButtonText.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_following)
            binding.clBtnWhite.setOnClickListener {
                memberViewModel.getCurrentUid()?.run {
                    unfollowUser(this)
                }
            }
        } else {
            binding.whiteButtonText.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_follow)
            binding.whiteButtonIcon.setImageResource(R.drawable.room_follow_add_btn_green_ic)
            binding.clBtnWhite.setOnClickListener {
                memberViewModel.getCurrentUid()?.run {
                    followUser(this)
                }
            }
        }
    }

    /**
     * Owner layout: the white button is hidden and a single 207-wide green button opens the
     * member-level dialog; if the router returns no BaseDialogFragment, nothing is shown.
     */
    private fun showOwnerBottomBtn() {
        binding.clBtnWhite.setGone()
        binding.clBtnGreen.setVisible()
        binding.clBtnGreen.updateLayoutParams { width = intToInt(207) }
        binding.greenButtonText.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_data)

        binding.ivBtnAdd.setGone()
        binding.ivBtnCoin.setGone()
        binding.tvTicketPrice.setGone()
        binding.clBtnGreen.setOnClickListener {
            (Router.instance.createInstanceByPath("/room_level/room_member_level_dialog") as BaseDialogFragment?)
                ?.show(childFragmentManager)
        }
    }

    /**
     * Member layout: a 207-wide green privilege button plus a 122-wide "joined" button. That
     * button opens an action sheet with two choices, quit and quit-plus-unfollow, handled by
     * RoomDetailActionListener; quitRoomClub and unfollowUser are internal, which lets code in the
     * same module call them.
     */
    private fun showRoomMemberBottomBtn() {
        binding.clBtnGreen.setVisible()
        binding.clBtnGreen.updateLayoutParams { width = intToInt(207) }
        binding.greenButtonText.text = ResourceUtil.getString(R.string.room_member_privilege)
        binding.ivBtnAdd.setGone()
        binding.ivBtnCoin.setGone()
        binding.tvTicketPrice.setGone()
        binding.clBtnGreen.setOnClickListener {
            (Router.instance.createInstanceByPath("/room_level/room_member_level_dialog") as BaseDialogFragment?)
                ?.show(childFragmentManager)
        }

        binding.clBtnWhite.setVisible()
        binding.clBtnWhite.updateLayoutParams { width = intToInt(122) }
        binding.whiteButtonIcon.setImageResource(R.drawable.room_following_btn_ic)
        binding.whiteButtonText.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_joined)
        binding.clBtnWhite.setOnClickListener {
            CommonTextActionDialog.Builder()
                .addTextAction(
                    id = R.id.id_unjoin,
                    content = ResourceUtil.getString(R.string.room_unjoin),
                    drawableStart = ResourceUtil.getDrawable(R.drawable.room_unjoin_ic)
                )
                .addTextAction(
                    id = R.id.id_unjoin_and_unfollow,
                    content = ResourceUtil.getString(R.string.room_unjoin_and_unfollow),
                    drawableStart = ResourceUtil.getDrawable(R.drawable.room_unjoin_ic)
                )
                .setListener(RoomDetailActionListener(this))
                .build()
                .show(childFragmentManager)
        }
    }

    /**
     * Owner status is checked first, so the owner layout never waits on the two flags. For a
     * non-owner with isRoomMember = false and isFollowed = true, the visitor layout shows
     * "following"; if either flag is still null, the bar is left as it was.
     */
    private fun updateBottomBtn() {
        if (memberViewModel.isCurrentUserOwner()) {
            showOwnerBottomBtn()
        } else {
            val isMember = isRoomMember ?: return
            val isFollowed = isFollowed ?: return
            if (isMember) {
                showRoomMemberBottomBtn()
            } else {
                showNormalBottomBtn(isFollowed)
            }
        }
    }

    /**
     * Called with cached info from loadData and again on each current-room update. The report icon
     * is hidden when the viewer owns the room.
     */
    private fun updateRoomInfo(roomInfo: WPRoomInfo) {
        //举报
        binding.reportIv.setVisibleIf(roomInfo.ownerUid != ProfileModule.getCurrentUid())
        //房间信息
        binding.roomCover.setImageUrl(roomInfo.roomCoverUrl)
        binding.roomNameText.text = roomInfo.roomName
        //房间-家族信息
        showFamilyInfo(roomInfo.ownerUid)
        //房间-排名信息
        rankViewModel?.loadMarkCount(roomInfo.roomId)?.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val rank = (result as Result2.Success).data
                // For example, a rank of 37 shows "37", while 0 or 150 shows the no-data text; a
                // failed request leaves the previous text.
                binding.roomRankingValueText.text = if (rank in 1..MAX_SHOW_RANK) {
                    rank.toString()
                } else {
                    ResourceUtil.getString(com.lanlatix.weparty.R.string.common_no_data)
                }
            }
        }
    }

    /**
     * Returns early for a null tab or a tab without a custom view. A null nameText keeps the
     * current label, which lets the selection listener restyle a tab without knowing its count.
     */
    fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean, nameText: String? = null) {
        val customView = tab?.customView ?: return
        val tabItemView = CommonTabItemBinding.bind(customView)

        if (null != nameText) {
            tabItemView.tvText.text = nameText
        }
        tabItemView.tvText.textSize = 15f

        if (isSelected) {
            tabItemView.tvText.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_222222))
            tabItemView.tvText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            tabItemView.tvText.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_AAAAAA))
            tabItemView.tvText.typeface = Typeface.DEFAULT
        }
    }

    internal fun quitRoomClub() {
        // Whatever the result, the member tab is reloaded and the result goes to
        // ToastHelper.showResult.
        roomLevelViewModel?.observeMemberList()?.observe(viewLifecycleOwner) {
            reloadRoomClubMember()
            ToastHelper.showResult(it)
        }
    }

    internal fun unfollowUser(uid: Long) {
        // A success reloads the member tab and a failure shows a toast; the CLOSE click stat below
        // is reported at once, before any result.
        followViewModel?.unfollowUser(uid, FollowOpFrom.ROOM_PAGE)?.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    reloadRoomClubMember()
                }
                is Result2.Failure -> {
                    ToastHelper.showFailure(it)
                }
            }
        }
        RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.FOLLOWING, RoomBaseStatEvent.Result.CLOSE)
    }

    override fun initViews() {
        super.initViews()

        // Taps on the dimmed area outside the card close the sheet.
        binding.root.setOnClickListener { dismiss() }

        //拦截点击，避免关闭弹窗
        binding.roundRoot.setOnClickListener { }

        // Nothing is reported while the media manager has no active room id.
        binding.reportIv.setOnClickListener {
            // Nothing is reported while the media manager has no active room id.
            App.instance.mediaManager.getActiveId()?.let {
                ZalriRelModule.report(it, ReportFrom.ROOM_DETAIL)
            }
        }

        // The level block and the medal open the same full-screen page, roomLevelUrl followed by
        // the room id; neither does anything while room info is null.
        binding.roomLevelInfoLayout.setOnClickListener {
            attrViewModel.getRoomInfo()?.let {
                val roomId = it.roomId
                Router.instance.createRequest(requireActivity(), "/web/full_screen")
                    .withExtra("extra_url", WebUrls.roomLevelUrl + roomId)
                    .start()
            }
        }

        binding.wavRoomLevelMedal.setOnClickListener {
            attrViewModel.getRoomInfo()?.let {
                val roomId = it.roomId
                Router.instance.createRequest(requireActivity(), "/web/full_screen")
                    .withExtra("extra_url", WebUrls.roomLevelUrl + roomId)
                    .start()
            }
        }

        // The rank page opens without a room id, and the sheet closes right after starting it.
        binding.talriLixLayout.setOnClickListener {
            Router.instance.createRequest(requireActivity(), "/web/full_screen")
                .withExtra("extra_url", WebUrls.roomLevelRankUrl)
                .start()
            dismiss()
        }

        binding.viewPager.adapter = pageAdapter
        // A limit of 2 keeps both list pages alive while switching tabs, so neither reloads on
        // each swipe.
        binding.viewPager.offscreenPageLimit = 2

        // The two flags are TabLayoutMediator's autoRefresh and smoothScroll. Each tab gets the
        // shared tab-item layout, and tab 0 starts styled as selected.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager,
            true, true
        ) { tab, position ->
            tab.setCustomView(com.lanlatix.weparty.R.layout.layout_common_tab_item)
            updateTabView(tab, position == 0, pageAdapter.getPageTitle(position))
        }.attach()

        // Restyles tabs on selection changes while keeping their count labels, since no name is
        // passed.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, isSelected = true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, isSelected = false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Cached room info is drawn at once so the sheet is not blank while refreshRoomInfo runs. The
     * follow-hint and room-state calls are made only for non-owners, and the follow-hint call only
     * when a current uid exists.
     */
    override fun loadData() {
        super.loadData()

        attrViewModel.getRoomInfo()?.let {
            updateRoomInfo(it)
        }
        if (!memberViewModel.isCurrentUserOwner()) {
            memberViewModel.getCurrentUid()?.let {
                followViewModel?.dismissFollowHint(it)
            }
            roomLevelViewModel?.resetRoomState()
        }
        attrViewModel.refreshRoomInfo()

        attrViewModel.getJoinedRoomGoodId()

        roomLevelViewModel?.refreshJoinedRooms()
        roomLevelViewModel?.leaveRoom()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Null room updates are skipped, keeping what is already shown.
        attrViewModel.getCurrentRoom().observe(viewLifecycleOwner) {
            it ?: return@observe
            updateRoomInfo(it)
        }
        attrViewModel.getRoomState().observe(viewLifecycleOwner) {
            // A null state or price counts as 0, which hides the ticket price in the visitor
            // layout.
            ticketPrice = it?.price ?: 0
            updateBottomBtn()
        }
        roomLevelViewModel?.observeRoomLocked()?.observe(viewLifecycleOwner) {
            isRoomMember = it
            updateBottomBtn()
        }

        //关注状态
        followViewModel?.getFollowConfig()?.observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                val value = it.data
                val uid = value.uid
                val currUid = memberViewModel.getCurrentUid() ?: return@observe
                if (uid == currUid) {
                    isFollowed = value.isFollowed
                    updateBottomBtn()
                }
            }
        }

        // The tab's current selected state is passed in, so updating the count keeps the bold or
        // grey style.
        roomUserListViewModel.getOnlineCountLiveData().observe(viewLifecycleOwner) {
            val view = binding.tabLayout.getTabAt(0)
            val isSelected = binding.tabLayout.selectedTabPosition == 0
            updateTabView(view, isSelected, ResourceUtil.getString(R.string.room_online_num, it))
        }

        roomUserListViewModel.getTotalCountLiveData().observe(viewLifecycleOwner) {
            val view = binding.tabLayout.getTabAt(1)
            val isSelected = binding.tabLayout.selectedTabPosition == 1
            updateTabView(view, isSelected, ResourceUtil.getString(R.string.room_member_num, it))
        }

        // A null or empty good id falls back to the plain room id from cached info; with no cached
        // info the id view is left untouched.
        attrViewModel.roomGoodIdLiveData.observe(viewLifecycleOwner) {
            val roomGoodId = it?.roomGoodId
            if (roomGoodId.isNullOrEmpty()) {
                attrViewModel.getRoomInfo()?.let { roomInfo ->
                    binding.roomIdView.setRoomId(roomInfo.roomId)
                }
            } else {
                binding.roomIdView.setRoomGoodId(roomGoodId)
            }
        }

        roomLevelViewModel?.observeCurrentRoom()?.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding.roomLevelText.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.level_user_level_3, it.currLevel)
            // Both values are measured from the current level's start and clamped at 0. For
            // example, score 1500, lastScore 1000 and nextScore 2000 give "500/1000" and a bar at
            // 500 of 1000. The number is hidden at the max room level.
            val currentExp = max(it.score - it.lastScore, 0)
            val maxExp = max(it.nextScore - it.lastScore, 0)
            binding.tvExp.text = "${currentExp}/${maxExp}"
            binding.tvExp.setVisibleIf(it.currLevel != LevelModule.getMaxRoomLevel())
            binding.roomLevelProgress.max = maxExp.toInt()
            binding.roomLevelProgress.progress = currentExp.toInt()
            // Without a level config the decorations below are skipped. Each one is applied only
            // when its URL is non-null, and nothing is hidden otherwise, so earlier decorations
            // remain.
            val albumDetails = it.commonLevelConfigInfo.getRoomLevelConfig() ?: return@observe
            //房间装扮动画
            val roomAvtarDynamicUrl = albumDetails.roomAvtarDynamicUrl
            if (roomAvtarDynamicUrl != null) {
                binding.wavRoomCoverFrame.setConfig(AnimExtraConfig(-1, autoPlay = true))
                binding.wavRoomCoverFrame.loadUrl(roomAvtarDynamicUrl)
            }
            //等级背景
            val roomLabelLevelBgUrl = albumDetails.roomLabelLevelBgUrl
            if (roomLabelLevelBgUrl != null) {
                binding.roomLevelLabelView.setVisible()
                binding.roomLevelLabelView.setLevel(roomLabelLevelBgUrl, it.currLevel, 10f)
            }
            //房间背景
            val roomBgUrl = albumDetails.roomBgUrl
            if (roomBgUrl != null) {
                binding.ivTopBg.setImageUrl(roomBgUrl)
            }
            //等级动画
            val roomMedalLevelDynamicUrl = albumDetails.roomMedalLevelDynamicUrl
            if (roomMedalLevelDynamicUrl != null) {
                binding.wavRoomLevelMedal.setVisible()
                binding.wavRoomLevelMedal.setConfig(AnimExtraConfig(-1, autoPlay = true))
                binding.wavRoomLevelMedal.loadUrl(roomMedalLevelDynamicUrl)
            }
        }
    }

    /**
     * Positions 0 and 1 return the cached list fragments; getItemCount is the size of tabNameList
     * (two entries), so the EmptyFragment branch is not reached with the current map.
     */
    inner class TabPagerAdapter : BaseFragmentStateAdapter(this) {

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> onlineFragment
                1 -> memberFragment
                else -> EmptyFragment()
            }
        }

        override fun getItemCount(): Int {
            return tabNameList.size
        }

        override fun getPageTitle(position: Int): String {
            return tabNameList[position] ?: ""
        }
    }

    /**
     * The show stat is tracked once each time the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RoomInfoStatEvent.trackRoomInfoShow()
    }

    /**
     * The user card is shown through parentFragmentManager, not childFragmentManager, because
     * child fragments go away with this sheet, which is dismissed right after.
     */
    override fun onMemberClick(member: UserInfo) {
        val parentManager = parentFragmentManager
        val bundle = Bundle().apply { putLong("extra_uid", member.uid) }
        RoomUserInfoFragment::class.java.newInstance().apply {
            arguments = bundle
            show(parentManager)
        }
        dismiss()
    }

    /**
     * With ADJUST_RESIZE, the sheet's window resizes when the soft keyboard opens.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
