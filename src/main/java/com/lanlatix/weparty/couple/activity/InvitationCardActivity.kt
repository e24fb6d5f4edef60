/*
 * Builds and drives the marriage-proposal invitation card: it loads the couple relation and the
 * user's own profile, then redraws avatars, ring, wedding date and buttons from the relation's
 * status. loadData starts both requests, and observeViewModel receives the relation. That observer
 * sets coupleUserInfo, userType, weddingTime and possibly ringInfo, then calls updateProposeLabel
 * and updateCardView. updateCardView chooses one per-status UI helper, then refreshes the ring
 * view and the confirm color and rebinds the buttons. The confirm click later dispatches on the
 * stored relation status to propose, reply, or send a chat proposal. ringInfo, weddingTime,
 * coupleUserInfo and userType are shared mutable state read by almost every helper, and the
 * loading dialog opened in initViews must be dismissed on whichever path the status takes.
 */
package com.lanlatix.weparty.couple.activity

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.ext.setSpanSafe
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.storage.file.WeFile
import app.util.click.setClickListener as clickWithTrigger
import com.lanlatix.frame.util.DateUtils2.formatDate
import com.lanlatix.frame.util.DateUtils2.formatDotDate
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.datepicker.CustomDatePicker
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.couple.R as CoupleR
import com.lanlatix.weparty.couple.data.UserType
import com.lanlatix.weparty.couple.data.buttonHeartsFloatUrl
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.debug.isTestServer
import com.lanlatix.weparty.module.couple.data.CPInfo
import com.lanlatix.weparty.couple.data.CPUserInfo
import com.lanlatix.weparty.module.couple.data.CoupleRelation
import com.lanlatix.weparty.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.couple.data.CpProposalType
import com.lanlatix.weparty.module.couple.data.ExtractorInput
import com.lanlatix.weparty.module.couple.data.GiftItem
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.module.couple.data.InviteProposalScene
import com.lanlatix.weparty.couple.data.LoveHouseType
import com.lanlatix.weparty.couple.data.RingInfo
import com.lanlatix.weparty.couple.ringlist.RingListLauncher
import com.lanlatix.weparty.module.couple.data.RoomListEmptyItem
import com.lanlatix.weparty.couple.dialog.CpCommonDialog
import com.lanlatix.weparty.module.entereffect.EnterEffectModule
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.effect.EffectAnimListener
import com.tencent.qgame.animplayer.AnimConfig
import java.io.File
import java.util.Calendar
import kotlin.LazyThreadSafetyMode
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as lazyUnsync
import couple.databinding.InvitationCardBinding
import app.log.Logger3 as Logger
import app.media.MediaRepository
import app.profile.repo.UserInfoRepo
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil
import viewmodel.ToastHelper
import activity.intToInt
import activity.setGone
import activity.setVisible
import app.util.LongUtil

class InvitationCardActivity : BaseActivity() {

    /**
     * Defaults to the NORMAL scene value and is passed unchanged as the last field of the
     * ExtractorInput that proposal() sends.
     */
    var proposalScene: Int = InviteProposalScene.NORMAL.scene

    /**
     * When non-null, updateCardView checks its weddingTime and both cp ids against the loaded
     * relation and shows the expired state on any mismatch; in the Proposed state it also hides
     * the proposer's confirm button.
     */
    var cpInfo: CPInfo? = null

    /**
     * The ring used for the proposal. It is set by the ring list callback, or from the relation's
     * ringGoodsInfo when still null at load; proposal() returns without a request while it is
     * null.
     */
    var ringInfo: RingInfo? = null

    /**
     * Arrives from its own request in loadData, independent of the relation, so both callbacks
     * redraw the label and whichever finishes second fills in the missing avatar or name.
     */
    private var profileUserInfo: UserInfo? = null

    /**
     * Stays UNKNOWN until the first successful relation result; updateProposeLabel's else branch
     * draws that case like PROPOSAL.
     */
    private var userType: UserType = UserType.UNKNOWN
    /**
     * Null or non-positive means no date chosen. It is overwritten by the relation, by the date
     * picker, and reset to 0 by the reject and time-limit UIs.
     */
    var weddingTime: Long? = null
    /**
     * Inflated on first access without locking, so it is only touched from the main thread (the
     * animation listener posts to it via runOnUiThread).
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { InvitationCardBinding.inflate(layoutInflater) }
    /**
     * Added to the lifecycle in initViews before any launch. Picking a ring stores it and
     * refreshes the ring image and the confirm color, but it does not rebuild the whole card.
     */
    private val ringListLifecycleObserver by lazyUnsync {
        object : RingListLauncher(activityResultRegistry) {
            override fun onRingSelected(ringInfo: RingInfo) {
                this@InvitationCardActivity.ringInfo = ringInfo
                updateRingView(ringInfo)
                updateConfirmButtonColor()
            }
        }
    }
    /**
     * First entry of the relation's couples, or null when that list is null or empty; later reads
     * all go through safe calls.
     */
    private var coupleUserInfo: CoupleUserInfo? = null
    /**
     * Records whether a ring was already present when initViews ran; the relation observer only
     * clears a receiver's stale ring when this is false.
     */
    private var hasRing = false

    /**
     * Sets up the screen, wires the edit and play icons, and opens the loading dialog that the
     * relation result later closes.
     */
    override fun initViews() {
        super.initViews()
        setContentView(
            binding.root
        )

        (binding.topBar.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            StatusBarUtil.getStatusBarHeight(this)

        lifecycle.addObserver(ringListLifecycleObserver)
        // Closed by the relation failure branch, by updateCardView for any status other than
        // Proposed, by the proposer path of updateProposedUI, or by the receive-animation
        // callbacks.
        showLoadingDialog()
        binding.ivEdit.clickWithTrigger {
            // Opens the ring list seeded with the current ring, which may be null.
            ringListLifecycleObserver.launchRingList(ringInfo)
        }
        binding.ivVedioPlay.clickWithTrigger {
            showRingView()
        }
        // Evaluated once at setup; later ring selections do not change it.
        hasRing = ringInfo != null
    }

    override fun beforeCreate() {
        // Router.inject is called on the activity before views are built.
        super.beforeCreate()
        Router.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        coupleViewModel.getCoupleRelations().observe(this) { result: Result2<CoupleRelation> ->
            when (result) {
                is Result2.Success -> {
                    Logger.i("tag_couple", "observeViewModel success")
                    val intimacyInfo = result.data
                    // Only the first couple entry is used; with no entries every later field read
                    // yields null.
                    coupleUserInfo = intimacyInfo.couples?.firstOrNull()
                    weddingTime = coupleUserInfo?.weddingTime
                    // Example: proposalUid equal to the current uid gives PROPOSAL; any other
                    // value, including null when there is no couple, gives RECEIVER.
                    userType = if (coupleUserInfo?.proposalUid == ProfileModule.getCurrentUid()) {
                        UserType.PROPOSAL
                    } else {
                        UserType.RECEIVER // 等待求婚
                    }
                    // An existing ring, whether chosen or already set, wins over the server's
                    // ring.
                    if (ringInfo == null) {
                        if (coupleUserInfo?.ringGoodsInfo != null) {
                            coupleUserInfo?.ringGoodsInfo?.let {
                                ringInfo = RingInfo.storeGoodsInfoToRingInfo(it)
                            }
                            // For a receiver with no ring at setup, a Reject or TimeLimit relation
                            // drops the ring just copied. The ring view then stays empty and the
                            // confirm handlers show the bubble hint instead of proposing.
                            if (!hasRing && userType == UserType.RECEIVER) {
                                when {
                                    coupleUserInfo?.status == LoveHouseType.Reject.status -> {
                                        ringInfo = null
                                    }

                                    coupleUserInfo?.status == LoveHouseType.TimeLimit.status -> {
                                        ringInfo = null
                                    }
                                }
                            }
                        }
                    }
                    // The `!!` is only reached after isPositive accepted the value, so it cannot
                    // be null there.
                    if (LongUtil.isPositive(coupleUserInfo?.weddingTime)) {
                        binding.tvSelectTime.text = coupleUserInfo?.weddingTime!!.formatDate()
                    } else {
                        binding.tvSelectTime.text = ResourceUtil.getString(CoupleR.string.couple_choose_wedding_date)
                    }

                    // The label is drawn before the card so the receive animation's frame callback
                    // finds the label already filled.
                    updateProposeLabel(coupleUserInfo?.status)
                    updateCardView(coupleUserInfo?.status)
                }

                is Result2.Failure -> {
                    Logger.i("tag_couple", "observeViewModel intimacyInfo failed ${result.error}")
                    // updateCardView does not run on failure, so the loading dialog must be closed
                    // here.
                    dismissLoadingDialog()
                    ToastHelper.showFailure(result)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Only starts the request; the card is built from the getCoupleRelations observer in
        // observeViewModel.
        coupleViewModel.getIntimacyInfo(ProfileModule.getCurrentUid(), status = IntimacyStatus.Confirmed)
        // profileViewModel may be null, in which case the own avatar and name stay empty in the
        // label.
        profileViewModel?.getUserInfo(ProfileModule.getCurrentUid())?.observe(this) { result: Result2<UserInfo> ->
            if (result is Result2.Success) {
                profileUserInfo = result.data
                // Redraws with whatever status is known; if the relation has not arrived yet,
                // status is null and userType decides the layout.
                updateProposeLabel(coupleUserInfo?.status)
            }
        }
    }

    /**
     * When null, playReceiveAni skips both the download and its callback.
     */
    private val effectViewModel: MediaRepository? by lazyUnsync { EnterEffectModule.createEffectView(this) }

    /**
     * NewInstanceFactory builds CoupleViewModel through a no-argument constructor.
     */
    private val coupleViewModel: CoupleViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }
    private val profileViewModel: UserInfoRepo? by lazyUnsync { ProfileModule.observeDecorState(this) }

    private fun updateConfirmButtonColor() {
        // Full white only when both a ring and a positive date exist. Example: ring chosen but
        // weddingTime 0 gives the translucent color.
        if (ringInfo != null && LongUtil.isPositive(weddingTime)) {
            binding.tvBtnConfirm.setTextColor(ResourceUtil.getColorByRes(R.color.white))
        } else {
            binding.tvBtnConfirm.setTextColor(ResourceUtil.getColorByRes(R.color.color_80FFFFFF))
        }
    }

    /**
     * 更新卡片视图
     */
    private fun updateCardView(status: Int?, btnClickType: UserType? = UserType.UNKNOWN) {
        // Declared btnClickType lets replyProposal pass the caller's userType so the proposer
        // layout can be forced after a reply.
        Logger.i("tag_couple", "InvitationCardActivity updateCardView")

        val isProposalUser = userType == UserType.PROPOSAL || btnClickType == UserType.PROPOSAL
        if (cpInfo != null) {
            // A cpInfo whose weddingTime differs from the loaded relation is treated as expired:
            // the card is hidden, the background shown and a toast raised.
            if (cpInfo?.weddingTime != coupleUserInfo?.weddingTime) {
                Logger.i("tag_couple", "InvitationCardActivity updateCardView weddingTime not equal")
                dismissLoadingDialog()
                binding.scrollview.setGone()
                binding.viewReceiveProposalBg.setVisible()
                ToastHelper.showToast(ResourceUtil.getString(CoupleR.string.couple_wedding_has_expired))
                return
            }
            // 两个 cpId 都必须属于当前用户或对方
            val cpId1Matched = cpInfo?.cpId1 == ProfileModule.getCurrentUid() || cpInfo?.cpId1 == coupleUserInfo?.uid
            val cpId2Matched = cpInfo?.cpId2 == ProfileModule.getCurrentUid() || cpInfo?.cpId2 == coupleUserInfo?.uid
            if (!cpId1Matched || !cpId2Matched) {
                Logger.i("tag_couple", "InvitationCardActivity updateCardView cpId not equal")
                dismissLoadingDialog()
                binding.scrollview.setGone()
                binding.viewReceiveProposalBg.setVisible()
                ToastHelper.showToast(ResourceUtil.getString(CoupleR.string.couple_wedding_has_expired))
                return
            }
        }

        // In Proposed the dialog stays open so the receiver sees it until the envelope animation
        // starts or fails.
        if (status != LoveHouseType.Proposed.status) {
            dismissLoadingDialog()
        }

        if (status != LoveHouseType.IsMarried.status) {
            showHeartAnimation()
        } else {
            binding.animHeart.setGone()
        }
        // Reset to 52 on every call because the receiver branch of Proposed narrows it to 32.
        binding.tvBtnConfirm.setPadding(52.intToInt(), 0, 52.intToInt(), 0)

        when (status) {
            LoveHouseType.HasCouplePartner.status -> {
                // Without a ring, the bubble hint draws attention to picking one.
                if (ringInfo == null) {
                    showBubbleAnimation()
                }
                updateHasCouplePartnerUI()
            }

            LoveHouseType.Proposed.status -> {
                updateProposedUI(isProposalUser)
            }

            // These three statuses share the read-only card with the accept mark and the balloon
            // animation.
            LoveHouseType.IsMarried.status,
            LoveHouseType.AfterMarried.status,
            LoveHouseType.Marrying.status -> {//已领证 or 订婚宴 or 已婚并且已订婚宴
                binding.animBalloon.setVisible()
                binding.animBalloon.setAsset("couple_balloon_play.svga")
                updateReceiveProposalUI()
            }

            LoveHouseType.Reject.status -> {
                updateRejectUI()
            }

            LoveHouseType.TimeLimit.status -> {
                updateTimeLimitUI()
            }

            else -> {
            }
        }

        // These run after every branch, so setButtonClickListeners rebinds the confirm click each
        // time the card is redrawn.
        updateRingView(ringInfo)
        updateConfirmButtonColor()
        setButtonClickListeners(status)
    }

    private fun updateHasCouplePartnerUI() {
        binding.scrollview.setVisible()
        binding.viewReceiveProposalBg.setGone()
        // updateCardView calls updateConfirmButtonColor right after this, so the final color
        // depends on ring and date.
        binding.tvBtnConfirm.setTextColor(ResourceUtil.getColorByRes(R.color.color_FFEEBBD4))
        binding.tvSelectTime.clickWithTrigger {
            showDatePicker()
        }
    }

    private fun updateProposedUI(isProposalUser: Boolean) {
        Logger.i("tag_couple", "updateProposedUI isProposalUser:$isProposalUser")
        val binding = binding
        binding.tvBtnConfirm.setTextColor(ResourceUtil.getColorByRes(R.color.white))
        binding.ivAcceptOrReject.setGone()
        // Replaces the date-picker click with a no-op so the date cannot change while a proposal
        // is pending.
        binding.tvSelectTime.clickWithTrigger { }
        if (isProposalUser) {
            dismissLoadingDialog()
            // A proposer arriving with cpInfo gets no confirm button.
            if (cpInfo != null) {
                binding.tvBtnConfirm.setGone()
            } else {
                binding.tvBtnConfirm.setVisible()
            }
            binding.scrollview.setVisible()
            binding.viewReceiveProposalBg.setGone()
            binding.tvBtnConfirm.text = ResourceUtil.getString(CoupleR.string.couple_tell_her_him)

        } else { // 别人发起
            Logger.i("tag_couple", "updateProposedUI playReceiveAni")
            // The card stays hidden here; ReceiveAnimListener or the no-animation fallback reveals
            // it.
            playReceiveAni()
            binding.tvBtnConfirm.setVisible()
            binding.tvBtnConfirm.setPadding(32.intToInt(), 0, 32.intToInt(), 0)

            binding.tvBtnCancel.setVisible()
            binding.tvBtnCancel.text = ResourceUtil.getString(R.string.common_reject)
            binding.tvBtnConfirm.text = ResourceUtil.getString(R.string.common_accept)
            // Reject goes through the cancel button, while accept goes through the confirm
            // dispatch in handleProposalAction.
            binding.tvBtnCancel.clickWithTrigger { replyProposal(false) }
        }
    }

    private fun updateReceiveProposalUI() {
        binding.tvBtnConfirm.setGone()
        binding.scrollview.setVisible()
        binding.viewReceiveProposalBg.setGone()
        binding.tvProposeTips.setGone()
        binding.tvBtnCancel.setGone()
        // The ring preview comes from the relation's ringGoodsInfo, not from ringInfo.
        binding.ivAvatarMidRing.setImageUrl(coupleUserInfo?.ringGoodsInfo?.previewUrl)
        binding.ivAcceptOrReject.setImageResource(CoupleR.drawable.couple_propose_accept_ic)
        binding.ivAcceptOrReject.setVisible()
        // Removes the date click so the married card's date is read-only.
        binding.tvSelectTime.setOnClickListener(null)
    }

    /**
     * 更新拒绝状态的UI
     */
    private fun updateRejectUI() {
        val binding = binding
        binding.scrollview.setVisible()
        binding.viewReceiveProposalBg.setGone()
        binding.ivAcceptOrReject.setImageResource(CoupleR.drawable.couple_propose_reject_ic)
        binding.ivAcceptOrReject.setVisible()
        binding.tvBtnConfirm.setVisible()
        binding.tvSelectTime.clickWithTrigger {
            showDatePicker()
        }
        // The proposer keeps the mark in its default position and is offered to propose again.
        if (userType == UserType.PROPOSAL) {
            binding.tvBtnConfirm.text = ResourceUtil.getString(CoupleR.string.couple_proposal_again)
            binding.tvProposeTips.text = ResourceUtil.getString(CoupleR.string.couple_love_house_refused_propose_tip)
        } else {
            binding.tvBtnConfirm.text = ResourceUtil.getString(R.string.commonui_confirm)
            // 将ivAcceptOrReject约束到avAvatarRight的中心
            val params = (binding.ivAcceptOrReject.layoutParams as ConstraintLayout.LayoutParams)
            params.startToStart = binding.avAvatarRight.id
            params.endToEnd = binding.avAvatarRight.id
            params.bottomToBottom = binding.avAvatarRight.id
            binding.ivAcceptOrReject.layoutParams = params

            binding.tvSelectTime.text = ResourceUtil.getString(CoupleR.string.couple_choose_wedding_date)
            // Resetting to 0 makes isPositive false, so the confirm stays dim and the date checks
            // toast until a new date is picked.
            weddingTime = 0L
            binding.tvProposeTips.setGone()
            binding.tvBtnCancel.setGone()
        }
    }

    private fun updateRingView(ringInfoTmp: RingInfo?) {
        // A null ring clears the image via an empty URL, but leaves the edit and play icons as
        // they were.
        binding.ivRing.setUrl(ringInfoTmp?.dynamicPreviewUrl.orEmpty())
        ringInfoTmp?.let {
            // Editing the ring is allowed only in Reject, HasCouplePartner and TimeLimit; in every
            // other status the edit icon is hidden.
            when (coupleUserInfo?.status) {
                LoveHouseType.Reject.status, LoveHouseType.HasCouplePartner.status -> {
                    binding.ivEdit.setVisible()
                }
                LoveHouseType.TimeLimit.status -> {
                    binding.ivEdit.setVisible()
                }
                else -> binding.ivEdit.setGone()
            }
            binding.ivVedioPlay.setVisible()
            binding.ivRingBg.setBackgroundResource(CoupleR.drawable.couple_invitation_ring_bg)
        }
    }

    private fun updateTimeLimitUI(){
        val binding = binding
        binding.ivAcceptOrReject.setImageResource(CoupleR.drawable.couple_propose_reject_ic)
        binding.tvSelectTime.clickWithTrigger {
            showDatePicker()
        }
        binding.scrollview.setVisible()
        binding.viewReceiveProposalBg.setGone()
        // Like the receiver branch of updateRejectUI, but the mark is made visible here.
        if (userType == UserType.RECEIVER) {//他向我求婚的时候显示确定按钮
            binding.tvBtnCancel.setGone()
            binding.tvBtnConfirm.setVisible()
            binding.tvBtnConfirm.text = ResourceUtil.getString(R.string.commonui_confirm)
            binding.ivAcceptOrReject.setVisible()
            binding.tvProposeTips.setGone()
            // 将ivAcceptOrReject约束到avAvatarRight的中心
            val params = (binding.ivAcceptOrReject.layoutParams as ConstraintLayout.LayoutParams)
            params.startToStart = binding.avAvatarRight.id
            params.endToEnd = binding.avAvatarRight.id
            params.bottomToBottom = binding.avAvatarRight.id
            binding.ivAcceptOrReject.layoutParams = params
        } else {
            binding.ivAcceptOrReject.setVisible()
            binding.tvBtnConfirm.setVisible()
            binding.tvBtnConfirm.setTextColor(ResourceUtil.getColorByRes(R.color.color_FFEEBBD4))
            binding.tvBtnConfirm.text = ResourceUtil.getString(CoupleR.string.couple_proposal_again) //再次求婚
            binding.tvProposeTips.setVisible()
            binding.tvSelectTime.text = ResourceUtil.getString(CoupleR.string.couple_choose_wedding_date)
            weddingTime = 0L
            binding.tvProposeTips.text = ResourceUtil.getString(CoupleR.string.couple_love_house_refused_propose_tip)
            // 将ivAcceptOrReject约束到ivRingBg的中心
            val params = (binding.ivAcceptOrReject.layoutParams as ConstraintLayout.LayoutParams)
            // For the proposer the mark is centered on the ring background rather than an avatar.
            params.startToStart = binding.ivRingBg.id
            params.endToEnd = binding.ivRingBg.id
            params.bottomToBottom = binding.ivRingBg.id
            binding.ivAcceptOrReject.layoutParams = params
        }
    }

    private fun showRingView() {
        if (ringInfo != null) {
            (Router.requestBinder("/couple_ring_view") as BaseDialogFragment?)?.let { dialog ->
                val bundle = Bundle()
                bundle.putParcelable("RingViewRingInfo", ringInfo)
                // The dialog gets a one-element list holding only the current ring.
                bundle.putParcelableArrayList("RingViewRingList", arrayListOf(ringInfo))
                dialog.arguments = bundle
                dialog.show(supportFragmentManager)
            }
        } else {
            // 没有戒指信息，跳转到戒指选择页面
            ringListLifecycleObserver.launchRingList(ringInfo)
        }
    }

    private fun proposal(){
        coupleViewModel.inviteProposal(
            ExtractorInput(ringInfo?.id ?: return, coupleUserInfo?.uid ?: return, weddingTime ?: return, ringInfo?.inUserPackage ?: false, proposalScene)
        ).observe(this) {
            when (it) {
                is Result2.Success -> {
                    CpCommonDialog.Builder()
                        .setTitle(ResourceUtil.getString(R.string.couple_proposal))
                        .setText(ResourceUtil.getString(CoupleR.string.couple_proposal_success_tips))
                        .setOnPositive {
                            // After a successful proposal the positive button opens the ring view.
                            showRingView()
                        }.show(supportFragmentManager)
                }
                is Result2.Failure -> {
                    // Insufficient currency opens the wallet dialog with the Diamond currency
                    // type; any other error shows a generic failure toast.
                    if(it.error.serverCode == ServerCode.CURRENCY_NOT_ENOUGH.code){
                        (Router.requestBinder("/wallet/wallet_not_enough_dialog") as BaseDialogFragment?)?.let { dialog ->
                            val bundle = Bundle()
                            bundle.putByte("currency_type", Currency.Diamond.value)
                            dialog.arguments = bundle
                            dialog.show(supportFragmentManager)
                        }
                    }else{
                        ToastHelper.showFailure(it)
                    }
                }
            }
        }
    }

    private fun updateProposeLabel(status: Int?) {
        // Reject and TimeLimit always put the current user on the left as proposer, whatever
        // userType is.
        if (status == LoveHouseType.Reject.status || status == LoveHouseType.TimeLimit.status) {
            binding.avAvatarLeft.setImageUrl(profileUserInfo?.url)
            binding.avAvatarRight.setImageUrl(coupleUserInfo?.avatar)
            var text = ResourceUtil.getString(CoupleR.string.couple_proposal_to, coupleUserInfo?.name ?: "")
            binding.tvSecText.text = SpannableStringBuilder(text).apply {
                // Colors the partner's name inside the formatted text. Example: a 4-character name
                // found at index 11 is colored over 11 to 15; a null name gives indexOf("") = 0
                // and an empty span 0 to 0.
                val keyIndex = text.indexOf(coupleUserInfo?.name ?: "")
                if (keyIndex >= 0) {
                    setSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_FFFF7253)), keyIndex, keyIndex + (coupleUserInfo?.name?.length ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            return
        }
        when (userType) {
            UserType.PROPOSAL -> {
                binding.avAvatarLeft.setImageUrl(profileUserInfo?.url)
                binding.avAvatarRight.setImageUrl(coupleUserInfo?.avatar)
                (ResourceUtil.getString(CoupleR.string.couple_proposal_to, coupleUserInfo?.name ?: "")).let {
                    binding.tvSecText.text = SpannableStringBuilder(it).apply {
                        val keyIndex = it.indexOf(coupleUserInfo?.name ?: "")
                        if (keyIndex >= 0) {
                            setSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_FFFF7253)), keyIndex, keyIndex + (coupleUserInfo?.name?.length ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }

            UserType.RECEIVER -> {
                // For a receiver the partner proposed, so the partner sits on the left and the
                // colored name is the user's own.
                binding.avAvatarLeft.setImageUrl(coupleUserInfo?.avatar)
                binding.avAvatarRight.setImageUrl(profileUserInfo?.url)
                (ResourceUtil.getString(CoupleR.string.couple_proposal_to, profileUserInfo?.name ?: "")).let {
                    binding.tvSecText.text = SpannableStringBuilder(it).apply {
                        val keyIndex = it.indexOf(profileUserInfo?.name ?: "")
                        if (keyIndex >= 0) {
                            setSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_FFFF7253)), keyIndex, keyIndex + (profileUserInfo?.name?.length ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }

            else -> {
                // UNKNOWN userType is drawn like PROPOSAL.
                binding.avAvatarLeft.setImageUrl(profileUserInfo?.url)
                binding.avAvatarRight.setImageUrl(coupleUserInfo?.avatar)
                (ResourceUtil.getString(CoupleR.string.couple_proposal_to, coupleUserInfo?.name ?: "")).let {
                    binding.tvSecText.text = SpannableStringBuilder(it).apply {
                        val keyIndex = it.indexOf(coupleUserInfo?.name ?: "")
                        if (keyIndex >= 0) {
                            setSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_FFFF7253)), keyIndex, keyIndex + (coupleUserInfo?.name?.length ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }

                }
            }
        }
    }

    private fun showBubbleAnimation() {
        // 创建缩放动画
        val scaleAnimation = ScaleAnimation(
            1f, 1.05f, // X方向从1放大到1.05
            1f, 1.05f, // Y方向从1放大到1.05
            Animation.RELATIVE_TO_SELF, 1f, // 动画中心点X坐标（相对于自身）
            Animation.RELATIVE_TO_SELF, 1f  // 动画中心点Y坐标（相对于自身）
        ).apply {
            duration = 1500  // 缩放周期为1.5秒
            repeatCount = Animation.INFINITE  // 无限循环
            repeatMode = Animation.REVERSE   // 反向重复
            interpolator = LinearInterpolator() // 匀速变化
        }

        // 创建淡出动画
        val alphaAnimation = AlphaAnimation(1f, 0f).apply {
            duration = 1000  // 淡出周期为1秒
            startOffset = 5000  // 延迟5秒开始
            interpolator = LinearInterpolator() // 匀速变化
        }

        // 创建动画集合
        val animationSet = AnimationSet(true).apply {
            addAnimation(scaleAnimation)
            addAnimation(alphaAnimation)
        }

        // 启动动画
        binding.tvBubble.setVisible()
        // The pulse reverses every 1500 ms; the fade runs from 5000 ms to 6000 ms after start.
        binding.tvBubble.startAnimation(animationSet)
    }

    private fun showHeartAnimation() {
        binding.animHeart.setVisible()
        // Int.MAX_VALUE loops keeps the heart playing for as long as the card is shown.
        binding.animHeart.loops = Int.MAX_VALUE
        binding.animHeart.setAsset("couple_love_play.svga")
    }

    private fun playReceiveAni() {
        // The download result arrives through LiveData, so the animation starts only while the
        // activity is observing.
        effectViewModel?.downloadFile(buttonHeartsFloatUrl, TaskPriority.HIGH)?.observe(this) { file: WeFile? ->
            val filePath = file?.use()
            // A missing file or empty path skips the envelope and reveals the card directly.
            if (!filePath.isNullOrEmpty()) {
                binding.animView.setAnimListener(ReceiveAnimListener(this))
                binding.animView.startPlay(File(filePath))
            } else {
                showCardWithoutReceiveAni()
            }
        }
    }

    /**
     * Fallback when the receive animation cannot play: it does the same reveal as the frame
     * callback and also closes the loading dialog.
     */
    private fun showCardWithoutReceiveAni() {
        binding.animView.setGone()
        dismissLoadingDialog()
        binding.viewReceiveProposalBg.setGone()
        updateProposeLabel(coupleUserInfo?.status)
        binding.scrollview.setVisible()
    }

    private fun replyProposal(accepted: Boolean) {
        // Without a proposalUid there is no proposal to answer, so no request is sent.
        coupleViewModel.replyProposal(RoomListEmptyItem(accepted, coupleUserInfo?.proposalUid ?: return)).observe(this) {
            when (it) {
                is Result2.Success -> {
                    // Only the view is redrawn with IsMarried or Reject. coupleUserInfo.status is
                    // not changed, so ring-edit visibility and the confirm dispatch still read the
                    // earlier status.
                    updateCardView(
                        if (accepted) LoveHouseType.IsMarried.status else LoveHouseType.Reject.status,
                        userType
                    )
                }

                is Result2.Failure -> {
                    ToastHelper.showFailure(it)
                }
            }
        }
    }

    private fun sendCpProposal() {
        // On success this opens the session list for the partner's uid.
        coupleViewModel.sendCpProposalIm(GiftItem(coupleUserInfo?.uid ?: return, CpProposalType.MARRIAGE_PROPOSAL.type)).observe(this) {
            when (it) {
                is Result2.Success -> {
                    Router.routeRequest(this@InvitationCardActivity, "/session_list").withOptional(
                        "extra_to_uid",
                        coupleUserInfo?.uid
                    ).navigate()
                }

                is Result2.Failure -> {
                    ToastHelper.showFailure(it)
                }
            }
        }
    }

    private fun setButtonClickListeners(status: Int?) {
        // The handler is chosen from the relation's stored status at click time, not from the
        // status argument, which is only passed through.
        binding.tvBtnConfirm.clickWithTrigger {
            when {
                coupleUserInfo?.status == LoveHouseType.HasCouplePartner.status -> {
                    handleHasCouplePartnerButtonClick()
                }
                coupleUserInfo?.status == LoveHouseType.Proposed.status -> {//求婚时的按钮
                    handleProposalAction(status)
                }
                coupleUserInfo?.status == LoveHouseType.Reject.status -> {
                    checkDateAndSendProposal(status)
                }
                coupleUserInfo?.status == LoveHouseType.TimeLimit.status -> {
                    checkDateAndRetryProposal(status)
                }
                else -> {

                }
            }

        }
        binding.ivRingBg.clickWithTrigger {
            showRingView()
        }
    }

    private fun handleHasCouplePartnerButtonClick() {
        // Order matters: ring first, then date, then the confirmation dialog that calls
        // proposal().
        if (this.ringInfo == null) {
            showBubbleAnimation()
            return
        }

        if (!LongUtil.isPositive(weddingTime)) {
            ToastHelper.showToast(ResourceUtil.getString(CoupleR.string.couple_choose_wedding_date))
            return
        }
        CpCommonDialog.Builder()
            .setTitle(ResourceUtil.getString(R.string.couple_proposal))
            .setText(ResourceUtil.getString(CoupleR.string.couple_proposal_tips))
            .setUsers(arrayListOf(CPUserInfo(coupleUserInfo?.name ?: return, coupleUserInfo?.sid ?: return, coupleUserInfo?.avatar ?: return)))
            .setOnPositive {
                proposal()
            }
            .show(supportFragmentManager)
    }

    private fun handleProposalAction(status: Int?) {
        // The proposer's confirm sends a chat proposal. The receiver's confirm accepts a pending
        // proposal.
        if (userType == UserType.PROPOSAL) {
            sendCpProposal()
        } else if (status == LoveHouseType.Proposed.status) {
            replyProposal(accepted = true)
        }
    }

    private fun checkDateAndSendProposal(status: Int?) {
        when {
            ringInfo == null -> {
                showBubbleAnimation()
                return
            }
            (weddingTime ?: 0L) < getTimeInMillisAfterMinutes(if (isTestServer()) 0 else 29) -> {
                ToastHelper.showToast(ResourceUtil.getString(CoupleR.string.couple_choose_wedding_date))
            }
            else -> {
                proposal()
            }
        }
    }

    private fun checkDateAndRetryProposal(status: Int?) {
        when {
            ringInfo == null -> {
                showBubbleAnimation()
                return
            }
            (weddingTime ?: 0L) < getTimeInMillisAfterMinutes(if (isTestServer()) 0 else 29) -> {
                ToastHelper.showToast(ResourceUtil.getString(CoupleR.string.couple_choose_wedding_date))
            }
            else -> {
                proposal()
            }
        }
    }

    private fun showDatePicker() {
        val now = System.currentTimeMillis()
        // Selectable range is now + 1,800,000 ms (30 minutes) to now + 604,800,000 ms (7 days);
        // 7*24*60*60*1000 is computed in Int and fits below 2,147,483,647 before being added to
        // the Long.
        val customDatePicker = CustomDatePicker.newInstance(now + 30 * 60 * 1000, now + 7 * 24 * 60 * 60 * 1000, true)
        customDatePicker.mCallback = (object : CustomDatePicker.Callback {
            override fun onTimeSelected(timeInMillis: Long) {
                // A picked date updates only the text and the confirm color; the card itself is
                // not redrawn.
                weddingTime = timeInMillis
                binding.tvSelectTime.text = timeInMillis.formatDotDate()
                updateConfirmButtonColor()
            }

        })
        customDatePicker.show(supportFragmentManager)
    }

    /**
     * Current wall-clock time shifted by the given minutes, in epoch milliseconds, compared
     * against weddingTime.
     */
    private fun getTimeInMillisAfterMinutes(minutes: Int) = Calendar.getInstance().apply {
        add(Calendar.MINUTE, minutes)
    }.timeInMillis

    // The envelope animation's listener (moved here from its own file: it uses the card's private
    // views and state).
    internal class ReceiveAnimListener(
        private val activity: InvitationCardActivity
    ) : EffectAnimListener {
        override fun onVideoStart() {
            Logger.i("tag_couple", "updateProposedUI playReceiveAni onVideoStart")
            // Each callback posts its work with runOnUiThread before touching the activity's
            // views.
            activity.runOnUiThread { onVideoStartUi(activity) }
        }

        override fun onFailed(errorType: Int, errorMsg: String?) {
            Logger.i("tag_couple", "updateProposedUI playReceiveAni onFailed $errorType $errorMsg")
            activity.runOnUiThread { hideAnimViewOnFailed(activity) }
        }

        override fun onVideoRender(frameIndex: Int, animConfig: AnimConfig?) {
            activity.runOnUiThread { onRenderFrame(frameIndex, activity) }
        }

        override fun onVideoComplete() {
            Logger.i("tag_couple", "updateProposedUI playReceiveAni onVideoComplete")
            activity.runOnUiThread { hideAnimViewOnComplete(activity) }
        }

        /**
         * Completion only hides the animation, since the card was already revealed at the trigger
         * frame.
         */
        private fun hideAnimViewOnComplete(activity: InvitationCardActivity) {
            activity.binding.animView.setGone()
        }

        private fun hideAnimViewOnFailed(activity: InvitationCardActivity) {
            // Failure uses the same fallback as a failed download, which also closes the loading
            // dialog.
            activity.showCardWithoutReceiveAni()
        }

        private fun onRenderFrame(frameIndex: Int, activity: InvitationCardActivity) {
            // Only frame 70 triggers the reveal; every other frame is ignored.
            if (frameIndex != 70) return
            // 隐藏背景图层
            activity.binding.viewReceiveProposalBg.setGone()

            // 这个是查看状态
            val info = activity.coupleUserInfo
            // The label is redrawn with the relation's status, which may be null.
            activity.updateProposeLabel(info?.status)
            // 设置戒指动图
            activity.ringInfo?.dynamicPreviewUrl?.let { activity.binding.ivRing.setUrl(it) }

            // 展示数据
            activity.binding.scrollview.setVisible()
        }

        private fun onVideoStartUi(activity: InvitationCardActivity) {
            // Start swaps the loading dialog for the envelope background and keeps the card hidden
            // until frame 70.
            activity.dismissLoadingDialog()

            activity.binding.viewReceiveProposalBg.setVisible()
            activity.binding.scrollview.setGone()
        }
    }
}
