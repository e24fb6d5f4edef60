/*
 * Shows one family's detail page as a single vertical RecyclerView with five fixed rows: info,
 * task, owner, season stars and a bottom tab pager. initViews fills the rows with default
 * placeholders, and the familyInfoLiveData observer on the activity-scoped FamilyHomeViewModel
 * then replaces each row in place, either directly or through async owner and star lookups. The
 * list and the adapter share itemList, so every update removes and re-inserts at the same index to
 * keep the slot positions valid. Scrolling switches a top bar between sticky and normal mode and
 * reports that mode to the shared home view model. A message flipper and a join button are also
 * driven by view model data.
 */
package com.lanlatix.weparty.family.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import statusbar.StatusBarUtil
import app.util.click.setClickListener
import com.lanlatix.weparty.commonui.BaseLazyFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.constant.FamilyJoinNeedReviewError
import com.lanlatix.weparty.family.detail.adapter.FamilyInfoViewBinder
import com.lanlatix.weparty.family.detail.adapter.FamilySeasonStarsViewBinder
import com.lanlatix.weparty.family.detail.adapter.FamilyTaskViewBinder
import com.lanlatix.weparty.family.detail.adapter.FamilyViewPagerViewBinder
import com.lanlatix.weparty.family.detail.adapter.FamilyMedalViewBinder
import com.lanlatix.weparty.family.detail.dialog.FamilyMedalDialog
import com.lanlatix.weparty.family.home.FamilyHomeViewModel
import com.lanlatix.weparty.family.home.TopTabMode
import family.viewmodel.FamilyViewModelFactory
import com.lanlatix.weparty.family.detail.fragment.FamilyActivityFragment
import com.lanlatix.weparty.family.detail.fragment.FamilyContributionFragment
import com.lanlatix.weparty.family.detail.fragment.FamilyRoomFragment as FamilyRoomListFragment
import app.family.data.FamilyMenuAction
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.family.viewmodel.season.FamilySeasonViewModel
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.family.data.FamilyMedal
import com.lanlatix.weparty.family.data.FamilySeasonScoreType
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.profile.ProfileModule
import activity.intToInt as intToDp
import activity.setGone
import activity.setVisible
import app.family.databinding.FamilyProfileDialogBinding
import databinding.FragmentFamilyDetailBinding
import app.family.databinding.ItemFlipperBinding
import app.util.resource.ResourceUtil
import web.links.WebUrls
import family.model.FamilyInfoBean
import family.model.FamilyOwner
import family.model.FamilyStars
import family.model.FamilyTask
import family.model.FamilyViewPagerTabs
import family.events.FamilyEventListener
import app.room.cpstar.FamilyJoinApply
import app.room.cpstar.FamilyContributionInfo
import app.room.cpstar.CpStar as FamilySeasonStar
import app.message.model.MessageItem
import app.message.body.MessageBody
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as unsafeLazy
import viewmodel.showFailureHint
import viewmodel.ToastHelper.showToastRes as toastRes
import pager.ViewPagerTab
import kotlinx.coroutines.launch

class FamilyDetailFragment : BaseLazyFragment(R.layout.fragment_family_detail), FamilyEventListener {

    var familyId: Long = 0

    companion object {
        /**
         * Index of the contribution tab in the list built by refreshBottomTabData, whose tabs are
         * room (0), contribution (1) and activity (2).
         */
        const val CONTRIBUTE_POSITION = 1

        /**
         * bottom_tab_pos and extra_family_invite_uid are read back by the bottomTabPos and
         * inviteUid lazies below.
         */
        fun newInstance(bottomTabPos: Int, contributeType: Int, inviteUid: Long): FamilyDetailFragment {
            val fragment = FamilyDetailFragment()
            fragment.arguments = Bundle().apply {
                putInt("bottom_tab_pos", bottomTabPos)
                putInt("extra_family_contribute_type", contributeType)
                putLong("extra_family_invite_uid", inviteUid)
            }
            return fragment
        }
    }

    internal val binding: FragmentFamilyDetailBinding by viewBinding {
        FragmentFamilyDetailBinding.bind(it)
    }

    /**
     * Slot indices into itemList. The vals below are computed once at construction from the
     * initial value, so the slots are fixed at 0 to 4 and must match the insertion order in
     * initViews.
     */
    private var POS_FAMILY_INFO = 0
    private val POS_FAMILY_TASK = POS_FAMILY_INFO + 1
    private val POS_FAMILY_OWNER = POS_FAMILY_TASK + 1
    private val POS_FAMILY_STAR = POS_FAMILY_OWNER + 1
    private val POS_FAMILY_BOTTOM_TAB = POS_FAMILY_STAR + 1

    private val familyInfoViewModel by viewModels<FamilyInfoViewModel> { FamilyViewModelFactory() }

    private val familyManageViewModel by viewModels<FamilyManageViewModel> { FamilyViewModelFactory() }

    private val familySeasonViewModel by viewModels<FamilySeasonViewModel> { FamilyViewModelFactory() }

    private val profileViewModel by unsafeLazy { ProfileModule.getProfileViewModel(this) }

    private val userDecorViewModel by unsafeLazy {
        ProfileModule
            .observeDecorState(this)
    }

    private val sessionDetailViewModel by unsafeLazy {
        MessageModule
            .getMessageListViewModel(this)
    }

    /**
     * The result is -1 only when there are no arguments; Bundle.getInt returns 0 if arguments
     * exist but lack the key.
     */
    private val bottomTabPos by unsafeLazy { arguments?.getInt("bottom_tab_pos") ?: -1 }

    var contributeType: Int = 0

    /**
     * Passed with every join request in joinFamily; it is 0 when absent.
     */
    private val inviteUid by unsafeLazy { arguments?.getLong("extra_family_invite_uid") ?: 0L }

    private val familyHomeViewModel by activityViewModels<FamilyHomeViewModel> { FamilyViewModelFactory() }

    private val adapter by unsafeLazy { DefaultListAdapter() }

    /**
     * A single lazily created instance, so the remove-then-add in the family info observer cannot
     * register it twice.
     */
    private val scrollListener by unsafeLazy { ScrollListener(this@FamilyDetailFragment) }

    /**
     * Holds exactly five items in slot order after initViews; the observers replace entries by
     * index and never change the size.
     */
    private val itemList = ArrayList<Any>()

    override fun initViews() {
        super.initViews()
        // The top bar height is 44dp plus the status bar height, which is the same value used for
        // topPadding and for the sticky padding in changeTopBarMode.
        binding.topBarLayout.updateLayoutParams {
            height = 44.intToDp() + StatusBarUtil.getStatusBarHeight(requireActivity())
        }
        // Lets rows draw into the top padding that changeTopBarMode adds in sticky mode, instead
        // of clipping them.
        binding.rvList.clipToPadding = false
        binding.rvNestedScrollingLayout.target = requireActivity()
        binding.rvNestedScrollingLayout.setParentRecyclerView(binding.rvList)
        binding.rvNestedScrollingLayout.topPadding =
            44.intToDp() + StatusBarUtil.getStatusBarHeight(requireActivity())
        // Re-evaluates the top bar mode on every scroll step.
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                changeTopBarMode()
            }
        })
        // The info row receives the status bar height and the 44dp bar height, so it can lay out
        // beneath the overlay top bar.
        adapter.register(
            FamilyInfoBean::class.java,
            FamilyInfoViewBinder(this, StatusBarUtil.getStatusBarHeight(requireActivity()), 44.intToDp())
        )
        adapter.register(FamilyTask::class.java, FamilyTaskViewBinder(this))
        // The FamilyOwner row is rendered by the medal binder.
        adapter.register(FamilyOwner::class.java, FamilyMedalViewBinder(MedalModule.getProfileView(childFragmentManager)))
        adapter.register(FamilyStars::class.java, FamilySeasonStarsViewBinder(this))
        adapter.register(FamilyViewPagerTabs::class.java, FamilyViewPagerViewBinder(this, null))
        binding.rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvList.adapter = adapter
        binding.groupChatEntry.setClickListener {
            Router.createRequest(requireActivity(), "/group_session_list").withInt("extra_from_scene", FromScene.FAMILY_GROUP_CHAT.scene).navigate()
        }
        // Seeds all five placeholders in POS_* order. Later updates call removeAt on these
        // indices, so this must run before observeViewModel delivers data.
        itemList.clear()
        itemList.add(FamilyInfoBean.createDefault())
        itemList.add(FamilyTask.createDefault())
        itemList.add(FamilyOwner.createDefault())
        itemList.add(FamilyStars.createDefault())
        itemList.add(FamilyViewPagerTabs(java.util.ArrayList()))
        adapter.setItems(itemList)
        adapter.notifyDataSetChanged()
    }

    /**
     * Switches to Sticky once the scroll offset passes the first laid-out child's height minus the
     * bar height and the status bar height. For example, with a 600px child, a 132px bar and a
     * 72px status bar, the threshold is 396, so dy = 400 selects Sticky.
     */
    private fun changeTopBarMode() {
        val dy = binding.rvList.computeVerticalScrollOffset()
        // getChildAt(0) would return null with no children, so nothing is changed then.
        if(binding.rvList.childCount == 0) return
        val headHeight = binding.rvList.getChildAt(0).height - 44.intToDp()
        if (dy > headHeight - StatusBarUtil.getStatusBarHeight(requireActivity())) {
            familyHomeViewModel.setTopTabMode(TopTabMode.Sticky)
            // The top padding pushes list content below the now-visible top bar.
            binding.rvList.setPadding(0, 44.intToDp() + StatusBarUtil.getStatusBarHeight(requireActivity()), 0, 0)
            binding.topBarLayout.setVisible()
            binding.topBarDivider.setVisible()
        } else {
            familyHomeViewModel.setTopTabMode(TopTabMode.Normal)
            // In normal mode the bar is gone, so the padding is cleared and the header can sit at
            // the very top.
            binding.rvList.setPadding(0, 0, 0, 0)
            binding.topBarLayout.setGone()
            binding.topBarDivider.setGone()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Drives the whole page: each emission rewrites the info and task rows, then starts the
        // owner, stars, join button and tab updates.
        familyHomeViewModel.familyInfoLiveData.observe(viewLifecycleOwner) { result ->
            //刷新家族信息
            val familyInfo = result?.familyInfo
            // Rows are updated only when both the result and its familyInfo are non-null;
            // otherwise the placeholders stay.
            result?.let { homeResult ->
                familyInfo?.let {
                    //更新家族信息数据
                    itemList.removeAt(POS_FAMILY_INFO)
                    // Re-inserting at the same index after removeAt keeps the list size at five
                    // and the later slot indices valid.
                    itemList.add(POS_FAMILY_INFO, FamilyInfoBean(familyInfo))
                    adapter.notifyItemChanged(POS_FAMILY_INFO)
                    //更新任务
                    itemList.removeAt(POS_FAMILY_TASK)
                    itemList.add(POS_FAMILY_TASK, FamilyTask(homeResult))
                    // The task row update is posted to the next frame, like the owner, stars and
                    // tab rows.
                    binding.rvList.post {
                        adapter.notifyItemChanged(POS_FAMILY_TASK)
                    }
                    //更新族长信息
                    getFamilyOwnerInfo(familyInfo, familyInfo.uid)
                    //更新达人星耀数据
                    getSeasonStars(familyInfo.id)
                    //更新展示加入家族按钮状态
                    showJoinButtonStatus(familyInfo)
                    //刷新底部列表数据
                    refreshBottomTabData(familyInfo.id)
                }
            }
            // With a null result or info the user counts as not joined, so the join button may
            // show and the group chat entry hides.
            val isJoined = result?.familyInfo?.isJoined ?: false
            showJoinButton(!isJoined)
            if (isJoined) {
                binding.groupChatEntry.visibility = View.VISIBLE
                // Removing before adding keeps repeated emissions from stacking the same listener.
                binding.rvList.removeOnScrollListener(scrollListener)
                binding.rvList.addOnScrollListener(scrollListener)
            } else {
                binding.groupChatEntry.visibility = View.GONE
            }
        }
        // Each id emitted here is sent as a join request with inviteUid.
        familyHomeViewModel.selectedFamilyId.observePending(this.viewLifecycleOwner) { familyId ->
            joinFamily(familyId)
        }

        // The getter may return null, and then the flipper is never filled from messages.
        sessionDetailViewModel?.observeMessages()?.observe(this.viewLifecycleOwner) { messages ->
            val totalMessages = arrayListOf<MessageItem>()
            (messages.historyMessages as? Result2.Success)?.data?.let { totalMessages.addAll(it) }
            (messages.newMessages as? Result2.Success)?.data?.let { totalMessages.addAll(it) }
            // The flipper is cleared first, so each emission rebuilds it instead of appending to
            // the old views.
            binding.messageFlipper.removeAllViews()
            // With no messages, a single static entry with a square family icon is shown and
            // flipping is not started.
            if (totalMessages.isEmpty()) {
                // 默认
                ItemFlipperBinding.inflate(LayoutInflater.from(context)).apply {
                    curMsg.setText(R.string.family_default_message)
                    messageAvatar.setIsAsCircle(false)
                    messageAvatar.setActualImageResource(R.drawable.ic_family_member)
                    binding.messageFlipper.addView(root)
                }
            } else {
                // 最多不能超过5条消息
                totalMessages.take(5).forEachIndexed { index, message ->
                    val flipperBinding = ItemFlipperBinding.inflate(LayoutInflater.from(context))
                    // History messages come before new ones, so take(5) prefers the oldest loaded
                    // ones. getDisplayText can yield null text when the body is null.
                    flipperBinding.curMsg.text = message.body?.getDisplayText()
                    flipperBinding.messageAvatar.setIsAsCircle(true)
                    // The avatar URL is null when ProfileModule has no cached info for the sender.
                    flipperBinding.messageAvatar.setImageUrl(ProfileModule.getUserInfo(message.senderUid)?.url)
                    binding.messageFlipper.addView(flipperBinding.root)
                }
                //更新 flipper
                binding.messageFlipper.startFlipping()
            }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope; a non-Success fetch leaves the owner placeholder in
     * place.
     */
    private fun getFamilyOwnerInfo(familyInfo: FamilyInfo, uid: Long) {
        lifecycleScope.launch {
            // 获取用户信息
            val userInfoResult = (ProfileModule.fetchUserInfo(uid, false, null) as? Result2.Success)?.data
            userInfoResult?.let { info ->
                itemList.removeAt(POS_FAMILY_OWNER)
                itemList.add(POS_FAMILY_OWNER, FamilyOwner(familyInfo, info, MedalModule.getUserMedals(info)))
                // Posted so the notify runs after the current frame; the row change keeps the slot
                // index.
                binding.rvList.post { adapter.notifyItemChanged(POS_FAMILY_OWNER) }
            }
        }
    }

    /**
     * A non-Success or empty result leaves the stars row untouched.
     */
    private fun getSeasonStars(familyId: Long) {
        familySeasonViewModel.getSeasonStars(familyId).observe(viewLifecycleOwner) {
            if (it !is Result2.Success) {
                return@observe
            }
            if (it.data.isNotEmpty()) {
                itemList.removeAt(POS_FAMILY_STAR)
                val list = arrayListOf<FamilySeasonStar>()
                // Keeps only the three score types the row shows. The first match of each type is
                // used, and FamilyStars defaults fill any gaps. Example: data holding only a ROOM
                // entry gives [default send, default receive, that room entry].
                val mStar = it.data.filter { b ->
                    b.type == FamilySeasonScoreType.SEND_GIFT.type
                            || b.type == FamilySeasonScoreType.RECEIVE_GIFT.type
                            || b.type == FamilySeasonScoreType.ROOM.type
                }
                val sendGiftStar = mStar.filter { b -> b.type == FamilySeasonScoreType.SEND_GIFT.type }.firstOrNull()
                    ?: FamilyStars.sendGiftStar
                val receiveGiftStar = mStar.filter { b -> b.type == FamilySeasonScoreType.RECEIVE_GIFT.type }.firstOrNull()
                    ?: FamilyStars.receiveGiftStar
                val roomStar = mStar.filter { b -> b.type == FamilySeasonScoreType.ROOM.type }.firstOrNull()
                    ?: FamilyStars.roomStar
                // The order send, receive, room is fixed regardless of the server order.
                list.add(sendGiftStar)
                list.add(receiveGiftStar)
                list.add(roomStar)
                itemList.add(POS_FAMILY_STAR, FamilyStars(familyId, list))
                binding.rvList.post { adapter.notifyItemChanged(POS_FAMILY_STAR) }
            }
        }

    }

    private fun joinFamily(familyId: Long) {
        // Other Result2 states (neither Success nor Failure) are ignored.
        familyManageViewModel.joinFamily(familyId, inviteUid).observe(viewLifecycleOwner) {
            if (it is Result2.Success<*>) {
                toastRes(R.string.family_join_success)
                showJoinButton(false)
            } else if (it is Result2.Failure) {
                it.showFailureHint()
                // A join that needs review also hides the button, since it is pending. Other
                // failures keep the button so the user can retry.
                if (it.error is FamilyJoinNeedReviewError) {
                    // 需要审核
                    showJoinButton(false)
                }
            }
        }
    }

    private fun refreshBottomTabData(familyId: Long) {
        // Each tab builds its fragment lazily from familyId; the order must match
        // CONTRIBUTE_POSITION.
        val familySquareTab = ViewPagerTab(R.string.family_room) {
            FamilyRoomListFragment.newInstance(familyId)
        }
        val contributionTab = ViewPagerTab(R.string.family_contribution) {
            // The current contributeType is captured when the lambda runs, not when the tab is
            // built.
            FamilyContributionFragment.newInstance(familyId, contributeType)
        }
        val activityTab = ViewPagerTab(R.string.family_activity) {
            FamilyActivityFragment.newInstance(familyId)
        }
        val items = java.util.ArrayList<ViewPagerTab>()
        items.add(familySquareTab)
        items.add(contributionTab)
        items.add(activityTab)
        // A contribution type with no tab asked for opens the contribution tab, which shows that board.
        val pos = if (bottomTabPos == -1 && contributeType > 0) CONTRIBUTE_POSITION else bottomTabPos
        itemList.removeAt(POS_FAMILY_BOTTOM_TAB)
        // Appending is correct only because the removed slot is the last one: index 4 becomes the
        // fifth item again.
        itemList.add(FamilyViewPagerTabs(items, pos))
        binding.rvList.post { adapter.notifyItemChanged(POS_FAMILY_BOTTOM_TAB) }
        // Scrolls to the tab row when a tab was requested or a contribution type is set. Example:
        // bottomTabPos -1 with contributeType 2 opens tab 1 and scrolls.
        if (bottomTabPos != -1 || contributeType > 0) {
            binding.rvList.scrollToPosition(POS_FAMILY_BOTTOM_TAB)
        }
    }

    private fun showJoinButton(isShow: Boolean) {
        // The button is hidden whenever FamilyModule reports family info, even when the caller
        // asks to show it.
        binding.joinFamilyButton.visibility = if (!isShow || FamilyModule.getFamilyInfo() != null) View.GONE else View.VISIBLE
    }

    private fun showJoinButtonStatus(familyInfo: FamilyInfo) {
        // 显示家族等级门槛与加入家族字样
        if (familyInfo.levelLimit > 0) {
            // A positive levelLimit, for example 3, is formatted into the threshold string; 0 or
            // less shows the plain join text.
            binding.joinFamilyButton.text = ResourceUtil.getString(R.string.family_level_limit_can_join, familyInfo.levelLimit)
        } else {
            binding.joinFamilyButton.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_join)
        }
        // The listener is set again on every info emission with that emission's family id.
        binding.joinFamilyButton.setClickListener {
            // 加入家族
            joinFamily(familyInfo.id)
        }
    }

    override fun onFamilyTopFamilyBannerClick() {
        // Delegates to the shared home view model, which owns tab selection.
        familyHomeViewModel.selectSquareTab()
    }

    override fun onFamilyClick(familyId: Long) {
        super.onFamilyClick(familyId)
    }

    override fun onFamilyTaskClick() {
        super.onFamilyTaskClick()
    }

    override fun onFamilyMemberClick(uid: Long) {
        super.onFamilyMemberClick(uid)
    }

    override fun onOperateItemClick(message: FamilyMenuAction) {
        super.onOperateItemClick(message)
    }

    override fun onFamilyMemberListClick(familyId: Long) {
        // Opens the member list route with the clicked family's id.
        Router.createRequest(requireActivity(), "/family/family_member_list").withLong("family_id", familyId).navigate()
    }

    override fun onClickInviteFriendJoinFamily(familyId: Long) {
        super.onClickInviteFriendJoinFamily(familyId)
    }

    override fun onAgreeFamilyJoinApplyClick(member: FamilyJoinApply) {
        super.onAgreeFamilyJoinApplyClick(member)
    }

    override fun onRejectFamilyJoinApplyClick(member: FamilyJoinApply) {
        super.onRejectFamilyJoinApplyClick(member)
    }

    override fun onFamilyAnnouncementClick(text: String) {
        val view = FamilyProfileDialogBinding.inflate(layoutInflater)
        view.tvMessage.text = text
        // The announcement scroll view is capped at 300dp, so long text scrolls inside the dialog.
        view.scrollView.setMaxHeight(300.intToDp())
        val dialog = CommonDialog.Builder()
            .setTitle(ResourceUtil.getString(R.string.family_detail_profile))
            .setView(view.root)
            .setConfirmText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_confirm))
            .setCancelable(false)
            .setCanceledOnTouchOutside(true)
            .build()
        // Shown on the activity's fragment manager, not on childFragmentManager.
        dialog.show(requireActivity().supportFragmentManager)
    }

    override fun onFamilyLevelClick(level: Int) {
        // The id comes from the shared home view model, not from this fragment's own field.
        // Example: level 5 and id 100 give "?familyLevel=5&familyId=100".
        val familyId = familyHomeViewModel.familyId
        Router.createRequest(requireContext(), "/web/full_screen").withString("extra_url", WebUrls.familyLevelUrl + "?familyLevel=$level&familyId=$familyId").navigate()
    }

    override fun onFamilyRankingClick(tabPos: Int) {
        val familyId = familyHomeViewModel.familyId
        // Builds the ranking page URL from tabPos and the shared familyId, for example
        // "?tab=1&familyId=100".
        Router.createRequest(requireContext(), "/web/full_screen").withString("extra_url", WebUrls.familyMemberUrl + "?tab=${tabPos}&familyId=$familyId").navigate()
    }

    override fun onMemberMoreClick(info: FamilyContributionInfo) {
        super.onMemberMoreClick(info)
    }

    override fun onFamilyMedalClick(item: FamilyMedal) {
        super.onFamilyMedalClick(item)
        // The dialog is created through its no-arg constructor, receives the medal as the
        // "family_medal" parcelable, and is shown on the child fragment manager.
        FamilyMedalDialog::class.java.newInstance().apply {
            arguments = Bundle().apply {
                putParcelable("family_medal", item)
            }
            show(this@FamilyDetailFragment.childFragmentManager)
        }
    }

}
