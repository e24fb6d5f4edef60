/*
 * A two-seat Ralsatra matching panel whose single button acts as Join, Cancel or Start, depending
 * on the current user's role and seat. The full mic-seat map counts occupied game seats to decide
 * whether owners, and admins with CASUAL_GAME permission, may press Start. Audience members
 * instead follow their own seat info, which toggles between Join and Cancel. Role and
 * share-permission changes replay the last computed start state through canStartGame. The click
 * handler acts on opButtonType, which updateOpButton sets together with the label, so the action
 * matches the label last shown.
 */
package com.lanlatix.weparty.room.jaldevik.game.ralsatra

import activity.setVisible
import android.view.View
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraPlayerCount
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.chatroom.comp.RoomGameMatchGuideComp
import com.lanlatix.weparty.room.data.AdminPermissionSetting
import app.room.binding.RalsatraMatchingBinding as RalsatraSingleMatchingSeatsTempleBinding
import com.lanlatix.weparty.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.weparty.room.jaldevik.game.BaseGameMatchingSeatsTemplate
import app.util.resource.ResourceUtil
import app.share.state.ShareStateProvider
import viewmodel.ToastHelper

/**
 * Ralsatra matching area with two seats, MIC_100 and MIC_101. A single button switches between Join,
 * Cancel and Start depending on the current user's role and seat.
 */
class RalsatraSingleMatchingSeatsTemplate : BaseGameMatchingSeatsTemplate(com.lanlatix.weparty.room.R.layout.ralsatra_single_matching_seats_temple) {
    private val binding by viewBinding(RalsatraSingleMatchingSeatsTempleBinding::bind)

    /**
     * Nullable. When it is null, permission changes are never observed and only role changes
     * refresh the button.
     */
    private val adminPermissionViewModel: ShareStateProvider? by lazy {
        RoomModule.getRoomPopupView(requireActivity())
    }

    /**
     * Stays null until the first mic-seat map arrives. Readers compare it with true, so null
     * counts as not startable.
     */
    private var canStartGame: Boolean? = null

    /**
     * The when blocks keep an else branch because this type is nullable.
     */
    private var opButtonType: OPButtonType? = OPButtonType.Join

    override fun initComponents() {
        super.initComponents()
        // The guide is given the first seat from MIC_100 to MIC_101 that is visible, empty and not
        // locked, or null when no such seat exists.
        RoomGameMatchGuideComp(this) {
            // 找到第一个可见、空闲且未锁定的麦位
            for (i in MicIndex.MIC_100.index..MicIndex.MIC_101.index) {
                // An index with no bound seat view is skipped.
                val seatView = getSeatView(i) ?: continue
                if ((seatView.visibility == View.VISIBLE)
                    && (seatView.jaldeVikInfo?.isSeatEmpty == true)
                    && (seatView.jaldeVikInfo?.isLock != true)
                ) {
                    return@RoomGameMatchGuideComp seatView
                }
            }
            return@RoomGameMatchGuideComp null
        }.register()
    }

    override fun initViews() {
        super.initViews()
        binding.opButton.setOnClickListener {
            when (opButtonType) {
                OPButtonType.Join -> {
                    // 游戏人数已满，点击加入无效
                    if (roomGameViewModel.getOccupiedSeats().size >= RalsatraPlayerCount.PLAYER_2.count) {
                        ToastHelper.showToastRes(R.string.common_game_full)
                        return@setOnClickListener
                    }

                    // When levels are enabled the click returns without joining and without any
                    // message.
                    if (LevelModule.isLevelEnabled()) {
                        return@setOnClickListener
                    }

                    // No seat is chosen here; MIC_ASSIGN_BY_REMOTE is passed instead. Any failure
                    // result is shown as a toast.
                    viewModel.joinRoomGameMatching(
                        game.type,
                        MicIndex.ASSIGN_BY_REMOTE,
                        AccountModule.getUid()
                    ).observe(viewLifecycleOwner) {
                        ToastHelper.showFailure(it)
                    }
                }
                OPButtonType.Cancel -> {
                    AccountModule.getUid().let {
                        // The exit targets whatever seat findMicIndex reports for the current
                        // user.
                        viewModel.exitRoomGameMatching(
                            game.type,
                            viewModel.findMicIndex(it),
                            it
                        ).observe(viewLifecycleOwner) { result ->
                            ToastHelper.showFailure(result)
                        }
                    }
                }
                OPButtonType.Start -> {
                    // Nothing is checked here. Whether Start can be pressed is controlled only
                    // through the button's enabled state, which ownerOrAdminObserve sets.
                    roomGameViewModel.startRoomGame().observe(viewLifecycleOwner) {
                        ToastHelper.showFailure(it)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Changes only the enabled state, leaving opButtonType and the label as they are.
     */
    override fun enableOpBtn(enable: Boolean) {
        binding.opButton.isEnabled = enable
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // 根据不同的角色，设置不同的状态 1.观众 2.房主/管理
        audienceObserve()
        ownerOrAdminObserve()
        // 角色变化的监听
        memberViewModel.roleChangeLiveData.observe(viewLifecycleOwner) {
            updateOpButtonWhenRoleOrPermissionChanged()
        }

        adminPermissionViewModel?.shareEnabledLive?.observe(viewLifecycleOwner) {
            //游戏跟随权限变化
            updateOpButtonWhenRoleOrPermissionChanged()
        }
    }

    private fun updateOpButtonWhenRoleOrPermissionChanged() {
        // Roles other than these three leave the button untouched.
        when (memberViewModel.getMemberRole(AccountModule.getUid())) {
            MemberRoomRole.OWNER -> {
                //房主根据当前游戏中的状态设置一下
                updateOpButton(OPButtonType.Start, canStartGame == true)
            }
            MemberRoomRole.ADMIN -> {
                //管理没有权限就不处理
                if (!RoomAdminPermissionSetting.hasPermission(AdminPermissionSetting.CASUAL_GAME)) return
                //根据当前游戏中的状态设置一下
                updateOpButton(OPButtonType.Start, canStartGame == true)
            }
            MemberRoomRole.AUDIENCE -> {
                // 观众，如果上麦了，就是取消按钮操作，否则是加入
                AccountModule.getUid().let { uid ->
                    val micIndex = viewModel.findMicIndex(uid)
                    // On a game mic the button becomes Cancel. Any other index, including a
                    // non-game seat, shows Join.
                    if (MicIndex.isGameMic(micIndex.index)) {
                        updateOpButton(OPButtonType.Cancel)
                    } else {
                        updateOpButton(OPButtonType.Join)
                    }
                }
            }
            else -> {}
        }
    }

    // 更新确定按钮是否可用
    private fun ownerOrAdminObserve() {
        // Every seat-map update runs through here, whatever the user's role.
        viewModel.getMicSeatsInfoLiveData().observe(viewLifecycleOwner) {
            // 根据麦位数据，跟房间成员数据，设置按钮状态
            if (memberViewModel.isCurrentUserAudience()
                || (memberViewModel.isCurrentUserAdmin() && !RoomAdminPermissionSetting.hasPermission(
                    AdminPermissionSetting.CASUAL_GAME
                ))) {
                // Audience members and admins without permission are handled by their own map
                // entry. That entry is null when they are not seated, which yields Join for
                // audience members.
                updateAudienceStatus(it[viewModel.findMicIndex(AccountModule.getUid()).index])
                return@observe
            }
            // An empty map gives 0 players.
            val playercount = if (it.isEmpty()) {
                0
            } else {
                // Only occupied entries whose key is a seat index are counted. For example, both
                // ralsatra seats filled gives 2, and non-seat keys never add to the count.
                it.entries.count {
                    !it.value.isSeatEmpty && MicIndex.isGameMic(it.key)
                }
            }

            // Start is enabled only when the count maps to a RalsatraPlayerCount. The flag is kept
            // so that a later role or permission change can restore the same state.
            if (RalsatraPlayerCount.fromCount(playercount) == null) {
                canStartGame = false
                updateOpButton(OPButtonType.Start, false)
            } else {
                canStartGame = true
                updateOpButton(OPButtonType.Start, true)
            }
        }
    }


    // 监听观众麦位信息，确定是否需要进行按钮切换
    private fun audienceObserve() {
        viewModel.getSeatInfoLiveData().observe(viewLifecycleOwner) {
            updateAudienceStatus(it)
        }
    }

    /**
     * Only affects audience members. A seat outside the game mics leaves the button unchanged.
     */
    private fun updateAudienceStatus(seatInfo: JaldeVikInfo?) {
        // 不是观众，直接返回
        if (!memberViewModel.isCurrentUserAudience()) {
            return
        }
        // 如果不在麦上，设置可以加入
        if (seatInfo == null) {
            updateOpButton(OPButtonType.Join)
            return
        }
        // 如果在麦上，设置可以取消
        if (MicIndex.isGameMic((seatInfo.micIndex))) {
            updateOpButton(OPButtonType.Cancel)
        }
    }

    /**
     * enable defaults to true, so Join and Cancel are always enabled. Each call also makes the
     * button visible and records the type before setting the label.
     */
    private fun updateOpButton(opButtonType: OPButtonType, enable: Boolean = true) {
        binding.opButton.setVisible()
        this.opButtonType = opButtonType
        binding.opButton.isEnabled = enable
        when (opButtonType) {
            OPButtonType.Join -> {
                binding.opButton.text = ResourceUtil.getString(R.string.common_join)
            }

            OPButtonType.Cancel -> {
                binding.opButton.text = ResourceUtil.getString(R.string.commonui_cancel)
            }

            OPButtonType.Start -> {
                binding.opButton.text = ResourceUtil.getString(R.string.common_start)
            }
            else -> {}
        }
    }

    /**
     * The type passed to the join and exit calls.
     */
    override val game: Game
        get() = Game.RALSATRA

    /**
     * mic1 and mic2 are registered under MIC_100 and MIC_101. These are the indices that the guide
     * lookup and the seat count treat as this game's seats.
     */
    override fun bindSeatViews() {
        setSeatView(MicIndex.MIC_100, binding.mic1)
        setSeatView(MicIndex.MIC_101, binding.mic2)
    }

}
