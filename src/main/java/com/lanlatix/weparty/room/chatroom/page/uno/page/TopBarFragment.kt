/*
 * Builds the top bar shown over an UNO game in a chat room: trophy, member, room and settings
 * buttons, plus a gift list driven by SendGiftComp. Button taps are passed to shared view models:
 * ChatRoomViewModel for refresh, RoomGameViewModel for panel status and reward data, and the UNO
 * game view model for leaving the game. The two popups are kept in fields so that reopening one,
 * reaching the MATCH state, or destroying the view dismisses the earlier window first. Listeners
 * are set in initViews and observers in observeViewModel, and the observers are bound to
 * viewLifecycleOwner.
 */
package com.lanlatix.weparty.room.chatroom.page.uno.page

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.gift.comp.SendGiftComp
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.gamehub.uno.UnoModule
import com.lanlatix.weparty.module.room.data.RoomChatMessagePanelStatus
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.chatroom.comp.RoomGameSetting
import com.lanlatix.weparty.room.chatroom.comp.createSettingPopup
import com.lanlatix.weparty.room.chatroom.comp.createRankRewardPopup
import com.lanlatix.weparty.room.chatroom.page.uno.viewmodel.UnoFlowViewModel
import com.lanlatix.weparty.room.chatroom.page.uno.viewmodel.UnoRoomGameState
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.sound.manager.soundManager
import com.lanlatix.weparty.viewmodel.ParentFragmentViewModelFinder
import app.uno.UnoGameViewModel
import app.room.viewmodel.ChatRoomViewModel
import app.room.binding.RoomHeaderBinding2 as FragmentRoomGameUnoTopbarBinding
import app.rocket.data.GamingState
import app.common.data.lazyUnsynchronized
import web.links.WebUrls
import app.util.resource.ResourceUtil
import popup.Popup as GamePopupWindow
import com.lanlatix.weparty.room.R as RoomR
import com.lanlatix.weparty.R as AppR

class TopBarFragment : BaseFragment(RoomR.layout.fragment_room_game_uno_topbar) {

    private val binding by viewBinding(FragmentRoomGameUnoTopbarBinding::bind)

    /**
     * Each field holds at most one open popup. It is set back to null on MATCH and in
     * onDestroyView, so no window outlives the views it is anchored to.
     */
    private var settingWindow: GamePopupWindow? = null
    private var trophyWindow: GamePopupWindow? = null

    /**
     * Looked up from the activity through UnoModule and may be null, so every use below is a safe
     * call that does nothing when no UNO view model exists.
     */
    private val unoViewModel: UnoGameViewModel? by lazyUnsynchronized {
        UnoModule.getUnoGameViewModel(requireActivity())
    }

    // Shared with the enclosing ChatRoomFragment, falling back to the activity.
    private val eventViewModel: ChatRoomViewModel by ViewModelLazy(
        ChatRoomViewModel::class,
        storeProducer = {
            ((ParentFragmentViewModelFinder.find(
                this,
                ChatRoomFragment::class.java
            )) ?: activity!!).viewModelStore
        },
        factoryProducer = {
            val application = activity?.application
                ?: throw IllegalStateException("ViewModel can be accessed only when Fragment is attached")
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        }
    )

    /**
     * Only memberViewModel is scoped to this fragment. The other two are activity-scoped, so the
     * panel status set here reaches every fragment that shares this activity.
     */
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }
    private val roomGameViewModel by activityViewModels<RoomGameViewModel> { RoomViewModelFactory() }
    private val unoFlowViewModel by activityViewModels<UnoFlowViewModel> { RoomViewModelFactory() }

    private fun goChatRoom() {
        eventViewModel.refresh()
    }

    private fun showChatPanel() {
        roomGameViewModel.setPanelStatus(RoomChatMessagePanelStatus.Expanding)
    }

    private fun showMemberCount(count: Long) {
        binding.tvMember.text = count.toString()
    }

    private fun showSetting() {
        // The previous settings popup is dismissed before a new one is created, so repeated taps
        // never stack windows.
        settingWindow?.dismiss()
        settingWindow = createSettingPopup(
            Game.UNO,
            context,
            binding.ivSetting,
            roomGameViewModel.isPanelVisible
        ) {
            // Each RoomGameSetting is mapped to an action. Values not listed fall into the empty
            // else branch.
            when (it) {
                RoomGameSetting.SOUND -> {
                    soundManager().toggleSound()
                }

                RoomGameSetting.VIBRATION -> {
                    soundManager().toggleVibration()
                }

                RoomGameSetting.RULE -> {
                    // If the fragment is already detached when the tap arrives, activity is null
                    // and navigation is skipped instead of crashing.
                    activity?.let { activity ->
                        Router.createRequest(activity, "/web/full_screen")
                            .withString("extra_url", WebUrls.unoRuleUrl)
                            .navigate()
                    }
                }

                RoomGameSetting.EXIT -> {
                    // Leaving the game needs confirmation. On confirm, the game is exited first,
                    // then the chat room is refreshed, which is the same call the room button
                    // makes.
                    val tip = CharSequenceUtil.toCharSequence(ResourceUtil.getString(RoomR.string.room_game_exit_game_tip))
                    CommonDialog.Builder().setTitle(ResourceUtil.getString(AppR.string.common_tips))
                        .setMessage(tip)
                        .setPositiveButton(ResourceUtil.getString(AppR.string.common_yes))
                        .setNegativeButton(ResourceUtil.getString(AppR.string.common_no))
                        .setOnConfirm {
                            unoViewModel?.exitGame()
                            eventViewModel.refresh()
                        }
                        .show(childFragmentManager)
                }

                else -> {}
            }
        }
    }

    private fun showTrophy() {
        // The rewards come from the current game info. If that info is null, or its list is null,
        // the popup receives an empty list.
        trophyWindow?.dismiss()
        trophyWindow = createRankRewardPopup(
            Game.UNO,
            context,
            binding.ivTrophy,
            roomGameViewModel.fetchCurrentGameInfo()?.gameRewardInfoList ?: emptyList()
        )
    }

    override fun initComponents() {
        super.initComponents()
        // The gift list is bound to binding.rvGift and registered against this fragment.
        SendGiftComp(this, binding.rvGift).register()
    }

    override fun initViews() {
        super.initViews()

        binding.ivTrophy.setOnClickListener { showTrophy() }
        binding.vMember.setOnClickListener { showChatPanel() }
        binding.vRoom.setOnClickListener { goChatRoom() }
        binding.ivSetting.setOnClickListener { showSetting() }

        showMemberCount(memberViewModel.getRoomId())
    }

    override fun observeViewModel() {
        super.observeViewModel()

        memberViewModel.adminUidLiveData.observe(viewLifecycleOwner) {
            showMemberCount(it)
        }

        // Only GamingState results flagged fromEngine open the trophy popup. Any other result is
        // ignored.
        unoViewModel?.observeRocketResult()?.observePending(viewLifecycleOwner) {
            if (it !is GamingState || !it.fromEngine) return@observePending

            showTrophy()
        }

        unoFlowViewModel.gameState.observe(viewLifecycleOwner) {
            // When the state becomes MATCH, both popups are closed and their references dropped,
            // so neither stays open over the next phase.
            if (it == UnoRoomGameState.MATCH) {
                trophyWindow?.dismiss()
                trophyWindow = null
                settingWindow?.dismiss()
                settingWindow = null
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This runs after super.onDestroyView and repeats the MATCH cleanup, so no popup stays
        // attached to the destroyed view.
        trophyWindow?.dismiss()
        trophyWindow = null
        settingWindow?.dismiss()
        settingWindow = null
    }

}
