/*
 * Shows a couple-party invitation card where a user picks a ring and a wedding time and proposes,
 * or answers a proposal they received; the couple relation's party status decides the screen.
 * initViews shows a loading dialog and wires the ring controls, loadData requests intimacy info
 * and the user's own profile, and the relation result in observeViewModel fills coupleUserInfo,
 * partyTime and userType before calling updatePartyInfoText and updateStatusUI. The ring picker,
 * date picker and network callbacks all write the same fields (ringInfo, partyTime,
 * coupleUserInfo, userInfo), so click handlers read them at click time. The loading dialog is
 * closed by the relation failure, by updateStatusUI, or by the receive animation's callbacks.
 */
package com.lanlatix.weparty.couple.activity

import activity.intToInt as intToDp
import activity.setGone
import activity.setVisible
import android.os.Bundle
import com.tencent.qgame.animplayer.AnimConfig
import com.lanlatix.weparty.effect.EffectAnimListener
import com.lanlatix.weparty.couple.ringlist.RingListLauncher
import androidx.activity.result.ActivityResultRegistry
import android.text.Spannable
import android.text.SpannableStringBuilder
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
import com.lanlatix.frame.ext.isSvgaFile
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2.formatDateMinute
import app.util.click.setClickListener as setSafeOnClickListener
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.datepicker.CustomDatePicker
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.UserType
import com.lanlatix.weparty.couple.data.openEnvelopeUrl
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.debug.isTestServer
import com.lanlatix.weparty.module.couple.data.CPInfo
import com.lanlatix.weparty.couple.data.CPUserInfo
import com.lanlatix.weparty.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.couple.data.CpPartyStatus
import com.lanlatix.weparty.module.couple.data.CpProposalType
import com.lanlatix.weparty.module.couple.data.ExtractorInput
import com.lanlatix.weparty.module.couple.data.GiftItem
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.module.couple.data.InviteProposalScene
import com.lanlatix.weparty.couple.data.RingInfo
import com.lanlatix.weparty.module.couple.data.RoomListEmptyItem
import com.lanlatix.weparty.couple.dialog.CpCommonDialog
import com.lanlatix.weparty.module.entereffect.EnterEffectModule
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.wallet.data.Currency
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import couple.databinding.InvitationCardCpPartyBinding
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil
import viewmodel.ToastHelper
import java.io.File
import java.util.Calendar
import kotlin.LazyThreadSafetyMode

class InvitationCardCpPartyActivity : BaseActivity() {

    /**
     * Created on first access, which is setContentView in initViews; the NONE mode means it is
     * read from the main thread only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { InvitationCardCpPartyBinding.inflate(layoutInflater) }
    /**
     * Written by the ring picker callback, and by the relation result when it is still null and
     * the status is Proposed, Reject or InParty; proposal() does nothing while it is null.
     */
    var ringInfo: RingInfo? = null
    /**
     * Wedding time in epoch milliseconds, where 0 means none was chosen. It is set from the
     * relation, by the date picker, and reset to 0 when a receiver sees a rejected proposal.
     */
    private var partyTime: Long = 0
    private var coupleUserInfo: CoupleUserInfo? = null
    /**
     * Stays UNKNOWN until the relation loads. It then becomes PROPOSAL when the couple's
     * proposalUid equals the current uid, and RECEIVER otherwise.
     */
    private var userType = UserType.UNKNOWN
    private var userInfo: UserInfo? = null
    /**
     * Records whether a ring was already present when the views were set up; updateRingView shows
     * the edit icon only when it was not.
     */
    private var hasInitialRing = false
    /**
     * When non-null, updateStatusUI checks it against the loaded couple and may hide the card; in
     * the proposer's Proposed view it also hides the confirm button.
     */
    var cpInfo: CPInfo? = null
    /**
     * Passed unchanged into the ExtractorInput that proposal() sends.
     */
    var scene = InviteProposalScene.NORMAL.scene

    /**
     * Built lazily because it needs activityResultRegistry; initViews adds it as a lifecycle
     * observer before any click can launch the picker.
     */
    private val ringListLifecycleObserver by lazyUnsynchronized {
        RingSelectListener(this, activityResultRegistry)
    }
    /**
     * Nullable; when null, loadData skips the profile fetch, so userInfo stays null and the user's
     * own avatar and name stay empty.
     */
    private val profileViewModel by lazyUnsynchronized {
        ProfileModule.observeDecorState(this)
    }
    private val coupleViewModel by viewModels<CoupleViewModel> { ViewModelProvider.NewInstanceFactory() }
    /**
     * Nullable; when null, playReceiveAni requests no download and no receive animation plays.
     */
    private val effectViewModel by lazyUnsynchronized {
        EnterEffectModule.createEffectView(this)
    }

    override fun initViews() {
        super.initViews()
        setContentView(binding.root)
        val lp = binding.topBar.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the top bar below the status bar by that bar's height.
        lp.topMargin = StatusBarUtil.getStatusBarHeight(this)

        lifecycle.addObserver(ringListLifecycleObserver)

        // Closed later by a relation failure, by updateStatusUI, or by the receive animation's
        // start or failure.
        showLoadingDialog()
        binding.ivEdit.setSafeOnClickListener {
            ringListLifecycleObserver.launchRingList(ringInfo)
        }
        binding.ivVedioPlay.setSafeOnClickListener {
            showRingDialog()
        }
        hasInitialRing = ringInfo != null
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission re-derives all couple state and reruns the text and status UI, so the
        // screen follows every reload.
        coupleViewModel.getCoupleRelations().observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    // Only the first couple in the list is used.
                    coupleUserInfo = result.data.couples?.firstOrNull()
                    partyTime = coupleUserInfo?.partyTime ?: 0L
                    userType =
                        if (coupleUserInfo?.proposalUid == ProfileModule.currentUid) UserType.PROPOSAL else UserType.RECEIVER
                    binding.tvSelectTime.text = ResourceUtil.getString(R.string.couple_choose_wedding_date)

                    // A ring already held (picked or given beforehand) wins over the server's
                    // ring. For NoParty the server ring is never copied, so the user has to pick
                    // one.
                    if (ringInfo == null) {
                        val status = coupleUserInfo?.partyStatus
                        if (status == CpPartyStatus.Proposed.status || status == CpPartyStatus.Reject.status || status == CpPartyStatus.InParty.status) {
                            ringInfo = coupleUserInfo?.ringGoodsInfo?.let { goods -> RingInfo.storeGoodsInfoToRingInfo(goods) }
                        }
                    }

                    // Overrides the default text set just above when a time exists; with no
                    // coupleUserInfo the default stays.
                    coupleUserInfo?.let { info ->
                        if (info.partyTime > 0L) {
                            binding.tvSelectTime.text = info.partyTime.formatDateMinute()
                        } else {
                            binding.tvSelectTime.text =
                                ResourceUtil.getString(R.string.couple_choose_wedding_date)
                        }
                    }

                    val status = coupleUserInfo?.partyStatus
                    updatePartyInfoText(status)
                    updateStatusUI(status)
                }

                is Result2.Failure -> {
                    dismissLoadingDialog()
                    ToastHelper.showFailure(result)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        coupleViewModel.getIntimacyInfo(ProfileModule.currentUid, status = IntimacyStatus.Confirmed)
        profileViewModel?.fetchUser(ProfileModule.currentUid)?.observe(this) { result ->
            if (result is Result2.Success) {
                userInfo = result.data
                // userInfo and coupleUserInfo can arrive in either order, so the text is redrawn
                // when the profile lands.
                updatePartyInfoText(coupleUserInfo?.partyStatus)
            }
        }
    }

    /**
     * Gate used by every proposal path. A missing ring plays the bubble hint instead of a toast; a
     * time too close to now shows the choose-date toast.
     */
    private fun isWeddingDateValid(): Boolean {
        if (ringInfo == null) {
            playBubbleAnimation()
            return false
        }
        // Outside test servers the time must be at least 29 minutes ahead. The picker's earliest
        // slot is 30 minutes after the moment of picking, so that slot passes only if the click
        // comes within about one minute; at 12:00 the earliest slot is 12:30, and a click at 12:02
        // needs 12:31 or later.
        if (partyTime < getTimeAfterMinutes(if (isTestServer()) 0 else 29)) {
            ToastHelper.showToast(ResourceUtil.getString(R.string.couple_choose_wedding_date))
            return false
        }
        return true
    }

    private fun submitProposalIfValid() {
        if (!isWeddingDateValid()) return
        proposal()
    }

    /**
     * For the proposer this sends the proposal IM; for the receiver it accepts the proposal.
     */
    private fun confirmProposalAction() {
        if (userType == UserType.PROPOSAL) {
            sendCpProposal()
        } else {
            replyProposal(true)
        }
    }

    /**
     * The confirm handler reads coupleUserInfo's status when clicked, not when it was set, so a
     * reload that changes the status changes the action. A status outside these four does nothing.
     */
    private fun setButtonClickListeners(partyStatus: Int?) {
        binding.tvBtnConfirm.setSafeOnClickListener {
            val status = coupleUserInfo?.partyStatus
            when (status) {
                CpPartyStatus.NoParty.status -> handleHasCouplePartnerButtonClick()
                CpPartyStatus.Proposed.status -> confirmProposalAction()
                CpPartyStatus.Reject.status -> resubmitProposalIfValid()
                CpPartyStatus.InParty.status -> submitProposalIfValid()
            }
        }
        binding.ivRingBg.setSafeOnClickListener {
            showRingDialog()
        }
    }

    private fun resubmitProposalIfValid() {
        if (!isWeddingDateValid()) return
        proposal()
    }

    /**
     * Dims the confirm text until both a ring and a time exist; this runs last in updateStatusUI
     * and after each ring or date pick.
     */
    private fun updateConfirmButtonColor() {
        if (ringInfo == null || partyTime <= 0L) {
            binding.tvBtnConfirm.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_80FFFFFF))
        } else {
            binding.tvBtnConfirm.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
        }
    }

    /**
     * A receiver looking at a proposal that is not rejected sees the proposer on the left and
     * themself on the right, with their own name in the sentence. Every other case shows the
     * current user on the left and the partner on the right, and names the partner.
     */
    private fun updatePartyInfoText(status: Int?) {
        if (status != CpPartyStatus.Reject.status && userType == UserType.RECEIVER) {
            binding.avatarLeft.setImageUrl(coupleUserInfo?.avatar)
            binding.avatarRight.setImageUrl(userInfo?.url)
            val name = userInfo?.name ?: ""
            val fullText = ResourceUtil.getString(R.string.couple_proposal_to, name)
            val spannableStringBuilder = SpannableStringBuilder(fullText)

            // Colors the first place the name appears in the formatted text. Example: if the text
            // is "Propose to Ann", "Ann" starts at index 11 and the span covers 11 to 14.
            val startIndex = fullText.indexOf(name)
            if (startIndex >= 0) {
                val colorSpan = ForegroundColorSpan(
                    ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFF7253)
                )
                val endIndex = startIndex + (userInfo?.name?.length ?: 0)
                spannableStringBuilder.setBuilderSpanSafe(
                    colorSpan,
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvSecText.text = spannableStringBuilder
            return
        }

        binding.avatarLeft.setImageUrl(userInfo?.url)
        binding.avatarRight.setImageUrl(coupleUserInfo?.avatar)
        val name = coupleUserInfo?.name ?: ""
        val fullText = ResourceUtil.getString(R.string.couple_proposal_to, name)
        val spannableStringBuilder = SpannableStringBuilder(fullText)

        val startIndex = fullText.indexOf(name)
        if (startIndex >= 0) {
            val colorSpan = ForegroundColorSpan(
                ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFF7253)
            )
            val endIndex = startIndex + (coupleUserInfo?.name?.length ?: 0)
            spannableStringBuilder.setBuilderSpanSafe(
                colorSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvSecText.text = spannableStringBuilder
    }

    /**
     * Returns the current time plus the given minutes, in epoch milliseconds.
     */
    private fun getTimeAfterMinutes(minutes: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE, minutes)
        return calendar.timeInMillis
    }

    /**
     * With a ring this opens the routed ring viewer, passing the ring as both the selected item
     * and a one-item list. Without a ring it opens the ring picker.
     */
    private fun showRingDialog() {
        val ring = ringInfo
        if (ring != null) {
            val baseDialogFragment =
                Router.createInstanceByPath("/couple_ring_view") as BaseDialogFragment?
            baseDialogFragment?.apply {
                arguments = Bundle().apply {
                    putParcelable("RingViewRingInfo", ring)
                    putParcelableArrayList("RingViewRingList", arrayListOf(ring))
                }
                show(supportFragmentManager)
            }
        } else {
            ringListLifecycleObserver.launchRingList(ringInfo)
        }
    }

    /**
     * NoParty path: after the ring and time check, a confirm dialog shows the partner, and its
     * positive button sends the proposal. When the partner's avatar is null the click ends
     * silently.
     */
    private fun handleHasCouplePartnerButtonClick() {
        if (!isWeddingDateValid()) return
        coupleUserInfo?.let {
            if (it.avatar == null) {
                return@let
            }
            val builder = CpCommonDialog.Builder()
                .setTitle(ResourceUtil.getString(com.lanlatix.weparty.R.string.couple_proposal))
                .setText(ResourceUtil.getString(R.string.couple_proposal_tips))
                .setCancelable(true)
            builder.setUsers(
                arrayListOf(
                    CPUserInfo(
                        coupleUserInfo?.name ?: "",
                        coupleUserInfo?.sid ?: 0L,
                        coupleUserInfo?.avatar ?: ""
                    )
                )
            )
            builder.setOnPositive { proposal() }
            builder.show(supportFragmentManager)
        }
    }

    /**
     * Needs both ringInfo and coupleUserInfo, otherwise nothing is sent. A null inUserPackage is
     * sent as false. Each call adds a new observer to the LiveData it returns.
     */
    private fun proposal() {
        ringInfo?.let { ring ->
            coupleUserInfo?.let { user ->
                coupleViewModel.inviteProposal(
                    ExtractorInput(
                        ring.id,
                        user.uid,
                        partyTime,
                        ring.inUserPackage ?: false,
                        scene,
                    )
                ).observe(this) { result ->
                    when (result) {
                        is Result2.Success -> {
                            // The success dialog's button closes the screen.
                            CpCommonDialog.Builder()
                                .setTitle(ResourceUtil.getString(com.lanlatix.weparty.R.string.couple_proposal))
                                .setText(ResourceUtil.getString(R.string.couple_proposal_success_tips))
                                .setOnPositive { finish() }
                                .show(supportFragmentManager)
                        }

                        is Result2.Failure -> {
                            // A shortage of currency opens the routed wallet dialog for diamonds;
                            // any other failure shows a failure toast.
                            if (result.error.serverCode == ServerCode.CURRENCY_NOT_ENOUGH.code) {
                                (Router.createInstanceByPath("/wallet/wallet_not_enough_dialog") as BaseDialogFragment?)
                                    ?.let { df ->
                                        df.arguments = Bundle().apply {
                                            putByte("currency_type", Currency.Diamond.value)
                                        }
                                        df.show(supportFragmentManager)
                                    }
                            } else {
                                ToastHelper.showFailure(result)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Accepting reloads the data through loadData; rejecting closes the screen. The receiver
     * accepts through the confirm button and rejects through tvBtnCancel.
     */
    private fun replyProposal(isAccept: Boolean) {
        coupleUserInfo?.let { user ->
            coupleViewModel.replyProposal(RoomListEmptyItem(isAccept, user.proposalUid))
                .observe(this) { result ->
                    when (result) {
                        is Result2.Success -> if (isAccept) loadData() else finish()
                        is Result2.Failure -> ToastHelper.showFailure(result)
                    }
                }
        }
    }

    /**
     * Sends a MARRIAGE_PROPOSAL IM to the partner and, on success, opens the session list aimed at
     * the partner's uid.
     */
    private fun sendCpProposal() {
        coupleUserInfo?.let { user ->
            coupleViewModel.sendCpProposalIm(
                GiftItem(user.uid, CpProposalType.MARRIAGE_PROPOSAL.type)
            ).observe(this) { result ->
                when (result) {
                    is Result2.Success -> {
                        Router.createRequest(
                            this@InvitationCardCpPartyActivity,
                            "/session_list"
                        ).putExtra("extra_to_uid", coupleUserInfo?.uid).navigate()
                    }

                    is Result2.Failure -> {
                        ToastHelper.showFailure(result)
                    }
                }
            }
        }
    }

    /**
     * isCanceled is true when the current user is the proposer, from userType or from the
     * promoteUserType argument.
     */
    private fun updateStatusUI(partyStatus: Int?, promoteUserType: UserType = UserType.UNKNOWN) {
        val isCanceled = userType == UserType.PROPOSAL || promoteUserType == UserType.PROPOSAL

        // A cpInfo set from outside must match the loaded couple: the wedding time must equal
        // partyTime and both cp ids must be one of the two uids. Otherwise the card is hidden with
        // an expired toast. The user's own uid comes from ProfileModule, so the check does not
        // wait for fetchUser.
        if (cpInfo != null) {
            // Both null count as equal; any other difference hides the card and shows the expired
            // toast.
            if (cpInfo?.weddingTime != coupleUserInfo?.partyTime) {
                dismissLoadingDialog()
                binding.scrollview.setGone()
                binding.viewReceiveProposalBg.setVisible()
                ToastHelper.showToast(ResourceUtil.getString(R.string.couple_wedding_has_expired))
                return
            }

            // The == true makes a null id fail. Example: cpId1 = current uid and cpId2 = partner
            // uid passes; cpId2 = null or a third uid fails.
            val isValidCp = (cpInfo?.cpId1?.let {
                it == ProfileModule.currentUid || it == coupleUserInfo?.uid
            } == true) && (cpInfo?.cpId2?.let {
                it == ProfileModule.currentUid || it == coupleUserInfo?.uid
            } == true)

            if (!isValidCp) {
                dismissLoadingDialog()
                binding.scrollview.setGone()
                binding.viewReceiveProposalBg.setVisible()
                ToastHelper.showToast(ResourceUtil.getString(R.string.couple_wedding_has_expired))
                return
            }
        }

        // For Proposed the dialog stays open here: the proposer's branch closes it in
        // updateProposedUI, and the receiver's closes when the animation starts, fails or cannot
        // be downloaded.
        if (partyStatus != CpPartyStatus.Proposed.status) {
            dismissLoadingDialog()
        }
        if (partyStatus != CpPartyStatus.InParty.status) {
            playHeartAnimation()
        } else {
            binding.animHeart.setGone()
        }
        // Resets the 52dp padding on every run; the receiver's Proposed view narrows it to 32dp to
        // fit two buttons.
        binding.tvBtnConfirm.setPadding(
            52.intToDp(),
            0,
            52.intToDp(),
            0
        )
        when (partyStatus) {
            CpPartyStatus.NoParty.status -> {
                if (ringInfo == null) {
                    playBubbleAnimation()
                }
                updateHostCpPartyUI()
            }

            CpPartyStatus.Proposed.status -> updateProposedUI(isCanceled)
            CpPartyStatus.Reject.status -> updateRejectUI()
            CpPartyStatus.InParty.status -> {
                playBalloonAnimation()
                updateInPartyUI()
            }
        }
        // Runs after the status branch, so the confirm text color ends as updateConfirmButtonColor
        // sets it, and the listeners are set again from the current state.
        updateRingView(ringInfo)
        updateConfirmButtonColor()
        setButtonClickListeners(partyStatus)

    }

    /**
     * Read-only view for a party in progress: no confirm button, the middle ring comes from the
     * server's goods preview, the accept mark is shown, and the time can no longer be changed.
     */
    private fun updateInPartyUI() {
        val binding = binding
        binding.tvBtnConfirm.setGone()
        binding.scrollview.setVisible()

        binding.viewReceiveProposalBg.setGone()
        binding.tvProposeTips.setGone()
        binding.tvBtnCancel.setGone()

        binding.ivAvatarMidRing.setImageUrl(coupleUserInfo?.ringGoodsInfo?.previewUrl)
        binding.ivAcceptOrReject.setImageResource(R.drawable.couple_propose_accept_ic)
        binding.ivAcceptOrReject.setVisible()

        binding.tvSelectTime.setOnClickListener(null)
    }

    /**
     * NoParty: the card is shown and tapping the time opens the date picker.
     */
    private fun updateHostCpPartyUI() {
        binding.scrollview.setVisible()
        binding.viewReceiveProposalBg.setGone()

        binding.tvBtnConfirm.setTextColor(
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFEEBBD4)
        )

        binding.tvSelectTime.setSafeOnClickListener {
            showDatePicker()
        }
    }

    /**
     * Proposed: tapping the time does nothing. The proposer sees one button that routes through
     * confirmProposalAction to sendCpProposal. The receiver sees the envelope animation and accept
     * and reject buttons.
     */
    private fun updateProposedUI(isCanceled: Boolean) {
        val binding = binding
        binding.tvBtnConfirm.setTextColor(
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white)
        )

        binding.ivAcceptOrReject.setGone()
        // An empty handler replaces any earlier date picker handler.
        binding.tvSelectTime.setSafeOnClickListener { }

        if (isCanceled) {
            dismissLoadingDialog()
            if (cpInfo != null) {
                // With an outside cpInfo the proposer only views the card and gets no button.
                binding.tvBtnConfirm.setGone()
            } else {
                binding.tvBtnConfirm.setVisible()
            }
            binding.scrollview.setVisible()
            binding.viewReceiveProposalBg.setGone()

            binding.tvBtnConfirm.text = ResourceUtil.getString(R.string.couple_tell_her_him)
        } else {
            playReceiveAni()
            binding.tvBtnConfirm.setVisible()
            binding.tvBtnConfirm.setPadding(32.intToDp(), 0, 32.intToDp(), 0)

            binding.tvBtnCancel.setVisible()
            binding.tvBtnCancel.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_reject)
            binding.tvBtnConfirm.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_accept)
            binding.tvBtnCancel.setSafeOnClickListener {
                replyProposal(false)
            }
        }
    }

    /**
     * Reject: the card shows the reject mark and the time can be picked again. The proposer gets a
     * propose-again button and tip; the receiver gets a plain confirm and a cleared time.
     */
    private fun updateRejectUI() {
        binding.scrollview.setVisible()
        binding.viewReceiveProposalBg.setGone()

        binding.ivAcceptOrReject.setImageResource(R.drawable.couple_propose_reject_ic)
        binding.ivAcceptOrReject.setVisible()
        binding.tvBtnConfirm.setVisible()

        binding.tvSelectTime.setSafeOnClickListener {
            showDatePicker()
        }

        if (userType == UserType.PROPOSAL) {
            binding.tvBtnConfirm.text =
                ResourceUtil.getString(R.string.couple_proposal_again)
            binding.tvProposeTips.text =
                ResourceUtil.getString(R.string.couple_love_house_refused_propose_tip)
        } else {
            binding.tvBtnConfirm.text =
                ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_confirm)

            // Anchor the reject mark on the right avatar
            val params = binding.ivAcceptOrReject.layoutParams as ConstraintLayout.LayoutParams
            // Pins the mark's start, end and bottom to the right avatar, which updatePartyInfoText
            // fills with the partner for a non-receiver and with the user for a receiver.
            params.startToStart = binding.avatarRight.id
            params.endToEnd = binding.avatarRight.id
            params.bottomToBottom = binding.avatarRight.id
            binding.ivAcceptOrReject.layoutParams = params

            binding.tvSelectTime.text =
                ResourceUtil.getString(R.string.couple_choose_wedding_date)
            // With the time cleared, a confirm click shows the choose-date toast until a new date
            // is picked.
            partyTime = 0
            binding.tvProposeTips.setGone()
            binding.tvBtnCancel.setGone()
        }
    }

    /**
     * Always tries the ring's dynamic preview first. With a ring, the edit icon shows only when no
     * ring was present at setup and the status is NoParty or Reject; the play icon and ring
     * background are shown either way.
     */
    private fun updateRingView(ringInfo: RingInfo?) {
        val dynamicPreviewUrl = ringInfo?.dynamicPreviewUrl ?: ""
        playPreviewSvga(dynamicPreviewUrl)
        ringInfo?.let {
            val isFirstEntry = coupleUserInfo?.partyStatus == CpPartyStatus.NoParty.status
            val isRejectedAgain = coupleUserInfo?.partyStatus == CpPartyStatus.Reject.status

            if (!hasInitialRing && (isFirstEntry || isRejectedAgain)) {
                binding.ivEdit.setVisible()
            } else {
                binding.ivEdit.setGone()
            }
            binding.ivVedioPlay.setVisible()
            binding.ivRingBg.setBackgroundResource(R.drawable.couple_invitation_ring_bg)
        }
    }

    private fun playPreviewSvga(url: String) {
        // Only URLs that isSvgaFile accepts are played, looping without end (-1); other URLs leave
        // the view as it was.
        if (url.isSvgaFile()) {
            binding.ivRing.apply {
                setLoops(-1)
                setUrl(url)
            }
        }
    }

    private fun showDatePicker() {
        val now = System.currentTimeMillis()
        // Allows times from 30 minutes to 7 days ahead: 1,800,000 ms and 604,800,000 ms. At 12:00
        // on a Monday the range is 12:30 that day to 12:00 the next Monday.
        val currentTimestamp = now + 30 * 60 * 1000L
        val maxTimeStamp = now + 7 * 24 * 60 * 60 * 1000L
        val datePicker = CustomDatePicker.newInstance(currentTimestamp, maxTimeStamp, true)
        datePicker.mCallback = object : CustomDatePicker.Callback {
            override fun onTimeSelected(time: Long) {
                // Only stores the time and refreshes the button; the check against the minimum
                // happens on confirm.
                partyTime = time
                binding.tvSelectTime.text = time.formatDateMinute()
                updateConfirmButtonColor()

            }
        }
        datePicker.show(supportFragmentManager)
    }

    /**
     * Hint that no ring is chosen. The tip grows from 1.0 to 1.05 and back every 1.5s, pivoting on
     * its bottom-right corner, and after 5s it fades out over 1s; both animations share the set's
     * interpolator.
     */
    private fun playBubbleAnimation() {
        val scale = ScaleAnimation(
            1.0f, 1.05f, 1.0f, 1.05f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 1.0f
        ).apply {
            duration = 1500
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            interpolator = LinearInterpolator()
        }

        val disappear = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 1000
            startOffset = 5000
            interpolator = LinearInterpolator()
        }

        val animationSet = AnimationSet(true).apply {
            addAnimation(scale)
            addAnimation(disappear)
        }

        binding.tvBubble.setVisible()
        binding.tvBubble.startAnimation(animationSet)
    }

    private fun playHeartAnimation() {
        binding.animHeart.setVisible()
        binding.animHeart.apply {
            // Int.MAX_VALUE loops keeps the heart playing for as long as the screen is shown.
            setLoops(Int.MAX_VALUE)
            setAsset("couple_love_play.svga")
        }
    }

    /**
     * Downloads the envelope effect at high priority. A null or empty path skips the animation and
     * shows the card directly; otherwise ReceiveAniListener swaps the background and the card as
     * the animation plays.
     */
    private fun playReceiveAni() {
        effectViewModel?.downloadFile(openEnvelopeUrl, TaskPriority.HIGH)
            ?.observe(this) {
                val path = it?.use()
                if (path.isNullOrEmpty()) {
                    dismissLoadingDialog()
                    binding.viewReceiveProposalBg.setGone()
                    binding.scrollview.setVisible()
                    return@observe
                }
                binding.animView.setAnimListener(ReceiveAniListener(this))
                binding.animView.startPlay(File(path))
            }
    }

    private fun playBalloonAnimation() {
        binding.animBalloon.setVisible()
        binding.animBalloon.apply {
            // Plays the balloon asset with the view's default loop count.
            setAsset("couple_balloon_play.svga")
        }
    }

    // The ring picker and the envelope animation's listener (moved here from their own files:
    // they use the card's private views and state).
    internal class RingSelectListener(private val activity: InvitationCardCpPartyActivity, registry: ActivityResultRegistry): RingListLauncher(registry) {
        /**
         * Stores the picked ring and refreshes only the ring view and button color; the status UI
         * is not rerun because the click handlers read ringInfo when clicked.
         */
        override fun onRingSelected(ringInfo: RingInfo) {
            activity.ringInfo = ringInfo
            activity.updateRingView(ringInfo)
            activity.updateConfirmButtonColor()
        }
    }

    /**
     * Each player callback is sent to the UI thread with runOnUiThread, because every one of them
     * touches views.
     */
    internal class ReceiveAniListener(private val activity: InvitationCardCpPartyActivity): EffectAnimListener {
        override fun onFailed(errorType: Int, errorMsg: String?) = activity.runOnUiThread { hideAnimViewOnFailed(activity) }

        override fun onVideoComplete() = activity.runOnUiThread { hideAnimView(activity) }

        override fun onVideoRender(frameIndex: Int, config: AnimConfig?) = activity.runOnUiThread { showReceiveProposal(frameIndex, activity) }

        override fun onVideoStart() = activity.runOnUiThread { startReceiveAnim(activity) }

        /**
         * Completion only hides the animation view; the card was already shown at frame 70.
         */
        private fun hideAnimView(activity: InvitationCardCpPartyActivity) {
            val aniView = activity.binding.animView
            aniView.setGone()
        }

        /**
         * A failure hides the view, whatever the error type, then dismisses the loading dialog and
         * shows the card content.
         */
        private fun hideAnimViewOnFailed(activity: InvitationCardCpPartyActivity) {
            val aniView = activity.binding.animView
            aniView.setGone()
            activity.dismissLoadingDialog()
            activity.binding.viewReceiveProposalBg.setGone()
            activity.binding.scrollview.setVisible()
        }

        private fun showReceiveProposal(frameIndex: Int, activity: InvitationCardCpPartyActivity) {
            // At frame 70 the background is swapped for the card content
            if (frameIndex == 70) {
                activity.binding.viewReceiveProposalBg.setGone()
                val coupleUserInfo = activity.coupleUserInfo
                // Redraws the text and the ring preview from the current state, because the
                // relation or profile may have changed while the card was hidden.
                activity.updatePartyInfoText(coupleUserInfo?.partyStatus)
                val ringInfo = activity.ringInfo
                val dynamicPreviewUrl = ringInfo?.dynamicPreviewUrl ?: ""
                activity.playPreviewSvga(dynamicPreviewUrl)
                activity.binding.scrollview.setVisible()
            }
        }

        /**
         * On start the loading dialog goes, the card content is hidden and the background shown; frame
         * 70 reverses both.
         */
        private fun startReceiveAnim(activity: InvitationCardCpPartyActivity) {
            activity.dismissLoadingDialog()
            activity.binding.viewReceiveProposalBg.setVisible()
            activity.binding.scrollview.setGone()
        }
    }
}
