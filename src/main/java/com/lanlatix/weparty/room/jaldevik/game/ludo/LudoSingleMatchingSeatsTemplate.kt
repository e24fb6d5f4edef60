/*
 * Drives the single operation button of a four-seat Ludo matching panel, switching it between
 * Join, Cancel and Start from the current user's role and seat. Two seat observers feed it:
 * audience members get Join or Cancel depending on whether they hold a game mic, while owners and
 * permitted admins get Start, enabled only when the occupied game-mic count is one LudoPlayerCount
 * recognises. canStartGame caches that last result, so role or admin-permission changes can redraw
 * Start without fresh seat data. Clicks dispatch on opButtonType to a join, exit or start request,
 * and each result is passed to showFailure.
 */
package com.lanlatix.weparty.room.jaldevik.game.ludo

import activity.setVisible
import androidx.core.view.isVisible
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
import com.lanlatix.weparty.room.jaldevik.game.BaseGameMatchingSeatView
import com.lanlatix.weparty.room.jaldevik.game.BaseGameMatchingSeatsTemplate
import app.room.binding.LudoSingleMatchingBinding
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper.showFailure
import viewmodel.ToastHelper.showToastRes

class LudoSingleMatchingSeatsTemplate : BaseGameMatchingSeatsTemplate(com.lanlatix.weparty.room.R.layout.ludo_single_matching_seats_template) {

    private val binding: LudoSingleMatchingBinding by viewBinding(LudoSingleMatchingBinding::bind)

    private val adminPermissionViewModel by lazy {
        RoomModule.getRoomPopupView(requireActivity())
    }

    override val game: Game
        get() = Game.LUDO

    private fun audienceObserve() {
        viewModel.getSeatInfoLiveData().observe(viewLifecycleOwner) { seat ->
            updateAudienceStatus(seat)
        }
    }

    /**
     * Null until the first mic-seat emission for an owner or admin; the role-change path treats
     * null like false, so Start stays disabled until seats have been counted.
     */
    private var canStartGame: Boolean? = null

    /**
     * Read by onOpButtonClicked to choose the action, and set only through updateOpButton.
     */
    private var opButtonType: OPButtonType? = OPButtonType.Join
    private fun ownerOrAdminObserve() {
        viewModel.getMicSeatsInfoLiveData().observe(viewLifecycleOwner) { seats ->
            if (!memberViewModel.isCurrentUserAudience() && (!memberViewModel.isCurrentUserAdmin() || RoomAdminPermissionSetting.hasPermission(AdminPermissionSetting.CASUAL_GAME))) {
                // owner admin
                val count =
                    seats.count { !it.value.isSeatEmpty && MicIndex.isGameMic(it.key) }
                // Any occupied count for which fromCount returns null leaves Start visible but
                // disabled.
                if (LudoPlayerCount.fromCount(count) != null) {
                    canStartGame = true
                    updateOpButton(OPButtonType.Start, true)
                } else {
                    canStartGame = false
                    updateOpButton(OPButtonType.Start, false)
                }
            } else {
                // audience
                val mySelf = seats[viewModel.findMicIndex(AccountModule.getUid()).index]
                updateAudienceStatus(mySelf)
            }
        }
    }

    private fun updateAudienceStatus(mySelf: JaldeVikInfo?) {
        if (!memberViewModel.isCurrentUserAudience()) return
        if (mySelf == null) {
            // No seat join button
            updateOpButton(OPButtonType.Join)
        } else {
            // Have a seat, cancel button
            if (!MicIndex.isGameMic(mySelf.micIndex)) return
            updateOpButton(OPButtonType.Cancel)
        }
    }

    private fun updateOpButton(type: OPButtonType, enabled: Boolean = true) {
        // Every update makes the button visible, so it first appears after the first seat or role
        // update.
        binding.opBtn.setVisible()
        opButtonType = type
        binding.opBtn.isEnabled = enabled
        when (type) {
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
            MemberRoomRole.OWNER -> {
                updateOpButton(OPButtonType.Start, canStartGame == true)
            }

            MemberRoomRole.ADMIN -> {
                // Without CASUAL_GAME permission an admin's button is left unchanged.
                if (!RoomAdminPermissionSetting.hasPermission(AdminPermissionSetting.CASUAL_GAME)) {
                    return
                }
                updateOpButton(OPButtonType.Start, canStartGame == true)
            }

            MemberRoomRole.AUDIENCE -> {
                if (MicIndex.isGameMic(viewModel.findMicIndex(AccountModule.getUid()).index)) {
                    updateOpButton(OPButtonType.Cancel)
                }else {
                    updateOpButton(OPButtonType.Join)
                }
            }

            else -> {}
        }
    }

    override fun initComponents() {
        super.initComponents()
        // The match guide receives findEmptySeat as its seat supplier.
        RoomGameMatchGuideComp(this, ::findEmptySeat).register()
    }

    // First visible, empty and unlocked game seat, for the match guide
    private fun findEmptySeat(): BaseGameMatchingSeatView? {
        // The range is inclusive and scanned in ascending order, so the lowest-index free seat is
        // returned first.
        for (index in MicIndex.MIC_100.index..MicIndex.MIC_103.index) {
            val seatView = getSeatView(index)
            if (seatView?.isVisible == true) {
                val micInfo = seatView.jaldeVikInfo
                if (micInfo != null && micInfo.isSeatEmpty && !micInfo.isLock) {
                    return seatView
                }
            }
        }
        return null
    }

    override fun initViews() {
        super.initViews()
        binding.opBtn.setOnClickListener {
            onOpButtonClicked()
        }
    }

    override fun enableOpBtn(enabled: Boolean) {
        binding.opBtn.isEnabled = enabled
    }

    private fun onOpButtonClicked() {
        when (opButtonType) {
            OPButtonType.Join -> {
                // Join is refused once the occupied seats reach the four-player count.
                if (roomGameViewModel.getOccupiedSeats().size >= LudoPlayerCount.PLAYER_4.count) {
                    showToastRes(R.string.common_game_full)
                    return
                }
                if (LevelModule.isLevelEnabled()) {
                    return
                }
                // The seat is not chosen here; MicIndex.ASSIGN_BY_REMOTE is passed instead of a
                // specific mic.
                viewModel.joinRoomGameMatching(game.type, MicIndex.ASSIGN_BY_REMOTE, AccountModule.getUid())
                    .observe(viewLifecycleOwner) {
                        showFailure(it)
                    }
            }

            OPButtonType.Cancel -> {
                // The exit request uses the mic index currently found for this user.
                viewModel.exitRoomGameMatching(game.type, viewModel.findMicIndex(AccountModule.getUid()), AccountModule.getUid()).observe(viewLifecycleOwner) {
                    showFailure(it)
                }
            }

            OPButtonType.Start -> {
                roomGameViewModel.startRoomGame().observe(viewLifecycleOwner) {
                    showFailure(it)
                }
            }
            else -> {
            }
        }
    }

    override fun bindSeatViews() {
        // mic1 to mic4 map to MIC_100 to MIC_103, the same range findEmptySeat scans.
        setSeatView(MicIndex.MIC_100, binding.mic1)
        setSeatView(MicIndex.MIC_101, binding.mic2)
        setSeatView(MicIndex.MIC_102, binding.mic3)
        setSeatView(MicIndex.MIC_103, binding.mic4)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        audienceObserve()
        ownerOrAdminObserve()
        // Role changes rebuild the button from the cached canStartGame instead of recounting
        // seats.
        memberViewModel.roleChangeLiveData.observe(viewLifecycleOwner) {
            updateOpButtonWhenRoleOrPermissionChanged()
        }
        // When getRoomPopupView gives null, only role changes refresh the button.
        adminPermissionViewModel?.shareEnabledLive?.observe(viewLifecycleOwner) {
            updateOpButtonWhenRoleOrPermissionChanged()
        }
    }
}
