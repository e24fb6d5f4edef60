/*
 * Builds the UNO matching screen: four seat views for MIC_100 to MIC_103 and one operation button
 * that switches between Join, Cancel and Start. The mode is decided from the current user's room
 * role, their own seat and the admin casual-game permission. Seat LiveData observers and role or
 * permission observers all funnel into updateOpButton, which records the mode in opButtonType. The
 * click handler later dispatches on that mode. The seats observer caches whether the game can
 * start in canStartGame, and the role-change path reuses that cached value.
 */
package com.lanlatix.weparty.room.jaldevik.game.uno

import activity.setVisible
import android.view.View
import app.room.binding.UnoMatchingBinding as UnoMatchingSeatsTempleBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.gamehub.uno.data.UnoPlayerCount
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
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

class UnoMatchingSeatsTemplate: BaseGameMatchingSeatsTemplate(com.lanlatix.weparty.room.R.layout.uno_matching_seats_temple) {

    private val binding by viewBinding(UnoMatchingSeatsTempleBinding::bind)

    /**
     * Lazy, so requireActivity is only called on first use after the view exists; the result may
     * be null, hence the safe calls at its use.
     */
    private val adminPermissionViewModel by lazy {
        RoomModule.getRoomPopupView(requireActivity())
    }

    override val game: Game
        get() = Game.UNO

    /**
     * Written only by updateOpButton and read by the click handler, so the click action always
     * matches the label last shown.
     */
    private var opButtonType: OPButtonType? = OPButtonType.Join

    /**
     * Stays null until the mic seats observer runs; every read compares with true, so null acts as
     * "cannot start".
     */
    private var canStartGame: Boolean? = null

    override fun initComponents() {
        super.initComponents()
        RoomGameMatchGuideComp(this) {
            // 只在 [MIC_100, MIC_101] 范围内寻找座位
            // 1. 当座位 visible = false 时不需要高亮指引
            // 2. 当座位 lock = true 时不需要高亮指引
            var result: BaseGameMatchingSeatView? = null
            val beginIndex = MicIndex.MIC_100.index
            val endIndex = MicIndex.MIC_101.index
            for (index in beginIndex .. endIndex) {
                val seat = getSeatView(index)
                // A null seat has null visibility, which is not VISIBLE, so it is skipped; past
                // this check seat is known non-null.
                if (seat?.visibility != View.VISIBLE) continue
                val micInfo = seat.jaldeVikInfo
                // A seat with no info is treated like an occupied or locked one and is not
                // highlighted.
                if (micInfo == null || !micInfo.isSeatEmpty || micInfo.isLock) continue
                result = seat
                break
            }
            result
        }.register()
    }

    override fun initViews() {
        super.initViews()

        binding.opButton.setOnClickListener {
            when (opButtonType) {
                OPButtonType.Join -> {
                    val gameRoomMembers = roomGameViewModel.getOccupiedSeats()
                    // Client-side full check: with 4 or more occupied seats the join request is
                    // never sent.
                    if (gameRoomMembers.size >= UnoPlayerCount.PLAYER_4.count) {
                        ToastHelper.showToastRes(R.string.common_game_full)
                        return@setOnClickListener
                    }
                    // While LevelModule.isLevelEnabled() returns true, the click ends here without
                    // a request.
                    if (LevelModule.isLevelEnabled()) return@setOnClickListener
                    // No specific seat is requested; MicIndex.ASSIGN_BY_REMOTE is passed instead.
                    viewModel.joinRoomGameMatching(game.type, MicIndex.ASSIGN_BY_REMOTE, AccountModule.getUid()).observe(viewLifecycleOwner) {
                        ToastHelper.showFailure(it)
                    }
                }
                OPButtonType.Cancel -> {
                    // The seat to leave is looked up from the current uid at click time.
                    viewModel.exitRoomGameMatching(game.type, viewModel.findMicIndex(AccountModule.getUid()), AccountModule.getUid()).observe(viewLifecycleOwner) {
                        ToastHelper.showFailure(it)
                    }
                }
                OPButtonType.Start -> {
                    roomGameViewModel.startRoomGame().observe(viewLifecycleOwner) {
                        ToastHelper.showFailure(it)
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        audienceObserve()

        ownerOrAdminObserve()

        memberViewModel.roleChangeLiveData.observe(viewLifecycleOwner) {
            updateOpButtonWhenRoleOrPermissionChanged()
        }

        adminPermissionViewModel?.shareEnabledLive?.observe(viewLifecycleOwner) {
            updateOpButtonWhenRoleOrPermissionChanged()
        }
    }

    private fun audienceObserve() {
        viewModel.getSeatInfoLiveData().observe(viewLifecycleOwner) {
            updateAudienceStatus(it)
        }
    }

    private fun updateAudienceStatus(micInfo: JaldeVikInfo?) {
        // Owners and admins are handled elsewhere. A null seat means the user is off mic and gets
        // Join.
        if (!memberViewModel.isCurrentUserAudience()) return
        if (micInfo == null) {
            updateOpButton(OPButtonType.Join)
            return
        }

        // A seat outside the game mics leaves the button unchanged.
        if (!MicIndex.isGameMic(micInfo.micIndex)) return

        // user is on mic
        updateOpButton(OPButtonType.Cancel)
    }

    /**
     * Every call also makes the button visible, so any mode change reveals it.
     */
    private fun updateOpButton(opButtonType: OPButtonType, isEnable: Boolean = true) {
        binding.opButton.setVisible()
        this.opButtonType = opButtonType
        binding.opButton.isEnabled = isEnable
        when (opButtonType) {
            OPButtonType.Join -> binding.opButton.text = ResourceUtil.getString(R.string.common_join)
            OPButtonType.Cancel -> binding.opButton.text = ResourceUtil.getString(R.string.commonui_cancel)
            OPButtonType.Start -> binding.opButton.text = ResourceUtil.getString(R.string.common_start)
            else -> {}
        }
    }

    private fun ownerOrAdminObserve() {
        viewModel.getMicSeatsInfoLiveData().observe(viewLifecycleOwner) {
            // Audiences, and admins without CASUAL_GAME permission, are routed to the per-user
            // status using the entry at their own mic index.
            if (memberViewModel.isCurrentUserAudience() || (memberViewModel.isCurrentUserAdmin() && !RoomAdminPermissionSetting.hasPermission(AdminPermissionSetting.CASUAL_GAME))) {
                updateAudienceStatus(it[viewModel.findMicIndex(AccountModule.getUid()).index])
                return@observe
            }
            // Counts only occupied game mics. Start is enabled exactly when
            // UnoPlayerCount.fromCount accepts that count.
            var onMicNum = 0
            it.forEach { (micIndex, seatInfo) ->
                if (!seatInfo.isSeatEmpty && MicIndex.isGameMic(micIndex)) {
                    onMicNum += 1
                }
            }

            if (UnoPlayerCount.fromCount(onMicNum) != null) {
                // Cached so a later role or permission change can restore the right enabled state
                // without waiting for new seat data.
                canStartGame = true
                updateOpButton(OPButtonType.Start, true)
            } else {
                canStartGame = false
                updateOpButton(OPButtonType.Start, false)
            }
        }
    }

    /**
     * Changes only the enabled state and leaves opButtonType and the label as they are.
     */
    override fun enableOpBtn(enable: Boolean) {
        binding.opButton.isEnabled = enable
    }

    /**
     * Binding order fixes mic1 to MIC_100 through mic4 to MIC_103. The match guide only searches
     * the first two.
     */
    override fun bindSeatViews() {
        setSeatView(MicIndex.MIC_100, binding.mic1)
        setSeatView(MicIndex.MIC_101, binding.mic2)
        setSeatView(MicIndex.MIC_102, binding.mic3)
        setSeatView(MicIndex.MIC_103, binding.mic4)
    }

    /**
     * The owner always gets Start, and an admin gets Start only with CASUAL_GAME permission. In
     * both cases it is enabled only if canStartGame is true, so it stays disabled before any seat
     * data arrives. Audiences get Cancel or Join from their own seat, and other roles leave the
     * button unchanged.
     */
    private fun updateOpButtonWhenRoleOrPermissionChanged() {
        when (memberViewModel.getMemberRole(AccountModule.getUid())) {
            MemberRoomRole.OWNER -> {
                updateOpButton(OPButtonType.Start, canStartGame == true)
            }
            MemberRoomRole.ADMIN -> {
                if (RoomAdminPermissionSetting.hasPermission(AdminPermissionSetting.CASUAL_GAME)) {
                    updateOpButton(OPButtonType.Start, canStartGame == true)
                } else {
                    // do nothing
                }
            }
            MemberRoomRole.AUDIENCE -> {
                val seatInfo = viewModel.findMicIndex(AccountModule.getUid())
                val isOnMic = MicIndex.isGameMic(seatInfo.index)
                if (isOnMic) {
                    updateOpButton(OPButtonType.Cancel)
                } else {
                    updateOpButton(OPButtonType.Join)
                }
            }
            else -> {
                // do nothing
            }
        }
    }
}
