/*
 * Drives a tips panel (one text line plus one action button) while the shared game view model
 * reports a preparation status, and hides it for any other status. Three LiveData observers feed
 * changes in, and updateRoleUi picks a role-specific button layout. refreshState decides whether
 * to nudge the user, and a countdown runnable rewrites the tip once per second during
 * PREPARE_COUNT_DOWN. A nudge is scheduled by showShakeTips and fires after 2000 ms as a button
 * animation plus a short vibration. shakeRole, shakeTipsShowing and playerRole are shared between
 * the schedulers, resetTips and the delayed runnable.
 */
package com.lanlatix.weparty.eldevia.comp

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LifecycleOwner
import app.common.data.Result2
import app.log.Logger3
import app.eldevia.binding.OpTipsBinding
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import activity.startScaleRotateAnimation
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.postMain
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.eldevia.R
import com.lanlatix.weparty.eldevia.data.PlayerRole
import com.lanlatix.weparty.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.weparty.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.permission.PermissionUtils
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import viewmodel.ToastHelper.showResult
import kotlin.math.ceil

class PlayerComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: OpTipsBinding
) : ViewComponent(lifecycleOwner) {
    // 优先使用宿主 Activity 的 ViewModelStore
    private val eldeViaViewModel by createViewModelLazy(
        EldeViaViewModel::class,
        { (hostActivity ?: viewModelStoreOwner).viewModelStore },
        { EldeViaViewModelFactory() }
    )
    /**
     * Resolved lazily on first use; the cast allows null, and playShakeAnim guards every use with
     * a safe call.
     */
    private val vibrator by lazy {
        AppUtil.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }
    /**
     * Overwritten in onCreate from the launch intent, then cleared at the end of the first
     * refreshState, so auto joining the mic is attempted at most once.
     */
    private var fromEldeViaRoomList = true
    private var prepareRequested: Boolean = false
    /**
     * Role the pending nudge was scheduled for; NONE whenever nothing is pending.
     */
    private var shakeRole = PlayerRole.NONE
    // 记录当前震动提示是否已经显示
    private var shakeTipsShowing = false
    /**
     * Last role chosen by updateRoleUi; playShakeAnim reads it when the delayed nudge fires, so a
     * role change inside the 2 s window can suppress the animation.
     */
    private var playerRole: PlayerRole = PlayerRole.NONE

    /**
     * Clears the pending flags before animating so that the next refreshState can schedule a fresh
     * nudge; the animation is skipped when the host is no longer valid.
     */
    private val shakeTipsRunnable = Runnable {
        shakeTipsShowing = false
        shakeRole = PlayerRole.NONE
        if (!isHostInvalid()) {
            playShakeAnim()
        }
    }

    /**
     * Self-reposting tick: it stops on its own once the status leaves PREPARE_COUNT_DOWN, so a
     * missed cancel cannot leave it running forever.
     */
    private val countdownTask = object : Runnable {
        override fun run() {
            if (eldeViaViewModel.getGameStatus() != EldeViaGameStatus.PREPARE_COUNT_DOWN) {
                return
            }
            if (!isHostInvalid()) {
                binding.tvTips.text = buildCountdownText()
            }
            // Reposts even when the host is invalid, so the chain only ends through the status
            // check or cancelCountdown.
            postDelayed(this, 1000)
        }
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
        // API 33 and above use the class-typed getParcelableExtra overload; older releases fall
        // back to the generic one.
        val enterRoomInfo = if (Build.VERSION.SDK_INT >= 33) {
            hostActivity?.intent?.getParcelableExtra(
                "extra_enter_room_info",
                EnterRoomInfo::class.java
            )
        } else {
            hostActivity?.intent?.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")
        }
        // True only when the intent carries an EnterRoomInfo whose source matches
        // ROOM_LIST_MIC_GRAB; a missing extra gives false.
        fromEldeViaRoomList =
            enterRoomInfo?.from == JoinRoomFrom.ROOM_LIST_MIC_GRAB.from
    }

    private fun initViews() {
    }

    private fun observeViewModel() {
        // User info changes in either preparation status always re-derive the role UI and restart
        // the countdown, which also cancels it when the status is PREPARE.
        eldeViaViewModel.userGameInfoLiveData.observe(viewLifecycleOwner) {
            when (eldeViaViewModel.getGameStatus()) {
                EldeViaGameStatus.PREPARE,
                EldeViaGameStatus.PREPARE_COUNT_DOWN -> {
                    binding.root.setVisible()
                    updateRoleUi()
                    refreshState()
                    restartCountdown()
                }
                else -> {
                    binding.root.setGone()
                    resetTips()
                    cancelCountdown()
                }
            }
        }
        eldeViaViewModel.gameInfoRefreshLiveData.observe(viewLifecycleOwner) {
            onPrepareEvent()
        }
        // Unlike the user info observer, a switch to PREPARE_COUNT_DOWN keeps the current role
        // layout and only refreshes the nudge state and the countdown.
        eldeViaViewModel.getGameStatusLive().observe(viewLifecycleOwner) { status ->
            when(status) {
                EldeViaGameStatus.PREPARE -> {
                    binding.root.setVisible()
                    updateRoleUi()
                    refreshState()
                    // No countdown exists in plain PREPARE, so any running tick chain is removed.
                    cancelCountdown()
                }
                EldeViaGameStatus.PREPARE_COUNT_DOWN -> {
                    binding.root.setVisible()
                    refreshState()
                    restartCountdown()
                }
                else -> {
                    binding.root.setGone()
                    resetTips()
                    cancelCountdown()
                }
            }
        }
    }


    /**
     * 房主点击开始游戏
     */
    private fun ownerClickStartGame() {
        (hostActivity as? BaseActivity)?.showLoadingDialog()
        // The returned LiveData is observed with the view lifecycle; the loading dialog is
        // dismissed for every result, and only a Failure is shown to the user.
        eldeViaViewModel.startGame().observe(viewLifecycleOwner) { result ->
            (hostActivity as? BaseActivity)?.dismissLoadingDialog()
            when (result) {
                is Result2.Success -> {}
                is Result2.Failure -> {
                    showResult(result)
                }
            }
        }
    }

    /**
     * 玩家点击准备
     */
    private fun playerClickPrepare() {
        (hostActivity as? BaseActivity)?.showLoadingDialog()
        eldeViaViewModel.prepare().observe(viewLifecycleOwner) { result ->
            (hostActivity as? BaseActivity)?.dismissLoadingDialog()
            when (result) {
                is Result2.Success -> {}
                is Result2.Failure -> {
                    showResult(result)
                }
            }
        }

    }

    /**
     * Used by the audience prepare button; one request both takes a mic slot and marks the user
     * prepared.
     */
    private fun audienceClickPrepare() {
        (hostActivity as? BaseActivity)?.showLoadingDialog()
        eldeViaViewModel.onMicAndPrepare().observe(viewLifecycleOwner) { result ->
            (hostActivity as? BaseActivity)?.dismissLoadingDialog()
            when (result) {
                is Result2.Success -> {}
                is Result2.Failure -> {
                    showResult(result)
                }
            }
        }
    }

    /**
     * Audience layout used when a mic slot is free: the enabled button sends the combined
     * mic-and-prepare request.
     */
    private fun showPrepareButton() {
        binding.tvTips.setVisible()
        binding.tvTips.text = ResourceUtil.getString(R.string.mic_grab_prepare_tips)
        binding.btnOp.setVisible()
        binding.btnOp.text = ResourceUtil.getString(R.string.mic_grab_sit_and_prepare)
        binding.btnOp.setBackgroundResource(R.drawable.mic_grab_prepare_btn_selector)
        binding.btnOp.isEnabled = true
        binding.btnOp.setOnClickListener {
            audienceClickPrepare()
        }
    }

    /**
     * Same look as the prepare button, but disabled and with its listener removed, so taps do
     * nothing while the mic is full.
     */
    private fun showWaitingUi() {
        binding.tvTips.setVisible()
        binding.tvTips.text = ResourceUtil.getString(R.string.mic_grab_waiting)
        binding.btnOp.setVisible()
        binding.btnOp.setBackgroundResource(R.drawable.mic_grab_prepare_btn_selector)
        binding.btnOp.text = ResourceUtil.getString(R.string.mic_grab_sit_and_prepare)
        binding.btnOp.isEnabled = false
        binding.btnOp.setOnClickListener(null)
    }

    /**
     * A prepared player gets a status-dependent tip and a disabled waiting button; an unprepared
     * one gets the prepare tip and an enabled prepare button.
     */
    private fun showPlayerUi() {
        binding.tvTips.setVisible()
        binding.btnOp.setVisible()
        binding.btnOp.setBackgroundResource(R.drawable.mic_grab_prepare_btn_selector)
        val status = eldeViaViewModel.getGameStatus()
        if (eldeViaViewModel.isUserPrepared()) {
            binding.tvTips.text = when (status) {
                EldeViaGameStatus.PREPARE -> ResourceUtil.getString(R.string.mic_grab_wait_to_start_tips)
                EldeViaGameStatus.PREPARE_COUNT_DOWN -> buildCountdownText()
                else -> null
            }
            binding.btnOp.isEnabled = false
            binding.btnOp.text = ResourceUtil.getString(R.string.mic_grab_waiting)
            binding.btnOp.setOnClickListener(null)
        } else {
            binding.tvTips.text = ResourceUtil.getString(R.string.mic_grab_prepare_tips)
            binding.btnOp.isEnabled = true
            binding.btnOp.text = ResourceUtil.getString(R.string.mic_grab_prepare)
            binding.btnOp.setOnClickListener {
                playerClickPrepare()
            }
        }
    }

    private fun showStarterUi() {
        binding.tvTips.setVisible()
        val status = eldeViaViewModel.getGameStatus()
        binding.tvTips.text = when (status) {
            EldeViaGameStatus.PREPARE -> ResourceUtil.getString(R.string.mic_grab_wait_to_start_tips)
            EldeViaGameStatus.PREPARE_COUNT_DOWN -> buildCountdownText()
            else -> null
        }
        binding.btnOp.setVisible()
        binding.btnOp.setBackgroundResource(R.drawable.mic_grab_start_game_btn_selector)
        binding.btnOp.text = ResourceUtil.getString(R.string.mic_grab_start_game)
        // Needs more than one prepared user; for example, a count of 1 leaves the button disabled
        // and a count of 2 enables it.
        binding.btnOp.isEnabled = eldeViaViewModel.getPreparedUsersCount() > 1
        binding.btnOp.setOnClickListener {
            ownerClickStartGame()
        }
    }

    /**
     * Role mapping: a locked room with the user as current singer gives STARTER, any other user in
     * a locked room gives PLAYER, an unlocked room with a free mic slot gives AUDIENCE, and an
     * unlocked full room gives NONE.
     */
    private fun updateRoleUi() {
        val currentRole = if (RoomModule.isLocked) {
            if (eldeViaViewModel.isCurrentSinger()) {
                showStarterUi()
                PlayerRole.STARTER
            } else {
                showPlayerUi()
                PlayerRole.PLAYER
            }
        } else {
            if (eldeViaViewModel.isMicNotFull) {
                showPrepareButton()
                PlayerRole.AUDIENCE
            } else {
                showWaitingUi()
                PlayerRole.NONE
            }
        }
        playerRole = currentRole
    }

    private fun onPrepareEvent() {
    }

    /**
     * 仅在 PREPARE_COUNT_DOWN 状态下重新开始倒计时刷新
     */
    private fun restartCountdown() {
        if (eldeViaViewModel.getGameStatus() != EldeViaGameStatus.PREPARE_COUNT_DOWN) {
            cancelCountdown()
            return
        }
        // Cancelling before posting keeps a single tick chain pending; two chains would rewrite
        // the tip twice per second.
        cancelCountdown()
        postMain(countdownTask)
    }

    private fun cancelCountdown() {
        removeCallbacks(countdownTask)
    }

    /**
     * The remaining time is rounded up to whole seconds. For example, 2300 ms gives 2.3, which
     * becomes 3; a missing game info counts as 0 ms and shows 0.
     */
    private fun buildCountdownText(): CharSequence {
        val countdownMillis = eldeViaViewModel.getEldeViaInfo()?.countdownMillis ?: 0L
        val seconds = ceil(countdownMillis / 1000f).toInt()
        val secondsStr = seconds.toString()
        val raw = ResourceUtil.getString(R.string.mic_grab_auto_start_tips, secondsStr)
        return SpannableStringBuilder(raw).apply {
            // Only the first occurrence of the digits in the formatted text is highlighted; when
            // the digits are not found, the plain text is returned.
            val keywordIndex = raw.indexOf(secondsStr)
            if (keywordIndex >= 0) {
                setBuilderSpanSafe(
                    BackgroundColorSpan(
                        ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_80000000)
                    ),
                    keywordIndex,
                    keywordIndex + secondsStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setBuilderSpanSafe(
                    ForegroundColorSpan(
                        ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFB545)
                    ),
                    keywordIndex,
                    keywordIndex + secondsStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * A null status counts as not preparing.
     */
    private fun isPreparing(status: EldeViaGameStatus?): Boolean {
        return status == EldeViaGameStatus.PREPARE || status == EldeViaGameStatus.PREPARE_COUNT_DOWN
    }

    /**
     * Outside a preparation status, any pending nudge is simply dropped. In a locked room, the
     * singer or an unprepared player may be nudged and a prepared player is not. In an unlocked
     * room, the user may be moved onto the mic automatically.
     */
    private fun refreshState() {
        val status = eldeViaViewModel.getGameStatus()
        if (!isPreparing(status)) {
            resetTips()
            return
        }
        val isLocked = RoomModule.isLocked
        val isSelfPrepared = eldeViaViewModel.isUserPrepared()
        val isSelfSinger = eldeViaViewModel.isUserSinger()
        if (isLocked) {
            if (isSelfSinger) {
                tryShakeForRole(PlayerRole.STARTER)
            } else if (isSelfPrepared) {
                resetTips()
            } else {
                if (prepareRequested) {
                    eldeViaViewModel.prepare()
                    prepareRequested = false
                    resetTips()
                } else {
                    tryShakeForRole(PlayerRole.PLAYER)
                }
            }
        } else {
            resetTips()
            // 仅当从抢麦房间列表进入时才自动上麦
            val activity = hostActivity
            // Auto joining the mic also needs a live host activity and the RECORD_AUDIO grant;
            // without either, the one-time chance is still consumed below.
            if (fromEldeViaRoomList) {
                // 有录音权限时才自动上麦
                if (activity != null && PermissionUtils.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
                    eldeViaViewModel.autoOnMic()
                }
            }
        }
        // 非 isLocked 时重置 prepareRequested
        prepareRequested = isLocked && prepareRequested
        // 一次性触发，清除标志，避免后续角色切换反复触发
        fromEldeViaRoomList = false
    }

    /**
     * Re-checks the status and the role preconditions, so callers can ask for a nudge without
     * checking themselves.
     */
    private fun tryShakeForRole(role: PlayerRole) {
        val status = eldeViaViewModel.getGameStatus()
        if (!isPreparing(status)) {
            resetTips()
            return
        }
        when(role) {
            PlayerRole.PLAYER -> {
                val isSelfPrepare = eldeViaViewModel.isUserPrepared()
                if (isSelfPrepare) {
                    resetTips()
                } else {
                    showShakeTips(role)
                }
            }
            PlayerRole.STARTER -> {
                val prepared = eldeViaViewModel.getPreparedUsersCount()
                // The starter is nudged once at least one user is prepared, even though the start
                // button needs more than one to be enabled.
                if (prepared < 1) {
                    resetTips()
                } else {
                    showShakeTips(role)
                }
            }
            PlayerRole.NONE,
            PlayerRole.AUDIENCE -> {
                resetTips()
            }
        }
    }

    fun showShakeTips(role: PlayerRole) {
        // Repeated requests for the same pending role are ignored, so frequent refreshes do not
        // keep pushing the 2 s timer back. A different role replaces the pending nudge and
        // restarts the delay.
        if (shakeRole == role && shakeTipsShowing) {
            // 已经在对应角色上展示过提示，避免重复触发
            return
        }

        removeCallbacks(shakeTipsRunnable)
        shakeRole = role
        shakeTipsShowing = true
        postDelayed(shakeTipsRunnable, 2000)
    }

    /**
     * 重置提示状态（角色无关）
     */
    private fun resetTips() {
        // Removing the runnable together with the flags keeps them consistent: no callback can
        // fire after the tips are reset.
        removeCallbacks(shakeTipsRunnable)
        shakeTipsShowing = false
        shakeRole = PlayerRole.NONE
    }

    private fun playShakeAnim() {
        Logger3.d("tag_mic_grab", "playShakeAnimInner")
        // Conditions are checked again at fire time because the status, role or prepared count may
        // have changed during the 2 s delay.
        val currentStatus = eldeViaViewModel.getGameStatus()
        if (!isPreparing(currentStatus)) {
            Logger3.d("tag_mic_grab", "playShakeAnimInner return, for currentStatus($currentStatus) is not PREPARE")
            return
        }

        // 依据 playerRole 的最新状态判断是否应该触发抖动动画
        when (playerRole) {
            PlayerRole.NONE,
            PlayerRole.AUDIENCE -> return
            PlayerRole.PLAYER -> {
                if(eldeViaViewModel.isUserPrepared()) {
                    return
                }
            }
            PlayerRole.STARTER -> {
                if (eldeViaViewModel.getPreparedUsersCount() < 1) return
            }
        }

        // The button is animated first, so it still plays when vibration is unavailable or fails.
        binding.btnOp.startScaleRotateAnimation(1f, 1.08f, 5f, 80)

        // Any exception from the vibrator is logged and swallowed, so a vibration failure never
        // propagates out of the delayed runnable.
        try {
            if(vibrator?.hasVibrator() == true) {
                vibrator?.vibrate(50L)
            }
        } catch (e: Exception) {
            Logger3.e("tag_mic_grab", "stay more than 2 seconds, vibrate fail, for ${e.message}", e)
        }
    }

}
