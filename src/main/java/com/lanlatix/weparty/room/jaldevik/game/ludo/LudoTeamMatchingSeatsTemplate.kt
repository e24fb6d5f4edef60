/*
 * Drives the four-seat Ludo team matching panel: it binds four game mic seats, keeps one operation
 * button labelled Join, Cancel or Start, and sends the button's clicks to matching or game-start
 * calls. Seat data arrives through two LiveData streams: one for audiences, and one that counts
 * occupied game seats for owners and admins. Both streams end in updateOpButton, which stores the
 * chosen type in opButtonType so the click listener knows which action to run. canStartGame keeps
 * the last seat-count verdict, so role or permission changes can redraw Start without fresh seat
 * data.
 */
package com.lanlatix.weparty.room.jaldevik.game.ludo

import activity.setVisible
import android.view.View
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoPlayerCount
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.chatroom.comp.RoomGameMatchGuideComp
import com.lanlatix.weparty.room.data.AdminPermissionSetting
import com.lanlatix.weparty.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.weparty.room.jaldevik.game.BaseGameMatchingSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.game.BaseGameMatchingSeatsTemplate.OPButtonType
import app.room.binding.LudoTeamMatchingBinding as LudoTeamMatchingSeatsTemplateBinding
import viewmodel.ToastHelper

class LudoTeamMatchingSeatsTemplate @JvmOverloads constructor() : BaseGameMatchingSeatsTemplate(com.lanlatix.weparty.room.R.layout.ludo_team_matching_seats_template) {

    override val game: Game = Game.LUDO

    private val binding by viewBinding(LudoTeamMatchingSeatsTemplateBinding::bind)

    private val adminPermissionViewModel by lazy {
        RoomModule.getRoomPopupView(requireActivity())
    }

    /**
     * Stays null until the owner/admin seat stream has fired once; readers compare it with true,
     * so an unknown count leaves Start disabled.
     */
    private var canStartGame : Boolean? = null
    /**
     * Starts as Join, so a click before any seat update tries to join; each updateOpButton call
     * overwrites it.
     */
    private var opButtonType: OPButtonType? = OPButtonType.Join

    /**
     * 观众处理
     */
    private fun audienceObserve() {
        viewModel.getSeatInfoLiveData().observe(viewLifecycleOwner) { updateAudienceStatus(it) }
    }

    /**
     * 房主&管理员
     */
    private fun ownerOrAdminObserve() {
        // Audiences, and admins without the casual-game permission, fall back to the audience path
        // with their own seat entry; everyone else gets Start, enabled only when the game seats
        // hold four players.
        viewModel.getMicSeatsInfoLiveData().observe(viewLifecycleOwner) { info ->
            if (memberViewModel.isCurrentUserAudience() || (memberViewModel.isCurrentUserAdmin() && !RoomAdminPermissionSetting.hasPermission(AdminPermissionSetting.CASUAL_GAME))) {
                // The user's mic index is the map key; if the map has no entry for it, null is
                // passed and the button shows Join.
                updateAudienceStatus(info[viewModel.findMicIndex(AccountModule.getUid()).index])
            } else {
                // Only filled seats on game mics count, e.g. three filled game seats plus one
                // filled non-game seat give 3, so Start stays disabled.
                val playerCount = info.entries.count { !it.value.isSeatEmpty && MicIndex.isGameMic(it.key) }
                if (LudoPlayerCount.fromCount(playerCount) == LudoPlayerCount.PLAYER_4) {
                    canStartGame = true
                    updateOpButton(OPButtonType.Start)
                } else {
                    canStartGame = false
                    updateOpButton(OPButtonType.Start, false)
                }
            }
        }
    }

    private fun updateAudienceStatus(micInfo: JaldeVikInfo?) {
        // Owners and admins return here, so only audiences get Join or Cancel from this path.
        if (!memberViewModel.isCurrentUserAudience()) return
        if (micInfo == null) {
            updateOpButton(OPButtonType.Join)
        } else {
            // A seat on a non-game mic leaves the button as it was.
            if (!MicIndex.isGameMic(micInfo.micIndex)) return
            updateOpButton(OPButtonType.Cancel)
        }
    }

    private fun updateOpButton(opButtonType: OPButtonType, enabled: Boolean = true) {
        // Each update shows the button and resets enabled, so Join and Cancel come back enabled
        // after a disabled Start.
        binding.opBtn.setVisible()
        this.opButtonType = opButtonType
        binding.opBtn.isEnabled = enabled
        when (opButtonType) {
            OPButtonType.Join -> {
                binding.opBtn.text = ResourceUtil.getString(R.string.common_join)
            }
            OPButtonType.Cancel -> {
                binding.opBtn.text = ResourceUtil.getString(R.string.commonui_cancel)
            }
            OPButtonType.Start -> {
                binding.opBtn.text = ResourceUtil.getString(R.string.common_start)
            }
            else -> {}
        }
    }

    private fun updateOpButtonWhenRoleOrPermissionChanged() {
        when (memberViewModel.getMemberRole(AccountModule.getUid())) {
            // Uses the cached verdict; a null or false canStartGame disables Start.
            MemberRoomRole.OWNER -> updateOpButton(OPButtonType.Start, canStartGame == true)
            MemberRoomRole.ADMIN -> {
                // An admin without the casual-game permission keeps whatever button was shown
                // before.
                if (!RoomAdminPermissionSetting.hasPermission(AdminPermissionSetting.CASUAL_GAME)) return
                updateOpButton(OPButtonType.Start, canStartGame == true)
            }
            MemberRoomRole.AUDIENCE -> {
                val info = viewModel.findMicIndex(AccountModule.getUid())
                // An audience member already on a game mic gets Cancel; otherwise Join.
                if (MicIndex.isGameMic(info.index)) {
                    updateOpButton(OPButtonType.Cancel)
                } else {
                    updateOpButton(OPButtonType.Join)
                }
            }
            else -> {}
        }
    }

    override fun bindSeatViews() {
        // Maps the four game mics in order to the views mic1 to mic4; the guide loop in
        // initComponents walks this same index range.
        setSeatView(MicIndex.MIC_100, binding.mic1)
        setSeatView(MicIndex.MIC_101, binding.mic2)
        setSeatView(MicIndex.MIC_102, binding.mic3)
        setSeatView(MicIndex.MIC_103, binding.mic4)
    }

    override fun enableOpBtn(enable: Boolean) {
        binding.opBtn.isEnabled = enable
    }

    override fun initComponents() {
        super.initComponents()

        // 麦位引导
        RoomGameMatchGuideComp(this) {
            // 引导第一个没人的麦位
            for (index in MicIndex.MIC_100.index .. MicIndex.MIC_103.index) {
                // The guide target is the first seat view that is visible, empty and unlocked;
                // null is returned when every seat fails one of these tests.
                val view = getSeatView(index)
                if (view == null || view.visibility != View.VISIBLE) {
                    continue
                }
                val info = view.jaldeVikInfo
                if (info == null || !info.isSeatEmpty || info.isLock) {
                    continue
                }
                return@RoomGameMatchGuideComp view
            }
            return@RoomGameMatchGuideComp null
        }.register()
    }

    override fun initViews() {
        super.initViews()
        binding.opBtn.setOnClickListener {
            when (opButtonType) {
                OPButtonType.Join -> {
                    // Local check: four occupied seats already means the game is full, so a toast
                    // is shown and no request is sent.
                    if (roomGameViewModel.getOccupiedSeats().size >= LudoPlayerCount.PLAYER_4.count) {
                        ToastHelper.showToastRes(R.string.common_game_full)
                        return@setOnClickListener
                    }
                    // When LevelModule.isLevelEnabled returns true, the join click stops here.
                    if (LevelModule.isLevelEnabled()) return@setOnClickListener
                    // The seat is picked remotely; each result the call emits is handed to
                    // showFailure.
                    viewModel.joinRoomGameMatching(game.type, MicIndex.ASSIGN_BY_REMOTE, AccountModule.getUid()).observe(viewLifecycleOwner) {
                        ToastHelper.showFailure(it)
                    }
                }
                OPButtonType.Cancel -> {
                    // Leaves matching from the mic index the user holds at click time.
                    viewModel.exitRoomGameMatching(game.type, viewModel.findMicIndex(AccountModule.getUid()), AccountModule.getUid()).observe(viewLifecycleOwner) {
                        ToastHelper.showFailure(it)
                    }
                }
                OPButtonType.Start -> {
                    roomGameViewModel.startRoomGame().observe(viewLifecycleOwner) {
                        ToastHelper.showFailure(it)
                    }
                }
                else -> {}
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // 观众
        audienceObserve()
        // 房主&管理员
        ownerOrAdminObserve()
        // 角色变更
        memberViewModel.roleChangeLiveData.observe(viewLifecycleOwner) {
            // Role changes and admin permission changes both redraw the button from the cached
            // state.
            updateOpButtonWhenRoleOrPermissionChanged()
        }
        // 管理员权限变更
        adminPermissionViewModel?.shareEnabledLive?.observe(viewLifecycleOwner) {
            updateOpButtonWhenRoleOrPermissionChanged()
        }
    }
}
