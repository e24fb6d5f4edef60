/*
 * Runs the room-list home tab. It holds a two-page pager for popular and own rooms, a row of
 * top-bar entry buttons, and a tab color scheme that follows the current skin. observeViewModel
 * sends banner, new-user gift, sign-in, login-state and player-back-reward results into
 * dialogQueue. showNextDialog shows one queued dialog at a time, and each dialog's dismiss
 * callback clears dialogQueueShowing and pulls the next one. Couple-room info from two view models
 * goes through startCP, which swaps a child entry fragment keyed by roomId. onResume reports a
 * show event, refreshes the relationship room and asks once for home actions.
 */
package com.lanlatix.weparty.room.roomlist

import activity.disableOverScroll
import activity.setGone
import activity.setVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.profile.repo.UserInfoRepo
import app.reward.notify.PlayerBackRewardSource
import app.util.resource.ResourceUtil
import android.os.Bundle
import android.view.View
import couple.CpService
import timelog.trace as start
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.CpRoomInfo
import com.lanlatix.frame.room.data.RoomNoExistError
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.weparty.module.account.AccountLocalService
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import com.lanlatix.weparty.module.operation.luckygameranksettlement.data.PlayerBackRewardItem
import com.lanlatix.weparty.operation.newusergift.data.NewUserGiftData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.skin.data.SkinColorStyle
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import app.room.binding.RoomHomeBinding as FragmentRoomListBinding
import com.lanlatix.weparty.room.roomlist.mine.MyRoomListFragment
import com.lanlatix.weparty.room.roomlist.popular.PopularRoomListFragment
import com.lanlatix.weparty.room.roomlist.stat.RoomTabStatEvent
import com.lanlatix.weparty.room.roomlist.viewmodel.RoomListActionViewModel
import com.lanlatix.weparty.room.roomlist.viewmodel.ShowSignInAction
import com.lanlatix.weparty.storage.AppPref
import com.lanlatix.weparty.widget.skin.getSkinObserveData
import com.lanlatix.weparty.widget.skin.getSkinStyleObserveData
import room.info.RoomRepository
import web.links.WebUrls

/**
 * Tab host fragment whose pager pages come from the inner RoomListPageAdapter; views and listeners
 * are set up in initViews before observers attach.
 */
class RoomListFragment : BaseFragment(R.layout.fragment_room_list) {
    companion object {
        /**
         * Pager positions used by RoomListPageAdapter; any position other than TAB_INDEX_MY gives
         * the popular page and title.
         */
        const val TAB_INDEX_POPULAR = 0
        const val TAB_INDEX_MY = 1
    }

    private val binding by viewBinding(FragmentRoomListBinding::bind)
    /**
     * Declared nullable, so every use is guarded with ?. and a null simply skips the call;
     * resolved on first access, which needs an attached activity for requireActivity.
     */
    private val roomAttrViewModel: RoomRepository? by lazyUnsynchronized { RoomModule.getRoomWidget(requireActivity()) }
    private val profileViewModel: UserInfoRepo? by lazyUnsynchronized { ProfileModule.getProfileViewModel(this) }
    private val homeActionViewModel: RoomListActionViewModel by viewModels()
    /**
     * Makes getHomeAction run at most once per fragment instance even though homeActionIfNeed is
     * called on every resume.
     */
    private var hasHomeAction = false
    /**
     * Dialogs waiting to be shown, taken from the front; most producers append, while the
     * player-back reward dialog is inserted at the head.
     */
    private val dialogQueue = ArrayList<BaseDialogFragment>()
    /**
     * True from the moment a queued dialog is shown until its dismiss callback runs, which blocks
     * showNextDialog meanwhile.
     */
    private var dialogQueueShowing = false
    private lateinit var roomListPageAdapter: RoomListPageAdapter

    /**
     * Read once from the activity intent and passed to getHomeAction; showBindEmailDialog resets
     * it to false.
     */
    private var accountLoginEnter = false

    private val coupleViewModel: CpService? by lazyUnsynchronized { CoupleModule.observeProposal(this) }

    private val operationViewModel: PlayerBackRewardSource? by lazyUnsynchronized { OperationModule.getBannerViewModel(requireActivity()) }

    override fun initViews() {
        // Timing trace marker for this view setup.
        start("tag_time_room_list", "RoomListFragment initViews")
        activity?.apply {
            // Sizes the spacer view to the status bar height so the content below it starts under
            // the bar.
            val layoutParams = binding.spaceStatusBar.layoutParams
            layoutParams.height = DensityUtil.getStatusBarHeight(this)
            binding.spaceStatusBar.layoutParams = layoutParams
        }
        accountLoginEnter = activity?.intent?.getBooleanExtra("extra_account_login", false) ?: false
        // The extra is removed after reading, so a later initViews on the same activity intent
        // reads false instead of treating it as a fresh login entry again.
        activity?.intent?.removeExtra("extra_account_login")
        roomListPageAdapter = RoomListPageAdapter()
        binding.roomListViewPage.apply {
            adapter = roomListPageAdapter
            // With state saving off, the pager starts again at page 0 after recreation, matching
            // the explicit setCurrentItem below.
            isSaveEnabled = false
            (getChildAt(0) as? RecyclerView)?.let {
                it.disableOverScroll()
            }
        }
        // Links the tab strip to the pager and adapter, starting on the popular tab at index 0.
        binding.commonTabLayout.attachViewPager(
            binding.roomListViewPage, roomListPageAdapter, 0
        )
        binding.roomListViewPage.setCurrentItem(0, false)
        binding.ivMessage.visibility = View.GONE
        binding.ivCreateRoom.visibility = View.VISIBLE
        binding.ivCreateRoom.setOnClickListener {
            onRoomCreateClick()
        }

        binding.ivSearch.setOnClickListener {
            activity?.let {
                Router.instance.createRequest(it, "/search")
                    .putInt("extra_scene", 3).go()
            }
        }

        binding.ivMessage.setOnClickListener {
            activity?.let {
                Router.instance.createRequest(it, "/message")
                    .go()
            }
        }
        binding.ivLadyPrivilegeEntry.setOnClickListener {
            activity?.let {
                // Stores the flag before navigating, so loadData stops clearing the profile cache
                // from now on and this entry stays hidden for the current view.
                AppPref.instance.setLadyEntered(true)
                binding.ivLadyPrivilegeEntry.visibility = View.GONE
                Router.instance.createRequest(it, "/web/full_screen")
                    .putString("extra_url", WebUrls.ladyUrl)
                    .go()
            }
        }
        binding.ivHonorEntry.setOnClickListener {
            activity?.let {
                Router.instance.createRequest(it, "/solmeDor")
                    .go()
            }
        }
        // Both observers are bound to the view lifecycle, so skin updates stop when the view is
        // destroyed.
        binding.ivTopBg.observeSkin(viewLifecycleOwner, getSkinObserveData())
        getSkinStyleObserveData().entities.observe(viewLifecycleOwner) {
            onSkinStyleChanged(it.colorStyle)
        }
    }

    override fun isLazyInit(): Boolean = true

    override fun isLazyLoad(): Boolean = true

    override fun loadData() {
        super.loadData()
        // The profile cache is cleared only while the lady entry has never been opened.
        if (!AppPref.instance.isLadyEntered()) {
            profileViewModel?.clearCache()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Only a success carrying true shows the lady entry; a success with false and any other
        // result hide it.
        profileViewModel?.fetchFriendStatus()?.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> binding.ivLadyPrivilegeEntry.visibility = if (it.data) View.VISIBLE else View.GONE
                else -> binding.ivLadyPrivilegeEntry.visibility = View.GONE
            }
        }
        // Each banner list becomes a queued dialog.
        homeActionViewModel.bannerList.observePending(this) {
            showBannerDialog(it)
        }
        homeActionViewModel.newUserGift.observePending(this) {
            // A gift whose roomId is 0 is ignored and no dialog is queued.
            if (it.data.roomId != 0L) {
                showNewUserGift(it.data)
            }
        }
        homeActionViewModel.dialogEvent.observePending(this) {
            showDailySignInRewards(it)
        }
        // Couple-room info arrives from two sources, and both end in startCP.
        roomAttrViewModel?.getCpRoomInfo()?.observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                startCP(it.data)
            }
        }
        // A null from the couple view model triggers a relationship-room refresh, whose result
        // comes back through the roomAttrViewModel observer above.
        coupleViewModel?.getCpRoomInfo()?.observe(viewLifecycleOwner) {
            if (it != null) {
                startCP(it)
            } else {
                roomAttrViewModel?.getRelationShipRoom()
            }
        }
        // Only a false login state queues the bind-email dialog.
        homeActionViewModel.loginState.observePending(this) {
            if (!it) {
                showBindEmailDialog()
            }
        }
        operationViewModel?.playerBackRewardLiveData?.observe(viewLifecycleOwner) {
            // Null notifications are ignored.
            it?.let { notify -> showPlayerBackRewardDialog(notify.rewardItems) }
        }
    }

    private fun onRoomCreateClick() {
        // On success it enters the user's own room with the home-tab source; if the failure is
        // RoomNoExistError it opens room creation; other failures do nothing.
        roomAttrViewModel?.getMyRoomInfo(false)?.observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                activity?.let { context ->
                    Router.instance.createRequest(context, "/room")
                        .putParcelable("extra_enter_room_info",
                            EnterRoomInfo(it.data.roomId, JoinRoomFrom.HOME_TAB.from)
                        ).go()
                }
            } else if (it is Result2.Failure && it.error is RoomNoExistError) {
                activity?.let { context ->
                    Router.instance.createRequest(context, "/room_create").go()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports a room-tab show event on every resume.
        RoomTabStatEvent(CommonEventValue.Action.SHOW).apply {
            pageKey.set(RoomTabStatEvent.Page.ROOM_TAB)
        }.report()
        // The relationship room is refreshed on every resume, and its result feeds startCP.
        roomAttrViewModel?.getRelationShipRoom()

        homeActionIfNeed()
    }

    /**
     * Example: a lucky-game buyer without the auto-open game panel flag returns early with
     * hasHomeAction still false, so the next resume checks again.
     */
    private fun homeActionIfNeed() {
        if (hasHomeAction) return
        val currentUserInfo = ProfileModule.getCurrentUserInfo()
        if (currentUserInfo != null && currentUserInfo.isLuckyGameBuyUser() && !AccountLocalService.hasAutoOpenGamePanel) {
            return
        }
        homeActionViewModel.getHomeAction(accountLoginEnter)
        hasHomeAction = true
    }

    /**
     * DARK makes all three tab colors white and uses the white search icon; LIGHT or null use the
     * normal tab colors with a dark selected color and the black icon; any other style leaves the
     * views unchanged.
     */
    private fun onSkinStyleChanged(style: SkinColorStyle?) {
        when (style) {
            SkinColorStyle.DARK -> {
                val darkStyle = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white)
                binding.commonTabLayout.updateColors(darkStyle, darkStyle, darkStyle)
                binding.ivSearch.setImageResource(com.lanlatix.weparty.R.drawable.home_serch_white_icon)
            }
            SkinColorStyle.LIGHT, null -> {
                binding.commonTabLayout.updateColors(
                    ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_tab_normal),
                    ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_tab_normal),
                    ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_313131)
                )
                binding.ivSearch.setImageResource(com.lanlatix.weparty.R.drawable.home_serch_black_icon)
            }
            else -> Unit
        }
    }

    private fun showBannerDialog(bannerList: List<BannerInfo>) {
        val dialog = Router.instance.createInstanceByPath("/operation/bannerDialog") as BaseDialogFragment?
        if (dialog != null) {
            val args = Bundle()
            args.putParcelableArrayList("extra_banners", bannerList as ArrayList<BannerInfo>)
            dialog.arguments = args
            // The dismiss callback releases the queue and moves on to the next dialog.
            dialog.setDismissCallback {
                dialogQueueShowing = false
                showNextDialog()
            }
            dialogQueue.add(dialog)
            showNextDialog()
        }
    }

    private fun showBindEmailDialog() {
        // Reset here so any later getHomeAction call passes false.
        accountLoginEnter = false
        val bindEmailDialog = Router.instance.createInstanceByPath("/operation/email/bind_dialog") as BaseDialogFragment?
        if (bindEmailDialog != null) {
            bindEmailDialog.setDismissCallback {
                dialogQueueShowing = false
                showNextDialog()
            }
            dialogQueue.add(bindEmailDialog)
            showNextDialog()
        }
    }

    private fun showDailySignInRewards(dailySignInAction: ShowSignInAction) {
        // entry
        if (dailySignInAction.data.showEntry) {
            // The entry fragment is added under the "TelteVioEntry" tag, so the else branch can
            // find and remove it.
            val fragment = Router.instance.createInstanceByPath("/operation/sign_in_reward_entry") as BaseFragment?
            fragment?.let {
                val args = Bundle()
                args.putBoolean("extra_today_is_sign_in", dailySignInAction.data.isSignIn)
                it.arguments = args
                childFragmentManager.beginTransaction().add(R.id.sign_in_fragment, fragment, "TelteVioEntry").commit()
            }
        } else {
            // remove entry
            val fragment = childFragmentManager.findFragmentByTag("TelteVioEntry")
            fragment?.let {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
        }
        // dialog
        if (dailySignInAction.data.showEntry && dailySignInAction.data.showDialog) {
            val dialog = Router.instance.createInstanceByPath("/operation/sign_in_reward_dialog") as BaseDialogFragment?
            if (dialog != null) {
                val args = Bundle()
                // Copied into an ArrayList because putParcelableArrayList takes that type.
                val rewards = java.util.ArrayList(dailySignInAction.data.rewards)
                args.putParcelableArrayList("extra_reward_info", rewards)
                args.putBoolean("extra_today_is_sign_in", dailySignInAction.data.isSignIn)
                dialog.arguments = args
                dialog.setDismissCallback {
                    dialogQueueShowing = false
                    showNextDialog()
                }
                dialogQueue.add(dialog)
                showNextDialog()
            }
        }
    }

    private fun showNewUserGift(newUserGift: NewUserGiftData) {
        val dialog = Router.instance.createInstanceByPath("/operation/newUserGift") as BaseDialogFragment?
        if (dialog != null) {
            val arguments = Bundle()
            arguments.putParcelable("extra_new_user_gift", newUserGift)
            dialog.arguments = arguments
            dialog.setDismissCallback {
                dialogQueueShowing = false
                showNextDialog()
            }
            dialogQueue.add(dialog)
            showNextDialog()
        }
    }

    private fun showNextDialog() {
        if (dialogQueueShowing) return
        // Takes the oldest queued dialog; with an empty queue the flag stays false, so the next
        // enqueue shows at once.
        val dialog = dialogQueue.removeFirstOrNull()
        if (dialog != null) {
            dialog.show(childFragmentManager)
            dialogQueueShowing = true
        }
    }

    /**
     * Room id of the couple entry fragment last added; it starts at 0 and is kept while the
     * container is hidden.
     */
    private var roomId: Long = 0

    /**
     * Example: with roomId 0, info for room 5 adds a fragment and sets roomId to 5; room 5 again
     * only shows the container; a password-protected or null info hides it without clearing
     * roomId.
     */
    private fun startCP(cpRoomInfo: CpRoomInfo?) {
        if (cpRoomInfo == null || cpRoomInfo.setPassword) {
            binding.coupleInFragment.setGone()
            return
        }
        if (roomId == cpRoomInfo.roomId) {
            binding.coupleInFragment.setVisible()
            return
        }
        // Any earlier couple entry is popped, including its own back-stack entry, before the
        // fragment for the new room is added.
        if (childFragmentManager.findFragmentByTag("/couple_entry") != null) {
            childFragmentManager.popBackStack("/couple_entry", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // roomId is set even when the router returns no fragment, so a repeat of the same room
        // then only shows the container.
        roomId = cpRoomInfo.roomId
        val fragment = Router.instance.createInstanceByPath("/couple_entry") as BaseFragment?
        fragment?.let {
            val args = Bundle()
            args.putLong("extra_roomId", cpRoomInfo.roomId)
            args.putString("extra_url", cpRoomInfo.userAvatarUrl)
            fragment.arguments = args
            childFragmentManager.beginTransaction().add(R.id.couple_in_fragment, fragment, "/couple_entry").addToBackStack(
                "/couple_entry"
            ).commit()
        }
        if (!binding.coupleInFragment.isShown) {
            binding.coupleInFragment.setVisible()
        }
    }

    private fun showPlayerBackRewardDialog(rewardItems: List<PlayerBackRewardItem>) {
        val dialog = Router.instance.createInstanceByPath("/operation/player_back_reward") as BaseDialogFragment?
        if (dialog != null) {
            val args = Bundle()
            args.putParcelableArrayList("extra_reward_list", ArrayList(rewardItems))
            dialog.arguments = args
            dialog.setDismissCallback {
                dialogQueueShowing = false
                showNextDialog()
            }
            // Inserted at the head so it jumps ahead of waiting dialogs; a dialog already on
            // screen is not interrupted.
            dialogQueue.add(0, dialog)
            showNextDialog()
        }
    }

    /**
     * Fragment-state adapter owned by this fragment that builds a fresh page fragment for each
     * position.
     */
    inner class RoomListPageAdapter : BaseFragmentStateAdapter(this@RoomListFragment) {
        override fun getPageTitle(position: Int): String {
            return if (position == TAB_INDEX_MY) {
                ResourceUtil.getString(R.string.room_list_tab_my)
            } else {
                ResourceUtil.getString(R.string.room_list_tab_popular)
            }
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == TAB_INDEX_MY) {
                MyRoomListFragment()
            } else {
                PopularRoomListFragment()
            }
        }

        /**
         * Two fixed pages, matching TAB_INDEX_POPULAR and TAB_INDEX_MY.
         */
        override fun getItemCount(): Int = 2
    }
}
