/*
 * Renders a couple card from the couple info published by a view model shared across the host
 * activity. A success result runs the shared partner layout and then a layout chosen by status; a
 * failure runs the empty add-a-partner layout. Before rendering, each success sorts the logged-in
 * user into a role by comparing uids, and the status renderers read that role to pick buttons,
 * texts and click actions. Gift events reload the intimacy and blessing numbers at most every 2
 * seconds. The countdown and the date picker request the couple info again. coupleUserInfo is
 * lateinit and is set only in the success branch, so code that reads it has to run after a
 * success.
 */
package com.lanlatix.weparty.couple.comp

import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.ext.isSvgaFile
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2
import app.util.click.setClickListener as setDebounceClickListener
import com.lanlatix.weparty.commonui.datepicker.CustomDatePicker
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.countdown.CountDownCallback
import com.lanlatix.weparty.couple.data.UserType
import com.lanlatix.weparty.couple.data.buttonHeartsFloatUrl
import com.lanlatix.weparty.couple.dialog.InviteCPDialogFragment
import com.lanlatix.weparty.couple.local.LoveHouseLocaleService
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CPUserInfo
import com.lanlatix.weparty.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.couple.data.InviteProposalScene
import com.lanlatix.weparty.couple.data.LoveHouseType
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import activity.setGone as gone
import activity.intToInt
import activity.setInvisible as invisible
import activity.setVisible as visible
import couple.display.CoupleImageUtils
import app.couple.callback.CoupleProfileCallback
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import couple.databinding.CoupleLoveHouseBinding
import app.util.resource.ResourceUtil
import app.session.LocaleManagerHolder
import app.util.isPositive
import app.util.LongUtil
import viewmodel.ToastHelper
import java.lang.reflect.Proxy

/**
 * binding holds the card views, ivLoveHouseBg is a background image outside the binding, listener
 * supplies the self check, the user fetch and navigation, and targetUid is compared with the
 * current uid for the role and passed to avatar frames and reloads.
 */
@Suppress("UNUSED_PARAMETER")
class LoveHouseCoupleCardComp(
    lifecycleOwner: LifecycleOwner,
    val binding: CoupleLoveHouseBinding,
    private val ivLoveHouseBg: NetworkImageView,
    private val listener: CoupleProfileCallback,
    private val targetUid: Long
) : ViewComponent(lifecycleOwner) {

    /**
     * activityViewModels scopes this view model to the host activity, so it is built once by
     * CoupleViewModelFactory and shared with other components of that activity.
     */
    private val coupleViewModel: CoupleViewModel by activityViewModels { CoupleViewModelFactory() }
    /**
     * The lazy block first runs during onCreate, through observeViewModel. Its result can be null,
     * and then no gift-driven refresh is wired.
     */
    private val giftViewModel by lazyUnsynchronized { GiftModule.observeGiftState(requireHostActivity()) }

    /**
     * Reading this before the first success result throws UninitializedPropertyAccessException.
     * That is why every listener and ring render that uses it is installed only from the success
     * path.
     */
    private lateinit var coupleUserInfo: CoupleUserInfo
    /**
     * Set from listener.fetchUserInfo. Its name, uid and url go into the wedding invitation card,
     * with empty and 0 fallbacks while it is still null.
     */
    private var partnerUserInfo: UserInfo? = null
    private var hasPartner = false

    /**
     * Starts as OTHER and changes only on a success whose proposalUid is positive. Otherwise the
     * role from an earlier result stays.
     */
    private var currentUserType: UserType = UserType.OTHER
    /**
     * Starts at construction time, so gift events in the first 2 seconds trigger no reload. Later
     * it moves only when a reload succeeds.
     */
    private var lastRefreshTime: Long = System.currentTimeMillis() // 上次刷新时间

    /** While the page that holds the card is alive. */
    private fun isActive(): Boolean = !isHostInvalid()

    /**
     * The listeners that don't depend on data are set once here. The ones that depend on state are
     * installed again by the renderers on every result, because the same binding is reused.
     */
    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
    }

    private fun initViews() = binding.apply {
        // Reacts only when listener reports that the viewer is the user themselves, and then opens
        // the couple view for targetUid.
        ivLoveHouseLeftAvatar.setOnClickListener {
            if (!listener.isUserSelf()) {
                return@setOnClickListener
            }
            listener.onCheckCouple(targetUid)
        }
        ivIntimacyValueBg.setOnClickListener {
            hostActivity?.let { activity ->
                Router.createRequest(activity, "/cp_rank").navigate()
            }
        }
        // Unlike the intimacy tap, this one is debounced. It opens the same rank route but adds
        // couple_type 2, while the intimacy tap passes no type.
        ivBlessingValueBg.setDebounceClickListener {
            hostActivity?.let { activity ->
                Router.createRequest(activity, "/cp_rank")
                    .putInt("couple_type", 2)
                    .navigate()
            }
        }
    }

    private fun observeViewModel() {
        // Every later reload pushed into coupleUserLiveData comes back here and redraws the whole
        // card.
        coupleViewModel.coupleUserLiveData.observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    val userInfo = result.data
                    coupleUserInfo = result.data
                    // Example: proposalUid 5, current uid 7, targetUid 9 and info uid 7 gives
                    // RECEIVER, because 7 is not the proposer, differs from the target and equals
                    // the info uid. With info uid 8 the result is OTHER, and with current uid 9 it
                    // is RECEIVER.
                    if (userInfo.proposalUid.isPositive()) {
                        // 根据当前登录用户判断是求婚方、被求婚方还是旁观者
                        currentUserType = if (userInfo.proposalUid == ProfileModule.currentUid) {
                            UserType.PROPOSAL
                        } else if (ProfileModule.currentUid != targetUid) {
                            if (ProfileModule.currentUid != coupleUserInfo.uid) {
                                UserType.OTHER
                            } else {
                                UserType.RECEIVER
                            }
                        } else {
                            UserType.RECEIVER
                        }
                    }
                    // Only this branch passes couple info. renderState ignores HasCouplePartner
                    // when the info is null.
                    renderState(LoveHouseType.HasCouplePartner, userInfo)
                }
                is Result2.Failure -> renderState(LoveHouseType.NoCouplePartner)
            }
        }
        giftViewModel?.giftFilterState?.observePending(this) {
            // 两次刷新间隔不少于2秒
            val now = System.currentTimeMillis()
            // Example: lastRefreshTime 10000 and an event at 11500 gives 1500 < 2000, so the event
            // is skipped. Because the time moves only after a successful reload, a failed reload
            // lets the very next event try again.
            if (now - lastRefreshTime >= 2000L) {
                refreshIntimacyValues()
            }
        }
    }

    private fun showWheelDatePicker() {
        val activity = hostActivity ?: return
        val now = System.currentTimeMillis()
        // The picker range runs from 30 minutes ahead, 1000*60*30 = 1800000 ms, to 7 days ahead,
        // 1000*60*60*24*7 = 604800000 ms. Both products fit in Int before they are added to the
        // Long now.
        val start = now + 1000 * 60 * 30
        val end = now + 1000 * 60 * 60 * 24 * 7
        val datePicker = CustomDatePicker.newInstance(start, end, true)
        datePicker.mCallback = object : CustomDatePicker.Callback {
            override fun onTimeSelected(selectedTime: Long) {
                // First saves the chosen time and toasts the outcome. Only on success does it
                // request the couple info for the current uid again.
                coupleViewModel.updateCpWeddingTime(selectedTime)
                    .observe(viewLifecycleOwner) { result ->
                        ToastHelper.showResult(result)
                        if (result is Result2.Success) {
                            // This observer only toasts failures. A successful reload is not drawn
                            // by this callback.
                            coupleViewModel.getCoupleUserInfo(ProfileModule.currentUid)
                                .observe(viewLifecycleOwner) { infoResult ->
                                    if (infoResult is Result2.Failure) {
                                        ToastHelper.showResult(infoResult)
                                    }
                                }
                        }
                    }
            }
        }
        datePicker.show(activity.supportFragmentManager, CustomDatePicker.TAG)
    }

    /**
     * Called only for the proposer and receiver roles in the married state. It shows the countdown
     * to partyOrWeddingTime and the edit icon that opens the date picker.
     */
    private fun setupCountDown(userInfo: CoupleUserInfo) = with(binding) {
        countDown.visible()
        countDown.callback = CountDownCallbackProxy()
        countDown.setCountDown(userInfo.partyOrWeddingTime())
        ivUpdateTime.visible()
        ivUpdateTime.setOnClickListener {
            showWheelDatePicker()
        }
    }

    // 其余回调方法为空实现
    inner class CountDownCallbackProxy : CountDownCallback by (Proxy.newProxyInstance(
        CountDownCallback::class.java.classLoader,
        arrayOf(CountDownCallback::class.java)
    ) { _, _, _ -> } as CountDownCallback) {
        // Every other CountDownCallback method goes to a dynamic proxy whose handler returns null,
        // so those methods do nothing. That works only for methods that return Unit or a reference
        // type, because a null returned for a primitive return type fails when the method is
        // called. The isActive check stops a reload after the host page is gone.
        override fun onFinish() {
            if (isActive()) {
                // The time is up: the couple's state moves on, so the card is loaded again.
                coupleViewModel.getCoupleUserInfo(targetUid)
            }
        }
    }

    /**
     * Only the proposer and the receiver get the visible button and the texts. The proposer gets
     * the tell text and the success tip, the receiver the view-invitation text. For OTHER, the
     * button is hidden and the description and tip keep what earlier renders left.
     */
    private fun showProposalState(userInfo: CoupleUserInfo)= with(binding) {
        if (currentUserType == UserType.RECEIVER || currentUserType == UserType.PROPOSAL) {
            ivBtn.visible()
            ivBtn.text = if (currentUserType == UserType.PROPOSAL) {
                ResourceUtil.getString(R.string.couple_tell_her_him)
            } else {
                ResourceUtil.getString(R.string.couple_view_invitation)
            }
            ivLoveHouseTipBg.setImageResource(R.drawable.couple_love_house_tip_bg_3)
            tvLoveHouseCoupleCardDesc.text = if (currentUserType == UserType.PROPOSAL) {
                ResourceUtil.getString(R.string.couple_proposal_success_tips)
            } else {
                ResourceUtil.getString(R.string.couple_go_to_see)
            }
            ivBtn.setOnClickListener {
                CoupleModule.sendProposal(null, InviteProposalScene.NORMAL)
            }
        } else {
            ivBtn.invisible()
        }
    }

    /**
     * Both couple roles see the proposal button and the refused tip, and a tap on the card root
     * shows the warning toast. Viewers with the OTHER role only lose the button.
     */
    private fun showRejectedState(userInfo: CoupleUserInfo) = with(binding) {
        if (currentUserType == UserType.PROPOSAL || currentUserType == UserType.RECEIVER) {
            ivBtn.visible()
            ivBtn.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.couple_proposal)
            tvLoveHouseCoupleCardDesc.text = ResourceUtil.getString(R.string.couple_love_house_refused_propose_tip)
            ivLoveHouseTipBg.setImageResource(R.drawable.couple_love_house_tip_bg_3)//拒绝了
            ivBtn.setOnClickListener {
                CoupleModule.sendProposal(null, InviteProposalScene.NORMAL)
            }
            root.setOnClickListener {
                ToastHelper.showToast(ResourceUtil.getString(R.string.couple_love_house_warn))
            }
        } else {
            ivBtn.invisible()
        }
    }

    /**
     * The background changes only when the URL is not empty. With an empty URL the view keeps its
     * earlier visibility and image.
     */
    private fun updateProfileBackground(userInfo: CoupleUserInfo) {
        if (userInfo.loveHouseProfileUrl.isNotEmpty()) {
            ivLoveHouseBg.visible()
            ivLoveHouseBg.setImageUrl(userInfo.loveHouseProfileUrl)
        }
    }

    /**
     * This layout ignores the role and is decided by status alone. It uses the views ending in 1
     * that showPartnerState made visible for this status.
     */
    private fun showAfterMarriedState(userInfo: CoupleUserInfo) = with(binding) {
        ivBtn.invisible()
        ivLoveHouseBg.visible()
        ivLoveHouseBg.setImageUrl(userInfo.loveHouseProfileUrl)

        // 婚后展示戒指
        if (coupleUserInfo.ringGoodsInfo?.resUrl.isSvgaFile()) {
            svCoupleAfterMarriedRing.loops = -1
            svCoupleAfterMarriedRing.setUrl(coupleUserInfo.ringGoodsInfo?.resUrl.orEmpty())
        }

        ivLoveHouseRightAvatar1.setOnClickListener {
            listener.onCheckCouple(coupleUserInfo.uid)
        }
        // For the user themselves this does nothing. For other viewers it opens the couple view
        // for coupleUserInfo.uid.
        ivLoveHouseLeftAvatar1.setOnClickListener {
            if (listener.isUserSelf()) {
                return@setOnClickListener
            } else {
                listener.onCheckCouple(coupleUserInfo.uid)
            }
        }
        tvLoveHouseCoupleCardDesc.invisible()
        ivLoveHouseTipBg.invisible()
        countDown.gone()
        ivUpdateTime.gone()

        // The no-op listener replaces any warning toast that an earlier state put on the reused
        // root. For the user themselves it is then replaced by the edit action.
        root.setOnClickListener {
        }
        if (listener.isUserSelf()) {
            binding.root.setOnClickListener {
                listener.onEditCoupleClick()
            }
        }
    }

    /**
     * The ring shows for every role. After that, the couple roles get the invite button and the
     * countdown, and OTHER viewers get the warning toast and a wedding time text.
     */
    private fun showMarriedState(userInfo: CoupleUserInfo) = with(binding) {
        updateRingAnimation()

        // 判断当前用户是否是cp
        if (currentUserType != UserType.OTHER) {
            ivBtn.visible()
            ivBtn.text = ResourceUtil.getString(R.string.couple_invite_friends)
            ivBtn.setOnClickListener {
                // A null from the router ends the click without showing anything.
                val fragment = Router.createInstanceByPath("/couple_wedding_invitation_card") as BaseDialogFragment?
                    ?: return@setOnClickListener
                val bundle = Bundle()
                bundle.putParcelable(
                    "wedding_invitation_card_user_info",
                    CPUserInfo(partnerUserInfo?.name ?: "", partnerUserInfo?.uid ?: 0L, partnerUserInfo?.url ?: "")
                )
                fragment.arguments = bundle
                fragment.show(requireFragmentManager())
            }
            ivLoveHouseTipBg.setImageResource(R.drawable.couple_love_house_tip_bg_4)

            setupCountDown(userInfo)
            // The countdown replaces the description, which is hidden until another state sets its
            // visibility.
            tvLoveHouseCoupleCardDesc.gone()
        } else {
            binding.root.setOnClickListener {
                ToastHelper.showToast(ResourceUtil.getString(R.string.couple_love_house_warn))
            }
            tvLoveHouseCoupleCardDesc.visible()
            ivLoveHouseTipBg.setImageResource(R.drawable.couple_love_house_tip_bg_3)

            val partyOrWeddingTime = userInfo.partyOrWeddingTime()
            tvLoveHouseCoupleCardDesc.text = ResourceUtil.getString(
                com.lanlatix.weparty.R.string.couple_wedding_time,
                DateUtils2.formatDateMinute(partyOrWeddingTime)
            )
        }
    }

    /**
     * Shown while the wedding is under way. The button, countdown and edit icon are hidden, and
     * the mid text shows the formatted party or wedding time.
     */
    private fun showWeddingState(userInfo: CoupleUserInfo) = with(binding) {
        updateRingAnimation()
        ivBtn.invisible()
        countDown.gone()
        ivUpdateTime.gone()
        tvLoveHouseMidText.visible()
        val partyOrWeddingTime = userInfo.partyOrWeddingTime()
        tvLoveHouseMidText.text =
            ResourceUtil.getString(
                com.lanlatix.weparty.R.string.couple_wedding_time,
                DateUtils2.formatDateMinute(partyOrWeddingTime)
            )
        tvLoveHouseCoupleCardDesc.text =
            ResourceUtil.getString(com.lanlatix.weparty.R.string.couple_wedding)
        // If the locale holder is null, the tag is null, compares unequal to Arabic and takes the
        // else branch.
        val languageTag = LocaleManagerHolder.getInstance()?.languageTag
        if (languageTag == Language.AR.code) {
            // setCompoundDrawablesWithIntrinsicBounds takes absolute left, top, right and bottom
            // drawables. So the icon sits on the left for Arabic and on the right for every other
            // language.
            tvLoveHouseCoupleCardDesc.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.couple_wedding_ic,
                0,
                0,
                0
            )
        } else {
            tvLoveHouseCoupleCardDesc.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.couple_wedding_ic,
                0
            )
        }
        ivLoveHouseTipBg.setImageResource(R.drawable.couple_love_house_tip_bg_2)
        // A tap on the tip enters the wedding room. A marryRoomId that is not positive gives the
        // common failure toast. Otherwise the /room route gets an EnterRoomInfo that carries the
        // room id and the LOVE_HOUSE source.
        ivLoveHouseTipBg.setOnClickListener {
            val activity = hostActivity ?: return@setOnClickListener
            if (!LongUtil.isPositive(userInfo.marryRoomId)) {
                ToastHelper.showToastRes(com.lanlatix.weparty.R.string.common_failed)
                return@setOnClickListener
            }
            val request = Router.createRequest(activity, "/room")
            if (LongUtil.isPositive(userInfo.marryRoomId)) {
                request.putParcelable(
                    "extra_enter_room_info",
                    userInfo.marryRoomId?.toLong()?.let {
                        EnterRoomInfo(
                            it,
                            JoinRoomFrom.LOVE_HOUSE.from
                        )
                    }
                ).navigate()
            }
        }
    }
    /**
     * Does nothing once the host is invalid or has no activity. Otherwise it plays the floating
     * hearts in bgImage and runs the bubble scale animation on the button.
     */
    private fun playBgAndButtonAnimation() {
        if (!isActive()) {
            return
        }
        val context = hostActivity ?: return

        binding.bgImage.visible()
        binding.bgImage.setUrl(buttonHeartsFloatUrl)

        binding.ivBtn.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.couple_btn_bubble_scale
            )
        )
    }

    /**
     * Draws the parts shared by every partner status first, then hands over to renderByStatus. The
     * status-specific changes therefore override these.
     */
    private fun showPartnerState(result: CoupleUserInfo) {
        with(binding) {
            hasPartner = true
            clLoveHouseDayDesc.visible()
            clIntimacyValueBlessing.visible()
            tvIntimacyValue.text = result.exp.toString()
            tvBlessingValue.text = (result.blessValue ?: 0L).toString()
            tvLoveHouseRightName.setNameWithColor(result.toUserInfo())
            // The day count is the milliseconds elapsed since createTime, converted by
            // DateUtils2.toDays.
            tvLoveHouseDayNum.text = DateUtils2.toDays(System.currentTimeMillis() - result.createTime).toString()
            ivLoveHouseRightAvatar.setOnClickListener {
                listener.onCheckCouple(coupleUserInfo.uid)
            }
            CoupleImageUtils.bindLevelBadge(result.level, ivLevel)

            // The avatars are bound in the fetch callback. The status rule is repeated here:
            // isWaitingCpParty counts as IsMarried, so a waiting couple with status AfterMarried
            // still uses the mid layout.
            listener.fetchUserInfo { userInfo ->
                userInfo ?: return@fetchUserInfo
                partnerUserInfo = userInfo
                val status = if (result.isWaitingCpParty) LoveHouseType.IsMarried.status else result.status
                if (status == LoveHouseType.AfterMarried.status) {
                    clMid.invisible()
                    clAfterMarried.visible()
                    ivLoveHouseLeftAvatar1.setImageUrl(userInfo.url)
                    ivLoveHouseRightAvatar1.setImageUrl(result.avatar)
                } else {
                    clMid.visible()
                    clAfterMarried.gone()
                    ivLoveHouseLeftAvatar.setImageUrl(userInfo.url)
                    ivLoveHouseRightAvatar.setImageUrl(result.avatar)
                    tvLoveHouseLeftName.setNameWithColor(userInfo)
                }
            }

            // The avatar frames follow the same status rule. The left frame always shows targetUid
            // and the right one coupleUserInfo.uid, in the views ending in 1 only for
            // AfterMarried.
            val frameStatus = if (result.isWaitingCpParty) LoveHouseType.IsMarried.status else result.status
            if (frameStatus == LoveHouseType.AfterMarried.status) {
                svLoveHouseLeftAvatarFrame1.showAvatarFrame(targetUid)
            } else {
                svLoveHouseLeftAvatarFrame.showAvatarFrame(targetUid)
            }

            if (frameStatus == LoveHouseType.AfterMarried.status) {
                svLoveHouseRightAvatarFrame1.showAvatarFrame(coupleUserInfo.uid)
            } else {
                svLoveHouseRightAvatarFrame.showAvatarFrame(coupleUserInfo.uid)
            }

            // 复原底图
            ivLoveHouseTipBg.setPadding(0, 0, 0, 0.intToInt())
            // Undoes the bottom padding of 4 and the height of 26 + 4 that showNoPartnerState
            // sets, because the same views are reused once a partner appears.
            ivLoveHouseTipBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = 26.intToInt()
            }

            renderByStatus(result)
            updateProfileBackground(result)
        }
    }

    /**
     * Resets the views that a partner result may have changed: the level badge is bound with level
     * 0 and the right avatar becomes the add button.
     */
    private fun showNoPartnerState()= with(binding) {
        hasPartner = false
        clAfterMarried.gone()
        clLoveHouseDayDesc.invisible()
        clIntimacyValueBlessing.invisible()
        clMid.visible()
        CoupleImageUtils.bindLevelBadge(0, ivLevel)

        listener.fetchUserInfo { userInfo ->
            userInfo ?: return@fetchUserInfo
            partnerUserInfo = userInfo
            ivLoveHouseLeftAvatar.setImageUrl(userInfo.url)
            tvLoveHouseLeftName.setNameWithColor(userInfo)
        }
        svLoveHouseLeftAvatarFrame.showAvatarFrame(targetUid)
        tvLoveHouseRightName.setName(ResourceUtil.getString(R.string.couple_add))
        ivLoveHouseRightAvatar.setActualImageResource(R.drawable.couple_love_house_add_couple_btn)
        tvLoveHouseCoupleCardDesc.text =
            ResourceUtil.getString(R.string.couple_love_house_no_couple_desc)
        ivLoveHouseTipBg.setImageResource(R.drawable.couple_love_house_tip_bg_1)
        ivLoveHouseTipBg.setPadding(0, 0, 0, 4.intToInt())
        ivLoveHouseTipBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The height is the base 26 plus exactly the bottom padding added above, so the
            // drawable area keeps its size.
            height = 26.intToInt() + 4.intToInt()
        }
        // The add tap works only when the fragment in the container R.id.fl is an
        // InviteCPDialogFragment. Otherwise it does nothing.
        ivLoveHouseRightAvatar.setOnClickListener {
            val fragment = requireHostActivity().supportFragmentManager.findFragmentById(R.id.fl)
            if (fragment is InviteCPDialogFragment) {
                fragment.onSearchClick()
            }
        }
    }

    /**
     * Hides the level badge in both states that show a ring. The ring is set only when the ring
     * resource is an SVGA file.
     */
    private fun updateRingAnimation() = with(binding) {
        ivLevel.invisible()
        if (coupleUserInfo.ringGoodsInfo?.resUrl.isSvgaFile()) {
            svCoupleMarriedRing.loops = -1
            svCoupleMarriedRing.setUrl(coupleUserInfo.ringGoodsInfo?.resUrl.orEmpty())
        }
    }

    /**
     * For other viewers only the button is hidden. For the user themselves the level decides:
     * level 0 hides the button and shows the no-propose tip, and level 1 or above shows the
     * button, animates it and wires the proposal.
     */
    private fun handleProposal(userInfo: CoupleUserInfo) = with(binding) {
        if (!listener.isUserSelf()) {
            ivBtn.invisible()
        } else {
            root.setOnClickListener {
                ToastHelper.showToast(ResourceUtil.getString(R.string.couple_love_house_warn))
            }
            ivLoveHouseTipBg.setImageResource(R.drawable.couple_love_house_tip_bg_3)
            tvLoveHouseCoupleCardDesc.text = ResourceUtil.getString(R.string.couple_marriage_will_soon)
            ivBtn.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.couple_proposal)
            if (userInfo.level < 1) {
                ivBtn.invisible()
                tvLoveHouseCoupleCardDesc.text = ResourceUtil.getString(R.string.couple_love_love_no_propose_tip)
            } else {
                ivBtn.visible()
                // While the locale flag is set, the animation is posted to run after the current
                // layout pass, and the flag is cleared so only one render defers it. Later renders
                // play it at once.
                if (LoveHouseLocaleService.playProposalAniFlag) {
                    binding.root.post {
                        if (isActive()) {
                            playBgAndButtonAnimation()
                        }
                    }
                    LoveHouseLocaleService.playProposalAniFlag = false
                } else {
                    playBgAndButtonAnimation()
                }
                tvLoveHouseCoupleCardDesc.text = ResourceUtil.getString(R.string.couple_love_love_can_propose_tip)
                ivBtn.setOnClickListener {
                    CoupleModule.sendProposal(null, InviteProposalScene.NORMAL)
                }
            }
        }
    }

    /**
     * Only these two types lead to a render. Any other type leaves the card unchanged.
     */
    private fun renderState(loveHouseType: LoveHouseType, userInfo: CoupleUserInfo? = null) {
        when (loveHouseType) {
            LoveHouseType.NoCouplePartner -> showNoPartnerState()
            LoveHouseType.HasCouplePartner -> userInfo?.let { showPartnerState(it) }
            else -> {}
        }
    }

    private fun renderByStatus(userInfo: CoupleUserInfo) {
        // A couple waiting for its party is drawn as IsMarried, whatever status it reports.
        val status: Int = if (userInfo.isWaitingCpParty) {
            LoveHouseType.IsMarried.status
        } else {
            userInfo.status
        }
        // A status that matches none of these branches keeps the shared partner layout, plus
        // whatever earlier renders left on the reused views.
        when (status) {
            LoveHouseType.HasCouplePartner.status, LoveHouseType.TimeLimit.status -> {
                // Only this branch resets the button background before handleProposal shows the
                // button.
                binding.ivBtn.setBackgroundResource(R.drawable.couple_love_btn)
                handleProposal(userInfo)
            }

            LoveHouseType.Proposed.status -> {
                showProposalState(userInfo)
            }

            LoveHouseType.IsMarried.status -> {
                showMarriedState(userInfo)
            }

            LoveHouseType.Reject.status -> {
                showRejectedState(userInfo)
            }

            LoveHouseType.Marrying.status -> {
                showWeddingState(userInfo)
            }

            LoveHouseType.AfterMarried.status -> {
                showAfterMarriedState(userInfo)
            }
        }
    }

    /**
     * Reloads the couple info for targetUid but updates only the two numbers on success. Failures
     * are ignored and leave lastRefreshTime unchanged.
     */
    private fun refreshIntimacyValues() {
        coupleViewModel.getCoupleUserInfo(targetUid).observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    lastRefreshTime = System.currentTimeMillis() // 更新时间戳
                    binding.tvIntimacyValue.text = result.data.exp.toString()
                    binding.tvBlessingValue.text = (result.data.blessValue ?: 0L).toString()
                }
                else -> {
                }
            }
        }
    }
}
