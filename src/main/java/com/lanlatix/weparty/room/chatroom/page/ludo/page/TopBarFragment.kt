/*
 * Top bar of the Ludo room screen: it wires four icon buttons to actions (a reward popup,
 * expanding the chat panel, refreshing the chat room and a settings popup), registers a gift
 * component on rvGift and keeps tvMember filled from the member view model. The two popups live in
 * fields, and opening either one first dismisses its earlier instance. Both popups are closed and
 * cleared when the flow state reaches MATCH and when the view is destroyed. Room game and flow
 * state are shared through activity-scoped view models, while member data is scoped to this
 * fragment.
 */
package com.lanlatix.weparty.room.chatroom.page.ludo.page

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.gift.comp.SendGiftComp
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.gamehub.ludo.LudoModule
import com.lanlatix.weparty.module.gamehub.ludo.data.GameRuleTab
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameMode
import com.lanlatix.weparty.module.room.data.RoomChatMessagePanelStatus
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.chatroom.comp.RoomGameSetting
import com.lanlatix.weparty.room.chatroom.comp.createRankRewardPopup
import com.lanlatix.weparty.room.chatroom.comp.createSettingPopup
import com.lanlatix.weparty.room.chatroom.page.ludo.viewmodel.LudoFlowViewModel
import com.lanlatix.weparty.room.chatroom.page.ludo.viewmodel.LudoRoomGameState
import com.lanlatix.weparty.room.databinding.FragmentRoomGameLudoTopbarBinding
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.sound.manager.soundManager
import com.lanlatix.weparty.viewmodel.parentFragmentViewModels
import app.room.viewmodel.ChatRoomViewModel
import app.util.resource.ResourceUtil
import ludo.dialog.GamingState as LudoGamingState
import web.links.WebUrls
import popup.Popup

class TopBarFragment : BaseFragment(R.layout.fragment_room_game_ludo_topbar) {

    private val binding by viewBinding { FragmentRoomGameLudoTopbarBinding.bind(it) }

    /**
     * Built lazily on first use and needs an attached activity at that moment; the result is
     * nullable, so every use goes through ?.
     */
    private val ludoViewModel by lazy { LudoModule.observeStatus(requireActivity()) }

    // Shared with the enclosing ChatRoomFragment, falling back to the activity
    private val eventViewModel by parentFragmentViewModels<ChatRoomViewModel>(ChatRoomFragment::class.java)

    /**
     * Scoped to this fragment, so it is recreated with the fragment rather than shared with
     * sibling fragments.
     */
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    /**
     * Activity-scoped, so panel status and current game info are the same instance other fragments
     * in this activity see.
     */
    private val roomGameViewModel by activityViewModels<RoomGameViewModel> { RoomViewModelFactory() }

    private val ludoFlowViewModel by activityViewModels<LudoFlowViewModel> { RoomViewModelFactory() }

    /**
     * At most one instance of each popup is kept; reopening replaces it.
     */
    private var settingWindow: Popup? = null
    private var trophyWindow: Popup? = null

    private fun goChatRoom() {
        eventViewModel.refresh()
    }

    private fun showChatPanel() {
        roomGameViewModel.setPanelStatus(RoomChatMessagePanelStatus.Expanding)
    }

    private fun showMemberCount(adminUid: Long) {
        binding.tvMember.text = "$adminUid"
    }

    private fun showSetting() {
        // Closing the earlier popup first keeps repeated taps from stacking windows.
        settingWindow?.dismiss()
        // Anchored to ivSetting and told whether the chat panel is visible; the lambda receives
        // the setting the user picked.
        settingWindow = createSettingPopup(Game.LUDO, context, binding.ivSetting, roomGameViewModel.isPanelVisible) {
            when (it) {
                RoomGameSetting.SOUND -> soundManager().toggleSound()
                RoomGameSetting.VIBRATION -> soundManager().toggleVibration()
                // Skipped entirely when the fragment is no longer attached to an activity.
                RoomGameSetting.RULE -> activity?.let { activity ->
                    val tab = GameRuleTab.fromMode(LudoGameMode.fromGameMode(roomGameViewModel.fetchCurrentGameInfo()?.gameMode)).tab
                    // The rule page is opened on a tab chosen from the current game mode, e.g. a
                    // tab value of 2 yields a URL ending in "?index=2".
                    Router.request(activity, "/web/full_screen").withString("extra_url", "${WebUrls.ludoRuleUrl}?index=${tab}").navigate()
                }
                RoomGameSetting.EXIT -> {
                    val content = CharSequenceUtil.toCharSequence(ResourceUtil.getString(R.string.room_game_exit_game_tip))
                    // Shown through childFragmentManager, so the dialog's lifetime follows this
                    // fragment.
                    CommonDialog.Builder()
                        .setTitle(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_tips))
                        .setContent(content)
                        .setPositiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_yes))
                        .setNegativeText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_no))
                        .onPositiveClick {
                            // When the Ludo module supplied no view model, the exit call is
                            // skipped but the chat room is still refreshed.
                            ludoViewModel?.exitGame()
                            eventViewModel.refresh()
                        }
                        .show(childFragmentManager)
                }
                else -> {}
            }
        }
    }

    private fun showTrophy() {
        trophyWindow?.dismiss()
        // With no current game info the popup is still shown, just with an empty reward list.
        val rewards = roomGameViewModel.fetchCurrentGameInfo()?.gameRewardInfoList ?: emptyList()
        trophyWindow = createRankRewardPopup(Game.LUDO, context, binding.ivTrophy, rewards)
    }

    override fun initComponents() {
        super.initComponents()
        SendGiftComp(this, binding.rvGift).register()
    }

    override fun initViews() {
        super.initViews()
        binding.ivTrophy.setOnClickListener { showTrophy() }
        binding.ivMessage.setOnClickListener { showChatPanel() }
        binding.ivChat.setOnClickListener { goChatRoom() }
        binding.ivSetting.setOnClickListener { showSetting() }
        // Seeds tvMember with getRoomId() before any LiveData emission; the adminUidLiveData
        // observer below overwrites it once it emits.
        showMemberCount(memberViewModel.getRoomId())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        memberViewModel.adminUidLiveData.observe(viewLifecycleOwner) {
            showMemberCount(it!!)
        }
        // Only GamingState dialog events marked as coming from the engine open the reward popup;
        // every other event is ignored.
        ludoViewModel?.dialogEvents?.observePending(viewLifecycleOwner) {
            val gamingState = it as? LudoGamingState ?: return@observePending
            val fromEngine = gamingState.fromEngine
            if (fromEngine) {
                showTrophy()
            }
        }
        ludoFlowViewModel.state.observe(viewLifecycleOwner) {
            // Entering MATCH closes any open popup and drops the references so a later open starts
            // fresh.
            if (it == LudoRoomGameState.MATCH) {
                trophyWindow?.dismiss()
                trophyWindow = null
                settingWindow?.dismiss()
                settingWindow = null
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The popups are anchored to views of this layout, so they are closed when the view is
        // destroyed; the fields are cleared because the fragment can outlive its view.
        trophyWindow?.dismiss()
        trophyWindow = null
        settingWindow?.dismiss()
        settingWindow = null
    }
}
