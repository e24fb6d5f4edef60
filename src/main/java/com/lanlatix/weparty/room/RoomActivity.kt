/*
 * Hosts the room screen: it picks the room fragment (chat, club or EldeViaRoomFragment) from the
 * room type and mic mode, and reacts to room state, kick-outs, role changes and admin settings
 * coming from several view models. Every full exit goes through leaveRoom. That method clears the
 * minimized view, stops music, reports how long the user stayed, asks RoomFlowViewModel to leave
 * and then finishes. Permission requests (record audio, Bluetooth connect) pass through a queue so
 * that only one runs at a time, and each queued block must call its onFinished callback or the
 * queue stops. Invite mic indexes taken from intents are handed to ChatRoomFragment when it is
 * created and are then reset to -1 on every fragment swap.
 */
package com.lanlatix.weparty.room

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.common.data.LazyUtils
import app.common.data.Result2
import app.log.Logger3
import app.operation.OperationCallback
import app.room.binding.RoomActivityBinding
import app.room.closetip.RoomCloseTipView
import app.room.notify.SwitchRoomModeParams
import app.room.util2.RoomPerfTracker
import app.calnenor.PlayCenterPartyEntrance
import app.util.resource.ResourceUtil
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.getShareManager
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.account.AccountLocalService
import com.lanlatix.weparty.module.gift.data.GiftPageAction
import com.lanlatix.weparty.module.music.MusicModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.module.room.data.MicMuteReason
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.datasource.local.RoomLocalService
import com.lanlatix.weparty.module.room.playcenter.data.CalneNorType
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.permission.PermissionUtils
import com.lanlatix.weparty.permission.RecordAudioPermissionUtils
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.clubroom.ClubRoomFragment
import com.lanlatix.weparty.room.data.AdminPermissionSetting
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.data.RoomKickOutReason
import com.lanlatix.weparty.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.migrab.EldeViaRoomFragment
import com.lanlatix.weparty.room.minimize.dialog.RoomCloseTipDialog
import com.lanlatix.weparty.room.minimize.manager.minimizeRoomManager
import com.lanlatix.weparty.room.playcenter.viewmodel.CalneNorViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.stat.RoomBaseStatEvent
import com.lanlatix.weparty.room.viewmodel.RoomFlowViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import viewmodel.ToastHelper
import java.util.LinkedList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

/**
 * Implements RoomCloseTipView, so the close-tip dialog and the leave tip are both handled here.
 */
class RoomActivity : BaseActivity(), RoomCloseTipView {

    /**
     * Inflated on first access without synchronization; initViews touches it first through
     * setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RoomActivityBinding.inflate(layoutInflater)
    }

    /**
     * The fragment placed last in R.id.fl_room, or null before the first inflate.
     * inflateRoomFragment compares its roomType to skip redundant swaps, and the close and
     * minimize callbacks fall back to direct handling when it is null.
     */
    private var currentFragment: BaseRoomFragment? = null
    /**
     * Only inflateRoomFragment writes this, with the type it last switched to; switchRoomFragment
     * called from the mic-mode observer does not update it.
     */
    private var roomType = RoomType.CHAT
    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }
    private val flowViewModel by viewModels<RoomFlowViewModel> { RoomViewModelFactory() }
    private val seatViewModel by viewModels<RoomSeatViewModel> { RoomViewModelFactory() }
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }
    private val playCenterViewModel by viewModels<CalneNorViewModel> { RoomViewModelFactory() }
    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }
    /**
     * The player may be null, which is why stopMusic uses null-checked calls.
     */
    private val musicViewModel by LazyUtils.lazyUnsynchronized {
        MusicModule.getMusicPlayer(this)
    }

    /**
     * -1 means no pending invite. Values come from intent extras or the setters, are passed to
     * ChatRoomFragment.newInstance, and are cleared after any fragment swap.
     */
    private var inviteOnMicIndex = -1
    private var inviteGameMicIndex = -1
    /**
     * When set and it returns true, a back press is consumed without showing the close-tip dialog.
     */
    private var keyDownInterceptor: (() -> Boolean)? = null

    /**
     * The full exit path, used by confirm, kick-out and closeRoom. Local cleanup runs before
     * tryLeaveRoom and finish so that the music and the minimized view do not outlive the room.
     */
    private fun leaveRoom(reason: LeaveRoomReason) {
        // 最小化状态移除
        minimizeRoomManager.removeMinimizedRoomView()
        // 停止音乐播放
        stopMusic()
        // 房间停留时长统计
        val roomDuration = flowViewModel.getJoinedRoomTime()
        // getJoinedRoomTime is treated as an elapsedRealtime timestamp of the join, and 0 or less
        // skips the event. Example: joined at 100000 ms and closed at 160000 ms gives a duration
        // of 60000.
        if (roomDuration > 0) {
            val event = RoomBaseStatEvent.createEvent(CommonEventValue.Action.BTN_CLICK)
            event.btn.setValue(RoomBaseStatEvent.Btn.CLOSE_ROOM)
            event.result.setValue(RoomBaseStatEvent.Result.CLOSE)
            event.duration.setValue(SystemClock.elapsedRealtime() - roomDuration)
            event.send()
        }
        flowViewModel.tryLeaveRoom(reason)
        finish()
    }

    /**
     * Each entry is a request block that receives an onFinished callback, and it must call that
     * callback for the next entry to run.
     */
    private val permissionQueue = LinkedList<(() -> Unit) -> Unit>()
    /**
     * True while a dequeued block has not yet called its onFinished.
     */
    private var permissionRequesting = false
    private var permissionChecked = false // 是否已经检查过权限

    private fun stopMusic() {
        musicViewModel?.stop()
        musicViewModel?.pause3()
    }
    //region RoomCloseTipView
    override fun showRoomCloseTipDialog(reason: LeaveRoomReason) {
        RoomCloseTipDialog.newInstance(object : OperationCallback {
            override fun onConfirm() {
                // When the seat controller shows its cancel-application dialog, it takes over the
                // leave, and leaveRoom runs later from its callback.
                if (getRoomService().seatController.showCancelOnMicApplyDialog(null) {
                        leaveRoom(LeaveRoomReason.INITIATIVE)
                    }) return
                currentFragment?.onRoomClose {isClose->
                    if (isClose) {
                        showRoomLeaveTip(reason) // 退出房间
                    }
                } ?: showRoomLeaveTip(reason) // 退出房间
            }

            // Minimizing finishes the activity without calling leaveRoom, so tryLeaveRoom is not
            // invoked on this path and the click is reported with Result.OPEN instead. The
            // fragment can veto this through onRoomMinimize.
            override fun onCancel() {
                currentFragment?.onRoomMinimize { isMinimize ->
                    if (isMinimize) {
                        finishRoomWithStat()
                    }
                }?: finishRoomWithStat()
            }

            private fun finishRoomWithStat() {
                RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.CLOSE_ROOM, RoomBaseStatEvent.Result.OPEN)
                finish()
            }
        }).show(supportFragmentManager)
    }

    override fun showRoomLeaveTip(reason: LeaveRoomReason) {
        leaveRoom(reason)
    }
    //endregion RoomCloseTipView

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        inviteOnMicIndex = intent?.getIntExtra("extra_invite_on_mic_index", -1) ?: -1
        inviteGameMicIndex = intent?.getIntExtra("extra_invite_game_mic_index", -1) ?: -1
        val roomType = attrViewModel.getRoomType()
        inflateRoomFragment(roomType)
        currentFragment?.handleNewIntent(intent)
        // The join source is stored and then consumed right away, so a gift-fruit headline intent
        // opens the gift panel again.
        pendingJoinFrom = intent?.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")?.from
        handlePendingJoinFrom()
    }

    override fun initViews() {
        RoomPerfTracker.log("RoomActivity initViews")
        setContentView(binding.getView())
        setNavigationBarColorRes(com.lanlatix.weparty.R.color.black)
        inflateRoomFragment(attrViewModel.getRoomType())
    }

    /**
     * The join source is captured before creation so that initObservers can act on it once the
     * observers are in place.
     */
    override fun beforeCreate() {
        super.beforeCreate()
        Router.inject(this)
        pendingJoinFrom = intent.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")?.from
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // 被踢出房间
        memberViewModel.targetUidLiveData.observe(this) { reason ->
            showKickOutDialog(reason)
        }
        // 房间状态改变
        flowViewModel.roomStateChanges.observe(this) { triple ->
            val state = triple.second
            when (state) {
                RoomState.ROOM_IN -> {
                    // After (re)joining, the type comes from the seat controller rather than
                    // attrViewModel; inflateRoomFragment ignores it if the current fragment
                    // already matches.
                    inflateRoomFragment(getRoomService().seatController.getRoomType())
                    // 移除重连的提示
                    supportFragmentManager.findFragmentByTag("RejoinTipDialog")
                        .let { it as? CommonDialog }
                        .let { it?.dismiss() }
                }
                RoomState.ROOM_LEAVE -> {
                    // This exit only finishes the activity; it does not go through leaveRoom, so
                    // no stay-duration event is sent.
                    if (triple.third.leaveUI) {
                        ToastHelper.showToastRes(R.string.room_leave)
                        finish()
                    }
                }
                else -> {}
            }
        }
        // 上麦后在这里请求麦克风权限
        seatViewModel.getSeatInfoLiveData().observe(this) { seatInfo ->
            seatInfo?.let {
                // Every non-null seat emission enqueues another record-audio request, and the
                // queue runs them one after another.
                requestRecordAudioPermission()
            }
        }
        // 房间麦位模式改变
        seatViewModel.micModeLiveData.observe(this) { mode ->
            val roomType = RoomType.getRoomTypeBy(mode)
            // 注入不同模式的fragment
            switchRoomFragment(roomType)
        }
        // 房间基础类型
        attrViewModel.roomTypeLiveData.observe(this) { roomType ->
            // 注入对应的 Fragment
            inflateRoomFragment(roomType)
        }
        // Only a true emission triggers a reload; losing admin through this LiveData does nothing
        // here.
        chatMessageViewModel.roomAdminLiveData.observe(this) { isAdmin ->
            if (isAdmin) {
                updateAdminRoomSetting()
            }
        }
        // Promotion to admin reloads the admin settings, and demotion from admin to audience stops
        // any music the user was playing.
        memberViewModel.roleChangeLiveData.observe(this) { (oldRole, newRole) ->
            when (newRole) {
                MemberRoomRole.ADMIN -> {
                    updateAdminRoomSetting()
                }
                MemberRoomRole.AUDIENCE -> {
                    if (oldRole == MemberRoomRole.ADMIN) {
                        stopMusic()
                    }
                }
                else -> Unit
            }
        }
        // 显示切换到视频模式对话框
        seatViewModel.micModeDialogLiveData.observePending(this) {
            if (it == null) {
                return@observePending
            }
            showSwitchToVideoRoomConfirmDialog(it)
        }
    }

    /**
     * The admin settings are loaded once at start for users who are already admins, because the
     * observers above act only on later emissions.
     */
    override fun initObservers() {
        super.initObservers()
        if (memberViewModel.isCurrentUserAdmin()) {
            updateAdminRoomSetting()
        }
        handlePendingJoinFrom()
    }

    /**
     * A one-shot join source that beforeCreate or onIntentReceived fills in.
     */
    private var pendingJoinFrom: String? = null

    private fun handlePendingJoinFrom() {
        // Cleared before use, so calls from both initObservers and onIntentReceived open the gift
        // panel at most once per stored value.
        val from = pendingJoinFrom ?: return
        pendingJoinFrom = null
        if (from == JoinRoomFrom.GIFT_FRUIT_HEADLINE.from) {
            openGiftPanelWithFruitTab()
        }
    }

    /**
     * Waits 1000 ms and then re-checks isFinishing and isDestroyed, because the activity may have
     * closed during the wait. If the router returns null, nothing is shown.
     */
    private fun openGiftPanelWithFruitTab() {
        lifecycleScope.launch {
            delay(1000)
            if (isFinishing || isDestroyed) return@launch
            val fragment = Router.createInstanceByPath("/room/send_gift_panel") as BaseDialogFragment? ?: return@launch
            val args = Bundle().apply {
                putInt("extra_action", GiftPageAction.SHOW_FRUIT_TAB.action)
            }
            fragment.arguments = args
            fragment.show(supportFragmentManager, "SendGiftPanel")
        }
    }

    /**
     * The lock-room kick reason gets its own message and every other reason gets the generic one.
     * Confirming exits with KICK_OUT.
     */
    private fun showKickOutDialog(reason: Long) {
        CommonDialog.Builder()
            .setMessage(if (reason == RoomKickOutReason.KickInvisibleByLockRoom.value) ResourceUtil.getString(R.string.room_lock_room_kick_tip) else ResourceUtil.getString(R.string.room_kick_out_tip))
            .setOnPositiveClick { leaveRoom(LeaveRoomReason.KICK_OUT) }
            .build().show(supportFragmentManager, "KickedOutTipDialog")
    }

    /**
     * Each call observes a freshly returned LiveData, so repeated admin events register repeated
     * observers. RoomAdminPermissionSetting is updated in place, and a null result.data passes a
     * null configMap.
     */
    private fun updateAdminRoomSetting() {
        val livaData = chatMessageViewModel.loadAdminPermissionSetting(ProfileModule.getCurrentUid())
        livaData.observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    val map = RoomAdminPermissionSetting.apply {
                        updatePermissions(result.data?.configMap)
                    }
                    // The two PK flags feed the play-center entrances, and losing the music
                    // permission stops playback right away.
                    val isMicPk = map.hasPermission(AdminPermissionSetting.MIC_PK)
                    val isGroupPk = map.hasPermission(AdminPermissionSetting.GROUP_PK)
                    val isPlayMusic = map.hasPermission(AdminPermissionSetting.PLAY_MUSIC)
                    // 麦位PK
                    playCenterViewModel.updateRoomData(PlayCenterPartyEntrance(CalneNorType.MIC_PK), isMicPk, null)
                    // 团战PK
                    playCenterViewModel.updateRoomData(PlayCenterPartyEntrance(CalneNorType.PK), isGroupPk, null)
                    if (!isPlayMusic) { // 禁止播放音乐时，停止
                        stopMusic()
                    }
                }
                is Result2.Failure -> {
                    ToastHelper.showFailure(result)
                }
            }
        }
    }

    /**
     * Confirming forwards the target mic mode, owner level and game type from the request to
     * changeRoomMicMode.
     */
    private fun showSwitchToVideoRoomConfirmDialog(params: SwitchRoomModeParams) {
        CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(R.string.room_switch_to_video_room_confirm))
            .setPositiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_yes))
            .setNegativeText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_no))
            .setOnPositiveClick {
                seatViewModel.changeRoomMicMode(params.targetMicMode, params.ownerLevel, params.gameType, true)
            }
            .build().show(supportFragmentManager, "SwitchToVideoRoomConfirmDialog")
    }

    /**
     * The game timeout and game info are passed only when the current mic mode resolves to
     * ROOM_MIC_MIC_GRAB_ROOM; in every other case both arguments are null.
     */
    private fun inflateEldeViaRoomFragment() {
        if (currentFragment is EldeViaRoomFragment) return
        val mode = seatViewModel.getRoomMicModeInfo()
        val isGameView = mode != null && RoomMicMode.findModeById(mode.micMode) == RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM

        val fragment = EldeViaRoomFragment.newInstance(
            mode?.takeIf { isGameView }?.gameMaxUnPrepareSecond,
            mode?.takeIf { isGameView }?.gameInfo
        )
        // currentFragment is set before commit, which is asynchronous, so later type checks see
        // the new fragment immediately.
        currentFragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_room, fragment)
            .commit()
        resetInviteIndexes(RoomType.MIC_GRAB)
    }

    private fun inflateClubRoomFragment() {
        if (currentFragment is ClubRoomFragment) return
        val fragment = ClubRoomFragment.newInstance()
        currentFragment = fragment
        // 替换 fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_room, fragment, "club_fragment")
            .commit()
        resetInviteIndexes(RoomType.CLUB)
    }

    private fun inflateChatRoomFragment() {
        if (currentFragment is ChatRoomFragment) return
        // Consumes the pending invite indexes; resetInviteIndexes afterwards stops a later
        // recreation from reusing them.
        val fragment = ChatRoomFragment.newInstance(inviteOnMicIndex, inviteGameMicIndex)
        currentFragment = fragment
        // 替换 fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_room, fragment, "room_fragment")
            .commit()
        resetInviteIndexes(RoomType.CHAT)
    }

    /**
     * Room types other than CHAT, CLUB and MIC_GRAB leave the current fragment unchanged.
     */
    private fun switchRoomFragment(roomType: RoomType) {
        when(roomType) {
            RoomType.CHAT -> inflateChatRoomFragment()
            RoomType.CLUB -> inflateClubRoomFragment()
            RoomType.MIC_GRAB -> inflateEldeViaRoomFragment()
            else -> {}
        }
    }

    /**
     * Skips the swap when the current fragment already reports this type. This is the path used by
     * initViews, intents, room state and the attr observer.
     */
    private fun inflateRoomFragment(roomType: RoomType) {
        if (currentFragment?.roomType == roomType) {
            Logger3.info(TAG, "inflateRoomFragment, roomType:$roomType, return for already inflated.")
            return
        }
        Logger3.info(TAG, "inflateRoomFragment, roomType:$roomType")
        this.roomType = roomType
        // 切换不同的模式
        switchRoomFragment(roomType)
    }

    /**
     * Clears both indexes whichever type is passed.
     */
    private fun resetInviteIndexes(type: RoomType) {
        inviteOnMicIndex = -1
        inviteGameMicIndex = -1
    }

    /**
     * A public entry to the full leave path with the INITIATIVE reason.
     */
    fun closeRoom() {
        leaveRoom(LeaveRoomReason.INITIATIVE)
    }

    fun setInviteOnMicIndex(index: Int) {
        this.inviteOnMicIndex = index
    }

    fun setInviteGameMicIndex(index: Int) {
        this.inviteGameMicIndex = index
    }

    fun setKeyDownInterceptor(interceptor: (() -> Boolean)?) {
        this.keyDownInterceptor = interceptor
    }

    fun getInviteOnMicIndex() = this.inviteOnMicIndex

    fun getInviteGameMicIndex() = this.inviteGameMicIndex

    // 依次处理排队中的权限请求，上一个结束后再请求下一个
    private fun processPermissionQueue() {
        if (permissionRequesting) return
        val permission = permissionQueue.poll()
        if (permission != null) {
            permissionRequesting = true
            permission.invoke {
                permissionRequesting = false
                processPermissionQueue()
            }
        }
    }

    /**
     * Appends the block and starts processing at once if nothing is in progress.
     */
    fun enqueuePermissionRequest(block: (() -> Unit) -> Unit) {
        permissionQueue.add(block)
        processPermissionQueue()
    }

    /**
     * The stored tip count is read before the request and increased by one whenever no dialog was
     * shown. A denial mutes the mic with RECORD_PERMISSION_DENIED. A grant that changed the
     * permission restarts audio, but only if audio is enabled. onFinished runs in every case.
     */
    private fun requestRecordAudioPermission() {
        enqueuePermissionRequest { onFinished ->
            val recordAudioPermissionTipCount = RoomLocalService.recordAudioPermissionTipCount
            RecordAudioPermissionUtils.requestPermissionWithRetry(
                this,
                ResourceUtil.getString(R.string.room_record_audio_permission_tip),
                recordAudioPermissionTipCount
            ) { permissionGranted, dialogShown, isChanged ->
                if (!dialogShown) {
                    RoomLocalService.recordAudioPermissionTipCount = recordAudioPermissionTipCount + 1
                }
                if (!permissionGranted) {
                    getRoomService().deviceController.setMicMute(true, MicMuteReason.RECORD_PERMISSION_DENIED)
                } else {
                    if (isChanged) {
                        if (getRoomService().deviceController.isAudioEnabled) {
                            getRoomService().deviceController.restartAudio()
                        }
                    }
                }
                onFinished()
            }
        }
    }

    /**
     * BLUETOOTH_CONNECT is a runtime permission only from Android 12 (API 31), so older devices
     * finish immediately to keep the queue moving.
     */
    private fun requestBluetoothConnectPermission() {
        enqueuePermissionRequest { onFinished ->
            // 只有android 12才有此权限
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                onFinished.invoke()
                return@enqueuePermissionRequest
            }
            val bluetoothConnectPermissionTipCount = RoomLocalService.bluetoothConnectPermissionTipCount
            PermissionUtils.requestPermissionWithRetry(
                this, "android.permission.BLUETOOTH_CONNECT",
                ResourceUtil.getString(R.string.room_bluetooth_connect_permission_tip),
                bluetoothConnectPermissionTipCount
            ) { granted, dialogShown ->
                if (!dialogShown) {
                    // The same tip-count rule as for record audio: the count goes up by one
                    // whenever no dialog was shown.
                    RoomLocalService.bluetoothConnectPermissionTipCount = bluetoothConnectPermissionTipCount + 1
                }
                onFinished.invoke()
            }
        }
    }

    /**
     * Runs at most once per activity instance. For lucky-game buyers whose game panel has not
     * auto-opened yet, it returns without setting permissionChecked, so it retries on the next
     * focus gain. Record audio is queued before Bluetooth.
     */
    private fun requestPermissionsOnFocus() {
        if (permissionChecked) return
        val isHasAutoOpenGamePanel = ProfileModule.getCurrentUserInfo()?.run {
            isLuckyGameBuyUser()
        } ?: false
        if (isHasAutoOpenGamePanel && !AccountLocalService.hasAutoOpenGamePanel) return
        requestRecordAudioPermission()
        requestBluetoothConnectPermission()
        permissionChecked = true
    }

    //region BaseActivity
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are also passed to the share manager so that share flows started from this
        // screen receive them.
        getShareManager().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back is always consumed, and the close-tip dialog is shown unless the interceptor returns
     * true. Every other key gets the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            if ((keyDownInterceptor?.invoke() != true)) {
                showRoomCloseTipDialog()
            }
        } else {
            return super.onKeyDown(keyCode, event)
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // roomId为0时关闭房间页面
        val roomId = getRoomService().joinController.getRoomId()
        // Checked on every start, so returning to this screen when there is no current room id
        // (null or 0) closes it.
        if (roomId == null || roomId == 0L) {
            Logger3.info("tag_room", "RoomActivity onStart, roomId is 0, finish()")
            finish()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Permission prompts wait until the window has focus.
        if (hasFocus) {
            requestPermissionsOnFocus()
        }
    }
    //endregion BaseActivity

    companion object {
        private const val TAG = "RoomActivity"
    }
}
