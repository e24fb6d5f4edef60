/*
 * Builds the top bar of a Ralsatra game room, with a trophy button, a member count, a room button
 * and a settings button over a gift list. Clicks open anchored popups, expand the chat panel or
 * refresh the shared chat room view model. Observers reopen the trophy popup when the game state
 * reports an engine-driven gaming state. They also close both popups when the flow state becomes
 * MATCH. At most one trophy popup and one settings popup are held at a time, and onDestroyView
 * dismisses both.
 */
package com.lanlatix.weparty.room.chatroom.page.ralsatra.page

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import ralsatra.viewmodel.RalsatraViewModel2
import ralsatra.dialog.GamingState as RalsatraGamingState
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.gift.comp.SendGiftComp
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.gamehub.ralsatra.RalsatraModule
import com.lanlatix.weparty.module.room.data.RoomChatMessagePanelStatus
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.chatroom.comp.RoomGameSetting
import com.lanlatix.weparty.room.chatroom.comp.createSettingPopup
import com.lanlatix.weparty.room.chatroom.comp.createRankRewardPopup
import com.lanlatix.weparty.room.chatroom.page.ralsatra.viewmodel.RalsatraFlowViewModel
import com.lanlatix.weparty.room.chatroom.page.ralsatra.viewmodel.RalsatraRoomGameState
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.sound.manager.soundManager
import com.lanlatix.weparty.viewmodel.ParentFragmentViewModelFinder
import app.room.binding.RoomHeaderBinding2
import app.common.data.LazyUtils
import popup.Popup
import app.util.resource.ResourceUtil
import app.room.viewmodel.ChatRoomViewModel
import web.links.WebUrls

class TopBarFragment : BaseFragment(R.layout.fragment_room_game_ralsatra_topbar) {

    private val binding by viewBinding(RoomHeaderBinding2::bind)

    /**
     * Built on first access from the hosting activity; it may be null, and then the state observer
     * and the exit step skip it.
     */
    private val ralsatraViewModel: RalsatraViewModel2? by LazyUtils.unsynchronizedLazy {
        RalsatraModule.createView(requireActivity())
    }

    // Shared with the parent ChatRoomFragment, falling back to the activity
    private val eventViewModel: ChatRoomViewModel by ViewModelLazy(
        ChatRoomViewModel::class,
        {
            val owner: ViewModelStoreOwner =
                ParentFragmentViewModelFinder.find(this, ChatRoomFragment::class.java) ?: activity!!
            owner.viewModelStore
        },
        {
            // Fails fast when the fragment is detached, because the factory needs the application
            // instance.
            val application = activity?.application
                ?: throw IllegalStateException("ViewModel can be accessed only when Fragment is attached")
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        }
    )

    /**
     * This view model is scoped to this fragment, while the two below are activity-scoped and so
     * shared with other fragments in the same activity.
     */
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }
    private val roomGameViewModel by activityViewModels<RoomGameViewModel> { RoomViewModelFactory() }
    private val ralsatraFlowViewModel by activityViewModels<RalsatraFlowViewModel> { RoomViewModelFactory() }

    /**
     * These hold the currently shown popups so that they can be dismissed before a replacement is
     * created, on MATCH, or when the view is torn down.
     */
    private var trophyWindow: Popup? = null
    private var settingWindow: Popup? = null

    override fun initViews() {
        super.initViews()
        binding.run {
            ivTrophy.setOnClickListener { showTrophy() }
            vMember.setOnClickListener { showChatPanel() }
            vRoom.setOnClickListener { goChatRoom() }
            ivSetting.setOnClickListener { showSetting() }
            showMemberCount(memberViewModel.getRoomId())
        }
    }

    override fun initComponents() {
        super.initComponents()
        // The gift component is attached to the gift RecyclerView of this fragment's binding.
        SendGiftComp(this, binding.rvGift).register()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        memberViewModel.adminUidLiveData.observe(viewLifecycleOwner) { showMemberCount(it!!) }
        // The callback acts only when the state is a RalsatraGamingState whose fromEngine flag is
        // true; every other state is ignored.
        ralsatraViewModel?.stateLiveData?.observePending(viewLifecycleOwner) {
            if (it is RalsatraGamingState && it.fromEngine) showTrophy()
        }
        ralsatraFlowViewModel.getState().observe(viewLifecycleOwner) {
            when (it) {
                // Entering MATCH closes both popups and clears the references, so a later show
                // call does not dismiss a window that is already gone.
                RalsatraRoomGameState.MATCH -> {
                    trophyWindow?.dismiss()
                    trophyWindow = null
                    settingWindow?.dismiss()
                    settingWindow = null
                }

                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The popups are anchored to views of this binding, so they are closed here when those
        // views go away.
        trophyWindow?.dismiss()
        trophyWindow = null
        settingWindow?.dismiss()
        settingWindow = null
    }

    private fun showChatPanel() {
        roomGameViewModel.setPanelStatus(RoomChatMessagePanelStatus.Expanding)
    }

    private fun showMemberCount(count: Long) {
        binding.tvMember.text = count.toString()
    }

    private fun showTrophy() {
        trophyWindow?.dismiss()
        // The reward list falls back to an empty list when there is no current game info, so the
        // popup is still created.
        trophyWindow = createRankRewardPopup(
            Game.RALSATRA,
            context,
            binding.ivTrophy,
            roomGameViewModel.fetchCurrentGameInfo()?.gameRewardInfoList ?: emptyList()
        )
    }

    private fun showSetting() {
        settingWindow?.dismiss()
        // The current panel visibility is passed to the popup, and the chosen setting is handled
        // by the lambda below.
        settingWindow = createSettingPopup(Game.RALSATRA, context, binding.ivSetting, roomGameViewModel.isPanelVisible) { setting ->
            when (setting) {
                RoomGameSetting.SOUND -> soundManager().toggleSound()
                RoomGameSetting.VIBRATION -> soundManager().toggleVibration()
                RoomGameSetting.RULE -> {
                    // The rule page opens only while the fragment still has an activity; if it is
                    // detached, the click does nothing.
                    activity?.let { fragmentActivity ->
                        Router.createRequest(fragmentActivity, "/web/full_screen")
                            .putExtra("extra_url", WebUrls.ralsatraRuleUrl)
                            .start()
                    }
                }
                // Exiting first asks for confirmation, and only the positive button triggers the
                // refresh below.
                RoomGameSetting.EXIT -> {
                    val message = CharSequenceUtil.toCharSequence(
                        ResourceUtil.getString(R.string.room_game_exit_game_tip)
                    )
                    CommonDialog.Builder().setTitle(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_tips))
                        .setMessage(message)
                        .setPositiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_yes))
                        .setNegativeText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_no))
                        .setPositiveListener {
                            ralsatraViewModel?.loadingLiveData
                            eventViewModel.refresh()
                        }
                        .show(childFragmentManager)
                }
                else -> {}
            }
        }
    }

    private fun goChatRoom() {
        // This is the same refresh that the confirmed exit performs, but it runs directly and
        // without a dialog.
        eventViewModel.refresh()
    }
}
