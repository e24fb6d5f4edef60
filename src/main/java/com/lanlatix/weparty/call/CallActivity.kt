/*
 * Runs a one-to-one voice call screen. It shows the peer's and the user's panels, recommended
 * topics and shared labels, a per-second call timer, mic and speaker toggles, gift sending with
 * gift animations, and end-call dialogs that depend on a reward rule. An EnterCallInfo arrives
 * through the intent. A repeat for the same room and peer is ignored; any other value resets the
 * views and calls loadData, which subscribes to the match and profile sources and restarts the
 * timer. The timer is one self-reposting runnable that increments elapsedSeconds. handleEndCall
 * later compares that count with the reward duration, and room-state changes from CallViewModel
 * can stop the count.
 */
package com.lanlatix.weparty.call

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.WeEffectEntity
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.router.WeRouter
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.frame.util.asEmphasisHighlight
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.weparty.App
import com.lanlatix.weparty.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.weparty.call.viewmodel.CallViewModel
import com.lanlatix.weparty.call.viewmodel.CallViewModelFactory
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.tags.TagsLayout
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.call.data.EnterCallInfo
import com.lanlatix.weparty.module.call.data.LeaveCallReason
import com.lanlatix.weparty.module.call.data.RewardInfo
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.SendGiftNotify as GiftMessage
import com.lanlatix.weparty.module.gift.data.getGiftAnimDynamicProvider
import com.lanlatix.weparty.module.gift.effect.CommonGiftEffectEntity as GiftSendEffect
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.zalrirel.ZalriRelModule
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.call.R as CallR
import com.lanlatix.weparty.R
import app.common.data.Result2 as Rlt
import app.common.data.lazyUnsynchronized as fastLazy
import app.call.binding.CallActivityBinding
import com.lanlatix.frame.util.DensityUtil as DisplayUtils
import statusbar.StatusBarUtil
import gift.presenter.api.GiftDataSource
import app.userlabel.UserLabel
import app.profile.repo.UserInfoRepo
import app.util.resource.ResourceUtil

class CallActivity : BaseActivity() {
    /**
     * Reset to 0 in loadData and raised by exactly one per tick in onSpendTick. handleEndCall
     * compares it with rewardChatDurationS, so it decides which end dialog appears.
     */
    private var elapsedSeconds: Long = 0L // 计时秒数
    /**
     * Stays null until an intent carries the extra. While null, peerUid reads as 0.
     */
    var enterCallInfo: EnterCallInfo? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) { CallActivityBinding.inflate(layoutInflater) }
    private val callViewModel by viewModels<CallViewModel> { CallViewModelFactory() }
    private val callMatchViewModel: CallMatchViewModel by viewModels { CallViewModelFactory() }
    /**
     * Nullable. When it is null, the peer's masked info (gender badge, mystery name) is never
     * requested or shown.
     */
    private val profileViewModel: UserInfoRepo? by lazy {
        ProfileModule.observeDecorState(this)
    }
    private val giftViewModel: GiftDataSource? by fastLazy { GiftModule.observeGiftState(this) }


    /**
     * A single shared instance, so the removeCallbacks in stopTicking cancels exactly the callback
     * that startTicking posted.
     */
    private val spendTimeRunnable by fastLazy {
        Runnable { onSpendTick() }
    }

    /**
     * Each run adds one second, shows it, and posts itself again, giving a one-second loop until
     * stopTicking removes it. For example, after 65 ticks elapsedSeconds is 65 and 65000 ms goes
     * to the formatter.
     */
    private fun onSpendTick() {
        // Once the activity is finishing, the tick returns without reposting, which ends the loop.
        if (ActivityUtil.isFinishing(this)) {
            return
        }
        elapsedSeconds++
        binding.spendTimeTv.text = DateUtils2.formatDurationOmitHours(elapsedSeconds * 1000)
        // The next delay only starts after this run, so the count can fall slightly behind
        // wall-clock time.
        startTicking()
    }

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)

        val enterCallInfo = intent?.getParcelableExtra<EnterCallInfo>("extra_enter_call_info")
        // Skips the reload when both roomId and peerUid match the stored info, so the timer and
        // views are kept. A null stored value and a null new value also count as equal here.
        if (this@CallActivity.enterCallInfo?.roomId == enterCallInfo?.roomId
            && this@CallActivity.enterCallInfo?.peerUid == enterCallInfo?.peerUid
        ) {
            return
        }

        // Assigned before resetCallViews and loadData, because loadData reads peerUid from this
        // field.
        this@CallActivity.enterCallInfo = enterCallInfo

        resetCallViews()
        loadData()
    }

    override fun onPreCreate() {
        // Inflates the lazy binding on first access; every later binding access depends on this
        // view being set.
        setContentView(binding.root)

        setNavigationBarColorRes(R.color.black)
        // Makes the top spacer as tall as the status bar, so content starts below it.
        binding.vTop.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = StatusBarUtil.getStatusBarHeight(this@CallActivity)
        }

        binding.bg.setImageUrl(App.instance.ossService.getUrl("/big_img/call/call_match_bg.jpg"))

        binding.apply {
            endCallIv.setOnClickListener(::onEndCallClick)
            reportIv.setOnClickListener(::onReportClick)
            speakerIv.setOnClickListener(::onSpeakerClick)
            micIv.setOnClickListener(::onMicClick)
            giftIv.setOnClickListener(::onGiftClick)
            // Only the user's own panel keeps a public button, and only that one is wired to
            // request a match.
            friendUserInfo.publicButton.visibility = View.GONE
        }
        binding.meUserInfo.publicButton.setOnClickListener(::onNextMatchClick)

        resetCallViews()
    }

    override fun beforeCreate() {
        super.beforeCreate()
        WeRouter.inject(this)
    }

    override fun observeViewModel() {
        // The icons follow LiveData only; the click handlers just ask the view model to switch, so
        // an icon changes when the new state is emitted.
        callViewModel.micMutedLiveData.observe(this) {
            updateMicIcon(it)
        }
        callViewModel.speakerLiveData.observe(this) {
            updateSpeakerIcon(it)
        }
        // The gift source is nullable; without it no gift notifications or effects appear.
        giftViewModel?.sendGiftNotify?.observePending(this) { giftMessage ->
            handleSendGiftNotify(giftMessage)
        }

        // The pair's second value is the RoomState, and the third carries the leaveUI flag.
        callViewModel.flowStateLiveData.observe(this) {
            when (it.second) {
                RoomState.ROOM_IN -> {
                    // On re-entering the room, any rejoin tip dialog still shown under that tag is
                    // closed.
                    val tipDialog = getSupportFragmentManager().findFragmentByTag("RejoinTipDialog") as? CommonDialog
                    tipDialog?.dismiss()
                }
                RoomState.ROOM_LEAVE -> {
                    // Leaving stops the timer and shows the hang-up text only when leaveUI is set;
                    // the activity itself stays open.
                    if (it.third.leaveUI) {
                        stopTicking()
                        showLeaveText()
                    }
                }
                else -> {}
            }
        }
    }

    override fun loadData() {
        // On failure both the label section and the topic section are hidden; on success each one
        // decides its own visibility.
        callMatchViewModel.getCallLabelsAndTopics(peerUid).observe(this) {
            if (it is Rlt.Success) {
                showTopics(it.data.recommendTopics)
                showTags(it.data.commonLabels, it.data.peerLabels)
            } else if (it is Rlt.Failure) {
                binding.commonLabelLayout.visibility = View.GONE
                binding.topicRecommendLayout.visibility = View.GONE
            }
        }
        callMatchViewModel.freeMatchTimesLiveData.observe(this) {

        }
        // Routes by uid: the peer's info fills the friend panel, the current user's info fills the
        // own panel, and any other uid is ignored.
        callMatchViewModel.publicUserInfoLiveData.observe(this) {
            when (it.uid) {
                peerUid -> {
                    showPeerInfo(it)
                }
                ProfileModule.getCurrentUid() -> {
                    showOtherUserInfo(it)
                }
                else -> {}
            }
        }

        // Fills the own panel with the current profile and a fixed "me" label, if a profile
        // exists.
        ProfileModule.getCurrentUserInfo()?.apply {
            showSelfUserInfo(this)
        }

        // On success, replaces the peer panel's name with the mystery label and adds a gender
        // badge.
        profileViewModel?.fetchUser(peerUid)?.observe(this) {
            if (it is Rlt.Success) {
                showPeerMystery(it.data)
            }
        }
        // Stopping before starting leaves only one pending tick. Resetting to 0 makes the count
        // start fresh for the new call.
        stopTicking()
        elapsedSeconds = 0
        startTicking()
    }

    /**
     * Returns 0 when no call info is set.
     */
    val peerUid: Long
        get() = enterCallInfo?.peerUid ?: 0L

    /**
     * Restores the default view state: the next-match button is shown, and the topics, labels,
     * gift text and hang-up text stay hidden until data arrives.
     */
    private fun resetCallViews() {
        binding.meUserInfo.publicButton.visibility = View.VISIBLE
        binding.topicRecommendLayout.visibility = View.GONE
        binding.commonLabelLayout.visibility = View.GONE
        binding.giftNotifyTv.visibility = View.GONE
        binding.hungUpTipTv.visibility = View.GONE
    }

    private fun onEndCallClick(view: View) {
        handleEndCall()
    }

    /**
     * Picks the end dialog. No reward info or hasReward false gives the plain dialog. Otherwise
     * the required seconds are compared with elapsedSeconds: with rewardChatDurationS = 60, 59
     * seconds shows the not-earned dialog and 60 shows the earned one.
     */
    private fun handleEndCall() {
        val rewardInfo = enterCallInfo?.rewardInfo
        if (rewardInfo == null || !rewardInfo.hasReward) {
            showCommonEndCallDialog()
        }else {
            if (elapsedSeconds >= rewardInfo.rewardChatDurationS) {
                //成功获得奖励
                showGetRewardEndCallDialog(rewardInfo)
            }else {
                showUnGetRewardEndCallDialog(rewardInfo)
            }
        }
    }

    private fun onReportClick(view: View) {
        reportPeer()
    }

    private fun reportPeer() {
        // Reports the current peer with the call source; when no info is set this sends uid 0.
        ZalriRelModule.report(peerUid, ReportFrom.CALL)
    }

    private fun onSpeakerClick(view: View) {
        toggleSpeaker()
    }

    private fun onMicClick(view: View) {
        toggleMic()
    }

    private fun onGiftClick(view: View) {
        // The routed fragment may be absent, and then nothing is shown. Otherwise it opens with
        // the voice-match scene and the peer as the only recipient.
        val fragment = WeRouter.getRouteFragment("/room/send_gift_panel") as BaseDialogFragment?
        if (fragment != null) {
            fragment.arguments = bundleOf(
                "extra_from_scene" to FromScene.VOICE_MATCH.scene,
                "extra_uids" to longArrayOf(peerUid),
            )
            fragment.show(supportFragmentManager)
        }
    }

    /**
     * Shows the gift text first, then picks an animation by type. SVGA, MP4 and TC need a
     * non-empty local effect path, or no animation is queued. Every other type flies the gift icon
     * between the avatars.
     */
    private fun handleSendGiftNotify(giftMessage: GiftMessage) {
        showGiftCount(giftMessage)
        val giftInfo = giftMessage.giftInfo
        val effectPath = giftInfo.effectSaveResource?.effectFile?.use()
        val animType = giftInfo.effectSaveResource?.animType
        // Entities on the message take precedence over those defined on the gift.
        val dynamicEntities = giftMessage.dynamicEntities ?: giftInfo.dynamicEntities
        when (EffectAnimType.fromType(animType)) {
            EffectAnimType.SVGA, EffectAnimType.MP4, EffectAnimType.TC -> {
                if (!effectPath.isNullOrEmpty()) {
                    // Queued on the shared effect view, so effects play in arrival order; each has
                    // a 15000 ms timeout.
                    binding.giftEffectView.enqueue(WeEffectEntity(
                        path = effectPath,
                        effectUrl = giftInfo.newResourceUrl,
                        scaleType = ImageView.ScaleType.CENTER_CROP,
                        animDynamicProvider = dynamicEntities?.getGiftAnimDynamicProvider(),
                        timeoutMs = 15000L
                    ))
                }
            }
            else -> {
                // Flies the gift icon from the sender's avatar to the receivers' avatars
                binding.giftEffectView.enqueue(
                    GiftSendEffect(
                        giftMessage.giftInfo.iconUrl,
                        DisplayUtils.dp2px(80),
                        giftMessage.fromUid,
                        giftMessage.toUidSet,
                        { uid -> findAvatarView(uid) },
                        { toUidSet -> toUidSet.map { findAvatarView(it) }.toSet() },
                        windowCenterLocation = { ViewClickUtil.getCenterLocation(binding.giftEffectView) },
                        windowLocation = { ViewClickUtil.getLocation(binding.giftEffectView) }
                    )
                )
            }
        }
    }

    /**
     * Formats each topic with the item string and joins them with newlines, with none after the
     * last. For example, ["a", "b"] gives item(a), a newline, then item(b). An empty list hides
     * the section.
     */
    private fun showTopics(topics: List<String>) {
        if (topics.isEmpty()) {
            binding.topicRecommendLayout.visibility = View.GONE
        } else {
            binding.topicRecommendLayout.visibility = View.VISIBLE

            val sb = StringBuilder()
            topics.forEachIndexed { index, s ->
                sb.append(ResourceUtil.getString(CallR.string.call_topic_item, s))
                if (index != topics.size -1) {
                    sb.append("\n")
                }
            }

            binding.topicsTv.text = sb.toString()
        }
    }

    /**
     * The section is visible when either list is non-empty. Common labels take priority over peer
     * labels, and at most three tags are shown.
     */
    private fun showTags(commonLabel: List<UserLabel>, peerLabel: List<UserLabel>) {
        binding.commonLabelLayout.visibility =
            if (commonLabel.isEmpty() && peerLabel.isEmpty()) View.GONE else View.VISIBLE

        if (commonLabel.isNotEmpty()) {
            binding.commonLabelTv.text = ResourceUtil.getString(CallR.string.call_common_label)
            binding.tagsLayout.setTags(commonLabel.take(3).map {
                TagsLayout.Tag(it.labelId, it.icon, it.labelName)
            })
        }else if (peerLabel.isNotEmpty()) {
            binding.commonLabelTv.text = ResourceUtil.getString(CallR.string.call_peer_label)
            binding.tagsLayout.setTags(peerLabel.take(3).map {
                TagsLayout.Tag(it.labelId, it.icon, it.labelName)
            })
        }
    }

    /**
     * Asks the match view model for public info. The result comes back through
     * publicUserInfoLiveData, which is observed in loadData.
     */
    private fun onNextMatchClick(view: View) {
        callMatchViewModel.publicUserInfo()
    }

    private fun onPeerAvatarClick(peerInfo: UserInfo, view: View) {
        WeRouter.navigate(this@CallActivity, "/userProfile")
            .withLong("extra_uid", peerInfo.uid)
            .start()
    }

    private fun onOtherAvatarClick(otherInfo: UserInfo, view: View) {
        WeRouter.navigate(this@CallActivity, "/userProfile")
            .withLong("extra_uid", otherInfo.uid)
            .start()
    }

    /**
     * Formats the gift name with its count, then wraps it in a "you sent" string when the sender
     * is the current user, or a "sent you" string otherwise.
     */
    private fun showGiftCount(giftMessage: GiftMessage) {
        binding.giftNotifyTv.visibility = View.VISIBLE
        val text = ResourceUtil.getString(R.string.common_x_count, giftMessage.giftInfo.name, giftMessage.count)
        binding.giftNotifyTv.text = if (giftMessage.fromUid == ProfileModule.getCurrentUid()) {
            ResourceUtil.getString(CallR.string.call_you_send, text)
        }else {
            ResourceUtil.getString(CallR.string.call_send_you, text)
        }
    }

    /**
     * Writes the same avatar and name views as showPeerMystery, so whichever result arrives last
     * is what stays on screen.
     */
    private fun showPeerInfo(peerInfo: UserInfo) {
        binding.friendUserInfo.avatar.setImageUrl(peerInfo.url, true)
        binding.friendUserInfo.nameText.text = peerInfo.name
        binding.friendUserInfo.avatar.setOnClickListener {
            onPeerAvatarClick(peerInfo, it)
        }
    }

    /**
     * A FEMALE gender value gives the female style; any other value, unknown ones included, gives
     * the male style.
     */
    private fun showPeerMystery(peerInfo: UserInfo) {
        binding.friendUserInfo.sexLayout.visibility = View.VISIBLE
        if (peerInfo.gender == Gender.FEMALE.gender) {
            binding.friendUserInfo.sexLayout.setBackgroundResource(R.drawable.common_sex_female_bg)
            binding.friendUserInfo.sexIcon.setImageResource(R.drawable.common_female_ic)
        } else {
            binding.friendUserInfo.sexLayout.setBackgroundResource(R.drawable.common_sex_male_bg)
            binding.friendUserInfo.sexIcon.setImageResource(R.drawable.common_male_ic)
        }
        binding.friendUserInfo.avatar.setImageUrl(peerInfo.url, 12)
        binding.friendUserInfo.nameText.text =
            ResourceUtil.getString(R.string.common_mystery_friend)
    }

    /**
     * INVISIBLE hides the button but keeps its space. The avatar then opens that user's profile.
     */
    private fun showOtherUserInfo(otherInfo: UserInfo) {
        binding.meUserInfo.publicButton.visibility = View.INVISIBLE
        binding.meUserInfo.avatar.setImageUrl(otherInfo.url, true)
        binding.meUserInfo.nameText.text = otherInfo.name
        binding.meUserInfo.avatar.setOnClickListener {
            onOtherAvatarClick(otherInfo, it)
        }
    }

    private fun showSelfUserInfo(selfInfo: UserInfo) {
        binding.meUserInfo.avatar.setImageUrl(selfInfo.url, 12)
        binding.meUserInfo.nameText.text =
            ResourceUtil.getString(R.string.common_me)
    }

    /**
     * Confirming ends the call with the INITIATIVE reason before closing the screen; the dialog
     * can be dismissed without ending.
     */
    private fun showCommonEndCallDialog() {
        CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(CallR.string.call_sure_end_chat))
            .setConfirm {
                callViewModel.cancelCall(LeaveCallReason.INITIATIVE)
                finish()
            }
            .setCancelable(true)
            .build().show(supportFragmentManager, "EndCallDialog")
    }

    /**
     * Any uid other than the peer's resolves to the own panel's avatar, so a gift animation always
     * has a start view and an end view.
     */
    private fun findAvatarView(uid: Long): View {
        return if (uid == peerUid) {
            binding.friendUserInfo.avatar
        }else {
            binding.meUserInfo.avatar
        }
    }

    private fun toggleSpeaker() {
        callViewModel.switchSpeaker()
    }

    private fun toggleMic() {
        callViewModel.switchMic()
    }

    private fun updateMicIcon(mute: Boolean) {
        binding.micIv.setImageResource(if (mute) CallR.drawable.call_mic_close_ic else CallR.drawable.call_mic_open_ic)
    }

    private fun updateSpeakerIcon(outSpeaker: Boolean) {
        binding.speakerIv.setImageResource(if (outSpeaker) CallR.drawable.call_speaker_open_ic else CallR.drawable.call_speaker_close_ic)
    }

    /**
     * The message depends on the currency: Diamond and Coin each have a string, and any other
     * currency leaves the message empty. Both reward dialogs use the same fragment tag.
     */
    private fun showGetRewardEndCallDialog(info: RewardInfo) {
        var contentGet: CharSequence = ""
        if (info.rewardCurrency.toByte() == Currency.Diamond.value) {
            contentGet = ResourceUtil.getString(CallR.string.call_end_chat_get_diamonds, info.rewardValue).asEmphasisHighlight()
        }else if (info.rewardCurrency.toByte() == Currency.Coin.value) {
            contentGet = ResourceUtil.getString(CallR.string.call_end_chat_get_coins, info.rewardValue).asEmphasisHighlight()
        }
        CommonDialog.Builder()
            .setHeaderImage(App.instance.ossService.getUrl("/big_img/call/call_get_reward_header_ic.png"))
            .setMessage(contentGet)
            .setConfirm {
                callViewModel.cancelCall(LeaveCallReason.INITIATIVE)
                finish()
            }
            .build().show(supportFragmentManager, "RewardEndCallDialog")
    }

    /**
     * Like the earned dialog, but the message also includes the required seconds, and the dialog
     * can be dismissed.
     */
    private fun showUnGetRewardEndCallDialog(info: RewardInfo) {
        var contentGet: CharSequence = ""
        if (info.rewardCurrency.toByte() == Currency.Diamond.value) {
            contentGet = ResourceUtil.getString(CallR.string.call_end_chat_un_get_diamonds, info.rewardValue, info.rewardChatDurationS).asEmphasisHighlight()
        }else if (info.rewardCurrency.toByte() == Currency.Coin.value) {
            contentGet = ResourceUtil.getString(CallR.string.call_end_chat_un_get_coins, info.rewardValue, info.rewardChatDurationS).asEmphasisHighlight()
        }
        CommonDialog.Builder()
            .setHeaderImage(App.instance.ossService.getUrl("/big_img/call/call_no_reward_header_ic.png"))
            .setMessage(contentGet)
            .setConfirm {
                callViewModel.cancelCall(LeaveCallReason.INITIATIVE)
                finish()
            }
            .setCancelable(true)
            .build().show(supportFragmentManager, "RewardEndCallDialog")
    }

    private fun showLeaveText() {
        binding.hungUpTipTv.visibility = View.VISIBLE
        binding.hungUpTipTv.text = ResourceUtil.getString(CallR.string.call_leave)
    }

    /**
     * Posts a single tick after one second; onSpendTick then keeps the loop going itself.
     */
    private fun startTicking() {
        postDelayed(spendTimeRunnable, 1000L)
    }

    private fun stopTicking() {
        removeCallbacks(spendTimeRunnable)
    }

    /**
     * The back key goes through the same end-call dialogs as the end button and is consumed, so it
     * never closes the screen directly. Other keys fall through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when(event!!.keyCode){
            KeyEvent.KEYCODE_BACK -> {
                handleEndCall()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object
}
