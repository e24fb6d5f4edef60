/*
 * Drives a room's guarded treasure chest panel. It asks the chest view model for data at start and
 * then every 5000 ms, and each emission updates the chest icon, checks whether the current user
 * belongs in the room, posts system chat notices and may leave the room through exitCallback. A
 * separate notify stream reports which users have opened the chest; this sets the local opened
 * flag and the id set used to mark rewards as used, then reloads. Tapping a chest that has
 * succeeded but is not yet opened sends the open request, then shows the reward dialog and posts a
 * reward chat message. Admin uid emissions trigger a member-list check that posts a one-time
 * message when the partner or owner is missing, and one-shot flags keep the notices from
 * repeating.
 */
package com.lanlatix.weparty.room.brilelio

import activity.setGone
import activity.setInvisible
import activity.setVisible
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.chat.message.ChatMessage
import app.chat.message.BrileLioGetRewardMsgContent
import app.chat.message.BrileLioStatusMsgContent
import app.chat.message.SystemMsgContent
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.member.callback.MemberDataCallback
import app.room.binding.ChestBinding
import app.room.listener3.RoomChannelListener
import app.session.LocaleManagerHolder
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.util.removeCallbacks as cancelTask
import com.lanlatix.frame.util.postMain as postTask
import com.lanlatix.frame.util.postDelayed as postTaskDelayed
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.brilelio.data.BrileLioData
import com.lanlatix.weparty.brilelio.data.BrileLioStatus
import com.lanlatix.weparty.brilelio.data.BrileLioRewardData
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.level.data.UsableRewardStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import kotlin.collections.emptyList
import app.brilelio.PartnerLeaveData
import guardstatus.BrileLioStatusText
import brilelio.callback.BrileLioCallback
import roomdata.FlowStateInfo
import room.listener.RoomChangeListener
import viewmodel.ToastHelper

/**
 * Leaves the room only by calling exitCallback with a reason, and hears room state changes after
 * registering with the join controller in onCreate.
 */
class BrileLioComp(
    lifecycleOwner: LifecycleOwner,
    val binding: ChestBinding,
    private val exitCallback: (LeaveRoomReason) -> Unit
) : ViewComponent(lifecycleOwner),
    MemberDataCallback, RoomChangeListener {

    // 连续获取宝箱数据失败次数
    private var failCount = 0
    // 是否发送剩余时间消息
    private var guardNoticeSent = false
    // 是否开启了宝箱
    private var opened = false
    // 是否发送了成功消息
    private var successNoticeSent = false

    // 是否已安排关闭房间定时器
    private var closeTimerScheduled = false
    // 是否已发送守护对象离开消息
    private var statusSent = false

    // 宝箱数据
    private var treasureData: BrileLioData? = null
    // 公会宝箱
    private val guardViewModel: BrileLioCallback? by lazyUnsynchronized {
        // May be null; every call on it goes through ?., so without it nothing loads or opens,
        // although the poll loop keeps running.
        BrileLioModule.getBrileLioViewModel(requireHostActivity())
    }
    /**
     * Resolved from the host activity's store, so it is shared with other components of that
     * activity; hostActivity must be set at first access.
     */
    private val roomSeatViewModel: RoomSeatViewModel by createViewModelLazy(
        RoomSeatViewModel::class,
        { hostActivity!!.viewModelStore },
        { RoomViewModelFactory() }
    )
    /**
     * Uses a fragment's store when there is one, otherwise the activity's.
     */
    private val memberViewModel: RoomMemberViewModel by createViewModelLazy(
        RoomMemberViewModel::class,
        { (fragment ?: hostActivity!!).viewModelStore },
        { RoomViewModelFactory() }
    )
    private val chatMessageViewModel: ChatMessageViewModel by createViewModelLazy(
        ChatMessageViewModel::class,
        { (fragment ?: hostActivity!!).viewModelStore },
        { RoomViewModelFactory() }
    )
    private val joinController: RoomChannelListener<RoomChangeListener> by lazy {
        getRoomService().joinController
    }
    /**
     * Kept so a later call can see a running animation and skip it; it is replaced on each new
     * start.
     */
    private var handAnimator: AnimatorSet? = null

    private fun initHook() {

    }

    /**
     * Observers are attached before the first load so its result reaches them, and the first poll
     * tick is posted 5000 ms later.
     */
    override fun onCreate() {
        super.onCreate()
        joinController.addListener(this)
        initHook()
        observeViewModels()
        refreshGuardState()
        scheduleRefresh()
    }

    /**
     * Cancels every posted runnable so none fires after the component is gone, then detaches from
     * the join controller registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTask(handTask)
        cancelTask(exitTask)
        cancelTask(refreshTask)
        joinController.removeListener(this)
    }

    private fun postRefreshTask() {
        postTask(refreshTask)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refreshGuardState()
    }

    /**
     * Only ROOM_LEAVE matters here; all other transitions are ignored.
     */
    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        when(toState) {
            RoomState.ROOM_LEAVE -> resetFlags(flowStateInfo)
            else -> {}
        }
    }

    /**
     * 重置状态标记
     */
    private fun resetFlags(flowStateInfo: FlowStateInfo) {
        // Clearing these lets the next room entry post the guard time notice and a missing-member
        // message again, while successNoticeSent and closeTimerScheduled keep their values.
        guardNoticeSent = false
        statusSent = false
    }

    /**
     * Each run plays the hand animation and reposts itself a minute later while the chest is
     * unopened, forming a loop that stops once opened is true.
     */
    private val handTask = Runnable {
        startHandAnimation()
        scheduleHandTickIfNotOpened()
    }
    /**
     * Posted only by scheduleExit, and only while closeTimerScheduled was still false.
     */
    private val exitTask = Runnable {
        exitCallback.invoke(LeaveRoomReason.GUARD_TREASURE_SUCCESS)
    }

    /**
     * Wraps a lambda as a LiveData Observer; keeping the instance lets checkMemberPresence remove
     * exactly this observer later.
     */
    private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) {
            function(value)
        }
    }

    private fun startHandAnimation() {
        // Skips when the user has opened the chest or when an earlier run is still playing, so
        // repeated ticks never stack animations.
        if (!isNotOpened) return
        if (handAnimator?.isRunning == true) return
        binding.handIcon.setVisible()
        // Each pulse scales 1 → 0.8 → 1.16 → 0.8 → 1.16 → 1 over 1200 ms.
        val k = 0.8f
        val scale = 1.16f
        val duration = 200 * 6L
        val enlargeX =
            ObjectAnimator.ofFloat(binding.handIcon, View.SCALE_X, 1f, k, scale, k, scale, 1f)
                .apply {
                    this.duration = duration
                }
        val enlargeY =
            ObjectAnimator.ofFloat(binding.handIcon, View.SCALE_Y, 1f, k, scale, k, scale, 1f)
                .apply {
                    this.duration = duration
                }
        // A flat 1 → 1 run on SCALE_Y lasting 600 ms that only serves as a pause between the two
        // pulses.
        val gap = ObjectAnimator.ofFloat(binding.handIcon, View.SCALE_Y, 1f, 1f)
            .apply { this.duration = duration / 2 }
        val enlargeX2 =
            ObjectAnimator.ofFloat(binding.handIcon, View.SCALE_X, 1f, k, scale, k, scale, 1f)
                .apply {
                    this.duration = duration
                }
        val enlargeY2 =
            ObjectAnimator.ofFloat(binding.handIcon, View.SCALE_Y, 1f, k, scale, k, scale, 1f)
                .apply {
                    this.duration = duration
                }
        // X and Y pulse together for 1200 ms, the pause runs 600 ms, then the second X and Y pulse
        // plays, about 3000 ms in total.
        handAnimator = AnimatorSet().apply {
            play(enlargeX).with(enlargeY)
            play(enlargeX).before(gap)
            play(gap).before(enlargeX2)
            play(enlargeX2).with(enlargeY2)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The end callback can arrive after the component is unregistered or the host
                    // is gone, so the view is only touched while both still hold.
                    if (isRegistered && !isHostInvalid) {
                        binding.handIcon.setGone()
                    }
                }

            })
            start()
        }

    }

    /**
     * 5 * 12 * 1000 gives a 60000 ms interval; once the chest is opened, the pending tick is
     * removed instead.
     */
    private fun scheduleHandTickIfNotOpened() {
        if (isNotOpened) {
            postTaskDelayed(handTask, 5 * 12 * 1000L)
        } else {
            cancelTask(handTask)
        }
    }

    private fun scheduleRefresh() {
        // Posts once; onRefreshTick reposts it after each load, which makes a fixed 5000 ms poll
        // loop.
        postTaskDelayed(refreshTask, 5 * 1000L)
    }

    /**
     * Sets up the room exit at most once; because the flag is only set when a timer is actually
     * posted, a skipped attempt is retried on later GUARD_SUCCESS emissions.
     */
    private fun scheduleExit() {
        if (closeTimerScheduled) return
        if (treasureData == null) return
        val leftTime = treasureData!!.roomCloseTime
        // A roomCloseTime above 5000 is skipped; otherwise it is multiplied by 1000 for the delay,
        // so 30 becomes a 30000 ms wait.
        if (leftTime > 5 * 1000) return
        closeTimerScheduled = true
        postTaskDelayed(exitTask, leftTime * 1000)
    }

    /**
     * Runs on each admin uid emission, and only while the chest is GUARDING.
     */
    private fun checkMemberPresence(adminUid: Long) {
        if (treasureData == null) return
        val data = treasureData!!
        if (data.guardStatus != BrileLioStatus.GUARDING) return
        // An admin uid of 2 or more clears statusSent, so a later missing-member message can be
        // sent again, and skips the member check.
        if (adminUid >= 2) {
            statusSent = false
            return
        }
        // Removes the previous member observer first so only one is attached; the new one keeps
        // the data snapshot taken now, not later chest updates.
        memberObserver?.let { memberViewModel.getRoomMemberList().removeObserver(it) }
        memberObserver = FunctionObserver<List<UserInfo>> {
            onMembersLoaded(data, it)
        }.also { memberViewModel.getRoomMemberList().observe(viewLifecycleOwner, it) }
    }

    private var memberObserver: Observer<List<UserInfo>>? = null

    private fun onMembersLoaded(data: BrileLioData, members: List<UserInfo>) {
        // An empty list is skipped rather than treated as everyone having left.
        if(members.isEmpty()) return
        // The partner is checked before the owner, and statusSent allows at most one leave message
        // until a room leave or an admin uid of 2 or more clears it.
        if (data.partnerUid > 0) { // 有守护伙伴
            if (members.firstOrNull { it.uid == data.partnerUid } == null && !statusSent) {
                statusSent = true
                chatMessageViewModel.sendMessages(
                    mutableListOf(
                        ChatMessage.MessageFactory.create(
                            MessageType.GUARD_TREASURE_STATUS,
                            BrileLioStatusMsgContent(PartnerLeaveData(data.partnerUid))
                        )
                    )
                )
                return
            }
        }
        // Reached when there is no partner or the partner is present; if the owner is absent, the
        // same message type is posted naming the owner.
        if (data.uid > 0) { // 有房主
            if (members.firstOrNull { it.uid == data.uid } == null && !statusSent) {
                statusSent = true
                chatMessageViewModel.sendMessages(
                    mutableListOf(
                        ChatMessage.MessageFactory.create(
                            MessageType.GUARD_TREASURE_STATUS,
                            BrileLioStatusMsgContent(PartnerLeaveData(data.uid))
                        )
                    )
                )
                return
            }
        }

    }

    /**
     * 检测当前用户是否是守护伙伴或房主，守护伙伴不在麦上时上麦
     */
    private fun checkPartnerJaldeVik() {
        // Runs on every chest emission; anyone who is neither the owner nor the partner gets a
        // toast and is sent out of the room.
        if (treasureData == null) return
        val data = treasureData!!
        val currentUid = ProfileModule.getCurrentUid()
        if (data.uid != currentUid && data.partnerUid != currentUid) {
            ToastHelper.showToastRes(R.string.club_guard_treasure_you_are_not_partner)
            exitCallback.invoke(LeaveRoomReason.GUARD_TREASURE_NOT_PARTNER)
            return
        }
        // A user already on any mic needs nothing; otherwise only the partner is put on MIC_1,
        // while the owner stays off.
        val index = roomSeatViewModel.findMicIndex(currentUid)
        if (index != MicIndex.MIC_OFF) {
            return
        } else {
            if (currentUid != data.uid) { // 守护伙伴上麦，房主不用上麦
                roomSeatViewModel.seatOperate(MicOperate.MIC_ON, MicIndex.MIC_1, ProfileModule.getCurrentUid())
            }
        }

    }

    /**
     * 刷新宝箱图标
     */
    private fun refreshChestView() {
        // With no data, both chest views are hidden.
        if (treasureData == null) {
            binding.chestStatus.setGone()
            binding.chestImage.setGone()
            return
        }
        val data = treasureData!!
        val status = data.guardStatus
        binding.chestStatus.setVisible()
        binding.chestStatus.text = BrileLioStatusText.getStatusText(status, opened)
        binding.chestImage.setVisible()
        // On GUARD_SUCCESS, an unopened chest shows the GUARDING artwork and a tap opens it, while
        // an opened one shows the success artwork and a tap shows the guard dialog. Every other
        // status shows its own artwork with the top cover visible.
        when (status) {
            BrileLioStatus.GUARD_SUCCESS -> {
                binding.chestCoverTop.setInvisible()
                if (opened) {
                    val config = BrileLioModule.getTreasureConfig(data.level)
                    binding.chestImage.setImageUrl(config?.getUrlByStatus(BrileLioStatus.GUARD_SUCCESS))
                    binding.chestImage.setOnClickListener { showGuardDialog() }
                } else {
                    val config = BrileLioModule.getTreasureConfig(data.level)
                    binding.chestImage.setImageUrl(config?.getUrlByStatus(BrileLioStatus.GUARDING))
                    binding.chestImage.setOnClickListener {
                        // opened is only set when the asynchronous open result arrives, so this
                        // immediate redraw still shows the unopened state until a later redraw.
                        openBrileLio()
                        refreshChestView()
                    }
                }
            }

            else -> {
                val config = BrileLioModule.getTreasureConfig(data.level)
                binding.chestImage.setImageUrl(config?.getUrlByStatus(status))
                binding.chestCoverTop.setVisible()
                binding.chestImage.setOnClickListener { showGuardDialog() }
            }
        }
    }

    private val refreshTask = Runnable { onRefreshTick() }

    private fun onRefreshTick() {
        refreshGuardState()
        scheduleRefresh()
    }

    private val isNotOpened: Boolean
        /**
         * 用户未开启宝箱
         */
        get() = !opened

    /**
     * 请求守护宝箱
     */
    private fun refreshGuardState() {
        // Only requests a load; the result arrives through treasureLiveData in observeViewModels.
        guardViewModel?.loadBrileLioInClub()
    }

    /**
     * Filled from the notify stream and from the open result; on each chest emission, a reward
     * entry whose id is in the set is marked Used, and every other entry is marked UnUsed.
     */
    private var guardUids: MutableSet<Long> = mutableSetOf<Long>()

    /**
     * 监听宝箱
     */
    private fun observeViewModels() {
        // The order matters: rewards are re-marked before storing, failCount sees the fresh value,
        // a failure status may leave the room, and the view, seat and notice steps then read the
        // stored treasureData.
        guardViewModel?.treasureLiveData?.observe(viewLifecycleOwner, FunctionObserver {
            // 每次拉取数据要看用户是否有领取过奖励
            if (it != null) {
                it.rewards.forEach { item ->
                    if (guardUids.contains(item.id)) {
                        item.status = UsableRewardStatus.Used.status
                    } else {
                        item.status = UsableRewardStatus.UnUsed.status
                    }
                }
            }
            treasureData = it
            updateFailCount(it)
            checkGuardStatus()
            refreshChestView()
            checkPartnerJaldeVik()
            sendGuardNotice()
        })
        guardViewModel?.notifyLiveData?.observePending(viewLifecycleOwner, FunctionObserver {
            // opened is set from the openers before the animation calls, because startHandAnimation and
            // scheduleHandTickIfNotOpened do nothing when it is set.
            opened = it?.uids.orEmpty().contains(ProfileModule.getCurrentUid())
            // 重置数据重新查看自己领取状态
            guardUids.clear()
            // A null notify value leaves both opened and guardUids empty, so the reload below
            // redraws with every reward marked UnUsed.
            guardUids.addAll(it?.uids.orEmpty())
            guardViewModel?.loadBrileLioInClub()
            sendSuccessNotice()
            startHandAnimation()
            scheduleHandTickIfNotOpened()
        })
        memberViewModel.adminUidLiveData.observe(viewLifecycleOwner, FunctionObserver {
            // Every admin uid emission reruns the presence check.
            checkMemberPresence(it!!)
        })
    }

    /**
     * 检测宝箱状态
     */
    private fun checkGuardStatus() {
        // UN_START and GUARDING need nothing; GUARD_SUCCESS posts the success notice and tries to
        // schedule the exit; any other status shows a toast and leaves with GUARD_TREASURE_FAIL.
        val data = treasureData ?: return
        val status = data.guardStatus
        when (status) {
            BrileLioStatus.UN_START -> return
            BrileLioStatus.GUARDING -> return
            BrileLioStatus.GUARD_SUCCESS -> {
                // 发送成功消息，并安排关闭房间
                sendSuccessNotice()
                scheduleExit()
                return
            }

            else -> {
                ToastHelper.showToastRes(R.string.club_guard_treasure_fail)
                exitCallback.invoke(LeaveRoomReason.GUARD_TREASURE_FAIL)
                return
            }
        }
    }

    /**
     * Both dialogs need the host activity's fragment manager and loaded data, and do nothing
     * without either.
     */
    private fun showGuardDialog() {
        val activity = hostActivity ?: return
        val data = treasureData ?: return
        BrileLioModule.showGuardDialog(activity.supportFragmentManager, data)
    }

    private fun showRewardDetailDialog() {
        val activity = hostActivity ?: return
        val data = treasureData ?: return
        BrileLioModule.showRewardDetailDialog(activity.supportFragmentManager, data)

    }

    /**
     * 守护宝箱
     */
    private fun openBrileLio() {
        // Needs a BaseActivity host for the loading dialog; another host type or missing data
        // makes the tap do nothing.
        val activity = hostActivity as? BaseActivity ?: return
        val data = treasureData ?: return
        activity.showLoadingDialog()
        // The loading dialog is dismissed on each result before it is inspected, so it does not
        // stay up after a reply.
        guardViewModel?.openBrileLio(data.id)?.observe(viewLifecycleOwner, FunctionObserver {
            activity.dismissLoadingDialog()
            when (it) {
                is Result2.Success -> {
                    opened = true
                    // 保存包含自己的用户id，重新请求宝箱数据
                    guardUids.clear()
                    // A reply without a uid list leaves the set empty.
                    guardUids.addAll(it.data?.data?.uids ?: emptyList())
                    // the dialog below lists the box's won rewards: the ones of those who have opened it
                    treasureData?.rewards?.forEach { item -> if (item.id in guardUids) item.status = UsableRewardStatus.Used.status }
                    // Rewards are marked above before this reload lands, so the reward dialog
                    // opened below already shows them as Used.
                    guardViewModel?.loadBrileLioInClub()
                    ToastHelper.showToastRes(com.lanlatix.weparty.R.string.common_success)

                    // 领奖就弹出弹窗
                    showRewardDetailDialog()
                    // 成功开启宝箱时候发送奖励消息
                    sendRewardDetails()
                }

                else -> ToastHelper.showFailure(it!!)
            }
        })
    }

    /**
     * Counts consecutive null emissions and resets on any data. Once the count passes 6, that is
     * at the seventh null in a row and every one after it, it shows a toast and leaves with
     * GUARD_TREASURE_FAIL.
     */
    private fun updateFailCount(treasure: BrileLioData?) {
        if (treasure == null) {
            failCount++
        } else {
            failCount = 0
        }
        if (failCount > 6) {
            ToastHelper.showToastRes(R.string.club_guard_treasure_fail)
            exitCallback.invoke(LeaveRoomReason.GUARD_TREASURE_FAIL)
        }
    }

    /**
     * 发送守护宝箱成功消息
     */
    private fun sendSuccessNotice() {
        // Sent at most once per component, since resetFlags does not clear successNoticeSent; a
        // roomCloseTime of 0 returns before the flag is set, so a later emission can still send
        // it.
        if (successNoticeSent) return
        val data = treasureData ?: return
        if (data.roomCloseTime == 0L) return
        successNoticeSent = true
        // 房间关闭时间
        val minutes = (data.roomCloseTime + 59) / 60
        // The minutes value rounds roomCloseTime up: 61 gives (61 + 59) / 60 = 2, and 60 gives 1.
        chatMessageViewModel.sendMessages(
            mutableListOf(
                ChatMessage.MessageFactory.create(
                    MessageType.SYSTEM, SystemMsgContent(
                        ResourceUtil.getString(
                            R.string.club_guard_treasure_success_msg,
                            minutes.toString()
                        )
                    )
                )
            )
        )
    }

    /**
     * 发送守护时间消息
     */
    private fun sendGuardNotice() {
        // The flag is set before the data is read, so even a first emission without data posts the
        // notice, using 600 for 10 minutes; the flag is cleared on room leave.
        if (guardNoticeSent) return
        guardNoticeSent = true
        // 剩余守护时间
        val data = treasureData
        val guardTime = data?.guardTime ?: 600L

        // Rounds up the same way as the success notice: 601 gives 11 and 600 gives 10.
        val minutes = (guardTime + 59) / 60
        chatMessageViewModel.sendMessages(
            mutableListOf(
                ChatMessage.MessageFactory.create(
                    MessageType.SYSTEM, SystemMsgContent(
                        ResourceUtil.getString(
                            R.string.club_chat_official_notice_msg,
                            minutes.toString()
                        )
                    )
                )
            )
        )
    }

    /**
     * 发送获取守护宝箱奖励消息
     */
    private fun sendRewardDetails() {
        // Needs both data and a level config; without a config no reward message is sent.
        val data = treasureData ?: return
        val config = BrileLioModule.getTreasureConfig(data.level) ?: return
        val allRewards = data.rewards
        // Only winning rewards go into the message, and the box name is localized by the current
        // language tag, or by an empty tag when there is none.
        val winning = allRewards.filter { it.isWinning() }
        val lang = LocaleManagerHolder.getInstance()?.getLanguageTag()
        val message = config.getLocalizedName(lang.orEmpty())
        chatMessageViewModel.sendMessage(
            ChatMessage.MessageFactory.create(
                MessageType.GUARD_TREASURE_REWARD,
                BrileLioGetRewardMsgContent(
                    userId = ProfileModule.getCurrentUid(),
                    userName = ProfileModule.getCurrentUserInfo()?.name ?: "",
                    boxLevel = data.level,
                    boxName = message,
                    rewardList = winning.map { it.toRewardDetail() }
                )
            )
        )
    }

    companion object

    /** The chat's reward line takes the rewards as the chat's reward type. */
    private fun BrileLioRewardData.toRewardDetail() = RewardDetailData(
        rewardResourceType = rewardResourceType,
        rewardResourceId = rewardResourceId,
        rewardResourceName = rewardResourceName,
        rewardResourceUrl = rewardResourceUrl,
        rewardNum = rewardNum,
        rewardEffectTime = rewardEffectTime,
        rewardDuration = rewardDuration,
        num = num,
        id = id,
        jumpId = 0L,
        status = status,
        issueToPackage = issueToPackage,
        carveUpNum = carveUpNum
    )
}
