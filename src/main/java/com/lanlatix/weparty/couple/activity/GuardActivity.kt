/*
 * Runs a protection ranking screen for the user in targetUid. It loads a board through
 * GuardViewModel, puts ranks 1 to 3 into fixed header slots and every later entry into a
 * RecyclerView, and fills a personal row from the response's myInfo. When targetUid is not the
 * current user, a protect button leads to the guard intro dialog, to protectUser, or to the gift
 * panel once the limit was hit. When it is the current user, each top slot gets a button that
 * opens the guard page or an invite flow. Protect results and sent gifts raise meInfo.score
 * locally before a reload compares against it, and guardBtnAnimLD plays an SVGA button plus a
 * rising label; meInfo, scoreHidden, firstScoreLoad, guardOpen and giftLimitReached are shared by
 * these observers.
 */
package com.lanlatix.weparty.couple.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.Result2 as Rlt
import app.common.data.lazyUnsynchronized as fastLazy
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.couple.adapter.GuardListAdapter
import com.lanlatix.weparty.couple.comp.GiftComp
import com.lanlatix.weparty.couple.datasource.local.CoupleLocalService
import com.lanlatix.weparty.couple.local.GuardLocaleService
import com.lanlatix.weparty.couple.stat.CpGuardUserStatEvent
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.couple.viewmodel.GuardViewModel
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.couple.constant.ProtectValNotEnough
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.CoupleIntimacy as GuardListReq
import com.lanlatix.weparty.module.couple.data.CpProtectRankBoard as GuardListRes
import com.lanlatix.weparty.module.couple.data.GuardListUserInfo
import com.lanlatix.weparty.couple.data.DiffItem as IGuardListItem
import com.lanlatix.weparty.module.couple.data.ProtectType
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.view.SendGiftComboComp
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.opensource.svgaplayer.SVGACallback
import app.couple.adapter.CoupleDiffItemCallback as GuardDiffCallback
import app.couple.adapter.getCoupleTypeName
import databinding.ActivityGuardBinding
import couple.databinding.CpDialogUserInfoBinding as DialogInviteCoupleBinding
import app.ui.decoration.SpaceItemDecoration as SpacingItemDecoration
import activity.setGone as gone
import activity.setInvisible as invisible
import activity.setVisible as show
import gift.presenter.api.GiftDataSource as IGiftViewModel
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Calendar
import java.util.HashMap
import kotlin.LazyThreadSafetyMode
import app.couple.callback.UserActionCallback as GuardItemListener
import app.profile.repo.UserInfoRepo as IProfileViewModel
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil
import viewmodel.ToastHelper as ToastUtil
import web.links.WebUrls
import app.badge.stats.StatsRepository as IWalletViewModel

/**
 * Implements GuardItemListener so the GuardListAdapter rows, which receive this in initPresenter,
 * reach the same profile and invite paths as the header slots.
 */
class GuardActivity : BaseActivity(), GuardItemListener {

    /**
     * Created on first access without locking, so whichever hook touches binding first does the
     * inflation and every later read gets that same instance.
     */
    private val binding: ActivityGuardBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGuardBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Both view models come from the same factory and are scoped to this activity, so their
     * LiveData outlives configuration changes and is observed again in observeViewModel.
     */
    private val guardViewModel: GuardViewModel by viewModels { CoupleViewModelFactory() }
    private val coupleViewModel: CoupleViewModel by viewModels { CoupleViewModelFactory() }

    /**
     * These three module lookups are nullable and every use goes through ?., so a null result
     * silently skips gift score updates, the lucky reward dialog, clearDownload or the invite
     * dialog.
     */
    private val profileViewModel: IProfileViewModel? by fastLazy {
        ProfileModule.getProfileViewModel(
            this
        )
    }

    private val giftViewModel: IGiftViewModel? by fastLazy {
        GiftModule.observeGiftState(this)
    }

    private val walletViewModel: IWalletViewModel? by fastLazy {
        WalletModule.getWalletView(this)
    }

    /**
     * Rows are diffed by GuardDiffCallback whenever updateGuardInfo calls submitList.
     */
    private val listAdapter: MultiTypeListAdapter<IGuardListItem> by lazy {
        MultiTypeListAdapter(GuardDiffCallback())
    }

    /**
     * Reads targetUid on first access, which is the first ProtectType.SUCCESS, so the event keeps
     * the uid targetUid held at that moment.
     */
    private val sendGiftStatEvent: CpGuardUserStatEvent by fastLazy {
        CpGuardUserStatEvent(CpGuardUserStatEvent.Action.GUARD_USER).also {
            it.toUid.setValue(targetUid)
        }
    }

    /**
     * Starts at 0; isSelf compares it with the current uid to choose owner or visitor UI, and
     * initListeners sends it in every list request.
     */
    var targetUid: Long = 0L
    /**
     * Copied from each list response and also returned by isFollowing; true makes the owner's slot
     * buttons show the protect text and open the guard page, false makes them start the invite
     * flow.
     */
    var guardOpen: Boolean = false
    /**
     * Set on a successful protect and cleared after the next list result; while true,
     * updateMyGuardInfo leaves tvGuardMeValue alone and that result schedules the button animation
     * instead of cancelling it.
     */
    private var scoreHidden: Boolean = false
    /**
     * Set once ProtectType.LIMIT arrives and never cleared here, so every later visitor tap opens
     * the gift panel instead of calling protectUser.
     */
    private var giftLimitReached: Boolean = false

    /**
     * Keys are ranks 1, 2 and 3; updateTopItem looks up by info.rank, so any other rank finds no
     * slot.
     */
    private val topItems = HashMap<Int, GuardTopItem>(3)

    /**
     * uid and name come from the response's userInfo in updateTopBar; score comes from myInfo and
     * is raised locally by addGuardScore. The visitor button acts on meInfo.uid.
     */
    private var meInfo = UserInfo(0L, "", 0L)
    /**
     * Suppresses the increase label for the first myInfo, so opening the screen never shows the
     * whole score as a gain.
     */
    private var firstScoreLoad = true

    override fun onPreCreate() {
        super.onPreCreate()
        // Attaches the gift combo and gift effect components to views of this activity; GiftComp
        // gets the protect rank board scene.
        SendGiftComboComp(
            this,
            binding.sendGiftComboView
        ).attach()
        GiftComp(
            this,
            binding.staticGiftEffectView,
            binding.giftEffectView,
            binding.sendGiftNoticeView,
            binding.staticGiftEffectView,
            binding.topBar,
            FromScene.SCENE_PROTECT_RANK_BOARD.scene
        ).attach()
    }

    override fun initPresenter() {
        super.initPresenter()
        // With a transparent status bar, the top bar's top margin is set to the status bar height
        // so it starts below the status bar.
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        (binding.topBar.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            StatusBarUtil.getStatusBarHeight(this)

        //list
        listAdapter.register(GuardListUserInfo::class.java, GuardListAdapter(this))
        // Only GuardListUserInfo rows are registered; the list holds the entries after the first
        // three.
        val llm = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.guardList.layoutManager = llm
        binding.guardList.adapter = listAdapter
        binding.guardList.addItemDecoration(
            SpacingItemDecoration(
                DensityUtil.dp2px(6f),
                DensityUtil.dp2px(6f),
                DensityUtil.dp2px(16f)
            )
        )
        //refresh
        binding.refreshLayout.setOnRefreshListener { initListeners() }
        // Load more is off: each refresh issues one getGuardList call and nothing pages.
        binding.refreshLayout.setEnableLoadMore(false)

        //——————top list item——————
        topItems[1] = GuardTopItem(
            binding.layoutGuardTop.tvGuardTop1Name,
            binding.layoutGuardTop.tvGuardTop1Value,
            binding.layoutGuardTop.ivGuardTop1Avatar,
            binding.layoutGuardTop.ivGuardTop1Btn,
            0L
        )
        topItems[2] = GuardTopItem(
            binding.layoutGuardTop.tvGuardTop2Name,
            binding.layoutGuardTop.tvGuardTop2Value,
            binding.layoutGuardTop.ivGuardTop2Avatar,
            binding.layoutGuardTop.ivGuardTop2Btn,
            0L
        )
        topItems[3] = GuardTopItem(
            binding.layoutGuardTop.tvGuardTop3Name,
            binding.layoutGuardTop.tvGuardTop3Value,
            binding.layoutGuardTop.ivGuardTop3Avatar,
            binding.layoutGuardTop.ivGuardTop3Btn,
            0L
        )
        // Avatar taps read entry.value.uid when tapped, so they follow whatever updateTopItem last
        // stored; uid 0 means the slot was never filled and the tap is ignored.
        topItems.iterator().forEach { entry ->
            entry
                .value
                .ivAvatar
                .setOnClickListener {
                    if (entry.value.uid == 0L) {
                        return@setOnClickListener
                    }
                    onFollowUser(entry.value.uid)
                }
        }

        Calendar.getInstance().add(Calendar.DAY_OF_YEAR, 1)

        //——————other—————— : show and click
        if (!isSelf()) {
            // Visitor only. The first tap shows the guard intro, and showGuardUserFragment sets
            // guardUserShowed; later taps call protectUser for meInfo.uid until LIMIT was seen,
            // then open the gift panel for that uid.
            binding.clOtherProtect.show()
            binding.btnOtherProtect.setOnClickListener {
                if (GuardLocaleService.guardUserShowed) {
                    if (!giftLimitReached) {
                        guardViewModel.protectUser(meInfo.uid)
                    } else {
                        val fragment = Router.getFragment("/room/send_gift_panel") as BaseDialogFragment?
                        if (fragment != null) {
                            val bundle = Bundle()
                            bundle.putInt(
                                "extra_from_scene",
                                FromScene.SCENE_PROTECT_RANK_BOARD.scene
                            )
                            bundle.putLongArray("extra_uids", longArrayOf(meInfo.uid))
                            fragment.arguments = bundle
                            fragment.show(supportFragmentManager)
                        }
                    }
                } else {
                    showGuardUserFragment(meInfo.uid, meInfo.name)
                }
            }
        }

        // Opens the protect rules page through the full-screen web route.
        binding.topBar.rightView.setOnClickListener {
            Router
                .createRequest(
                    this,
                    "/web/full_screen"
                )
                .withString(
                    "extra_url",
                    WebUrls.coupleProtectRuleUrl
                )
                .navigate()
        }

    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.inject(this)
    }

    override fun initListeners() {
        // Also the refresh listener's action, so pull-to-refresh and autoRefresh reload the board
        // through this same request; the result arrives in guardListLD.
        guardViewModel.getGuardList(GuardListReq(true, targetUid))
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // A successful gift send carrying protectVal adds it to the local score, so the value
        // moves before any reload.
        giftViewModel?.giftSendState?.observePending(this) { giftParam ->
            val result = giftParam.res
            if (result is Rlt.Success) {
                result.data.data?.protectVal?.let {
                    addGuardScore(it)
                }
            }
        }
        // Only rewards for the current user show the reward dialog and call clearDownload; other
        // users' rewards are ignored.
        giftViewModel?.luckyLotteryState?.observePending(this) { reward ->
            if (reward.userInfo.uid == ProfileModule.getCurrentUid()) {
                val fragment = Router.getFragment("/gift/lucky_gift_reward") as BaseDialogFragment?
                if (fragment != null) {
                    val bundle = Bundle()
                    bundle.putParcelable("extra_lucky_gift_reward", reward)
                    fragment.arguments = bundle
                    fragment.show(supportFragmentManager)
                }
                walletViewModel?.clearDownload()
            }
        }

        guardViewModel.guardListLD.observe(
            this
        ) {
            // finishRefresh runs for every result, so a failed load still ends the refresh;
            // failures change nothing else.
            binding.refreshLayout.finishRefresh()
            when (it) {
                is Rlt.Success -> {
                    updateGuardInfo(it.data)
                    // scoreHidden is true only after a successful protect, so the animation and
                    // the daily protection toast (formatted with 30) follow a protect by a
                    // visitor, and any other load cancels a pending animation. Clearing
                    // scoreHidden after updateGuardInfo limits the hidden state to this one
                    // reload.
                    if (scoreHidden && !isSelf()) {
                        guardViewModel.scheduleGuardBtnAnim()
                        ToastUtil.show(
                            ResourceUtil.getString(
                                com.lanlatix.weparty.couple.R.string
                                    .couple_guard_daily_protection,
                                30
                            )
                        )
                    } else {
                        guardViewModel.cancelGuardBtnAnim()
                    }
                    scoreHidden = false
                }

                else -> Unit
            }
        }

        guardViewModel.protectResultLD.observe(
            this
        ) {
            when (it.first) {
                // scoreHidden is set before autoRefresh so the reload it triggers leaves the value
                // view to addGuardScore. it.second is passed to addGuardScore here but is used as
                // the gift panel uid under LIMIT.
                ProtectType.SUCCESS -> {
                    scoreHidden = true
                    binding.refreshLayout.autoRefresh()
                    sendGiftStatEvent.send()
                    // score add
                    addGuardScore(it.second)
                }

                // Records the limit, stops any pending button animation and opens the gift panel
                // with the scene and the uid from it.second.
                ProtectType.LIMIT -> {
                    giftLimitReached = true
                    guardViewModel.cancelGuardBtnAnim()
                    val fragment = Router.getFragment("/room/send_gift_panel") as BaseDialogFragment?
                    if (fragment != null) {
                        val bundle = Bundle()
                        bundle.putInt(
                            "extra_from_scene",
                            FromScene.SCENE_PROTECT_RANK_BOARD.scene
                        )
                        bundle.putLongArray("extra_uids", longArrayOf(it.second))
                        fragment.arguments = bundle
                        fragment.show(supportFragmentManager)
                    }
                }

                else -> Unit
            }
        }
        guardViewModel.guardBtnAnimLD.observePending(
            this
        ) {
            // Each pending emission replays the SVGA button and the rising score label.
            setupGuardButton()
        }
    }

    /**
     * guardUserShowed is set only when the route resolves to a fragment; if it does not, the
     * visitor button keeps trying this dialog.
     */
    fun showGuardUserFragment(targetUid: Long, name: String) {
        val fragment = Router.getFragment("/guard_user") as BaseDialogFragment?
        if (fragment != null) {
            val bundle = Bundle()
            bundle.putString("guard_user_name", name)
            bundle.putLong("guard_user_uid", targetUid)
            fragment.arguments = bundle
            GuardLocaleService.guardUserShowed = true
            fragment.show(supportFragmentManager)
        }
    }


    /**
     * Reached when an invite fails with ProtectValNotEnough: a warning dialog whose positive
     * action opens the guard page for that uid.
     */
    private fun guardUser(uid: Long) {
        CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(com.lanlatix.weparty.couple.R.string.couple_guard_warn))
            .setPositiveText(ResourceUtil.getString(com.lanlatix.weparty.couple.R.string.couple_protect))
            .setPositiveClick {
                Router
                    .createRequest(this, "/guard")
                    .withLong("extra_cp_uid", uid)
                    .navigate()
            }
            .build().also {
                it.show(supportFragmentManager)
            }
    }


    private fun isSelf(): Boolean {
        return targetUid == ProfileModule.getCurrentUid()
    }


    // my protect and score
    // top3 protect and score
    // show or hide button(invite cp)
    // multi-type list (>third)
    private fun updateGuardInfo(guardDetail: GuardListRes) {
        // A null guardOpen counts as false. With three slots, a list of 2 fills slots by their
        // rank and clears the adapter; a list of 5 sends entries 0 to 2 to the slots and entries 3
        // and 4 to the adapter. A null list skips the slots and myInfo.
        guardOpen = guardDetail.guardOpen == true
        updateTopBar(guardDetail)
        val list = guardDetail.list
        if (list != null) {
            if (list.size <= topItems.size) {
                list.forEach {
                    updateTopItem(it)
                }
                listAdapter.clear()
            } else {
                list.subList(0, topItems.size).forEach {
                    updateTopItem(it)
                }

                listAdapter.submitList(list.subList(topItems.size, list.size))
            }
            guardDetail.myInfo?.let {
                updateMyGuardInfo(it)
            }
        }
    }

    fun updateTopItem(info: GuardListUserInfo) {
        // Every lookup uses info.rank, so an entry whose rank is outside 1 to 3 does nothing here
        // even if it is among the first three list positions.
        topItems[info.rank]?.tvNickname?.setNameWithColor(info.toUserInfo())
        topItems[info.rank]?.tvGuardValue?.text = formatScore(info.score)
        topItems[info.rank]?.ivAvatar?.setImageUrl(info.getAvatarUrl())
        topItems[info.rank]?.uid = info.uid
        // Slot buttons appear only for the owner. When guardOpen is false, the drawable and text
        // are left as they were.
        if (isSelf()) {
            topItems[info.rank]?.ivBtn?.show()
            if (guardOpen) {
                topItems[info.rank]?.ivBtn?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                topItems[info.rank]?.ivBtn?.text =
                    ResourceUtil.getString(com.lanlatix.weparty.couple.R.string.couple_protect)
            }
            // guardOpen and the slot uid are read when tapped, so a later reload changes what an
            // earlier listener does.
            topItems[info.rank]?.ivBtn?.setOnClickListener {
                topItems[info.rank]?.let { item ->
                    val uid = item.uid
                    if (!guardOpen) {
                        onUnfollowUser(uid)
                    } else {
                        Router
                            .createRequest(this, "/guard")
                            .withLong("extra_cp_uid", uid)
                            .navigate()
                    }
                }
            }
        }
    }

    private fun updateMyGuardInfo(myProtectInfo: GuardListUserInfo) {
        // Example: with meInfo.score 100 and a new score 130 after the first load,
        // tvGuardMeProtectValue gets the increase string with 30. If addGuardScore already raised
        // meInfo.score to 130, the check fails and its text stays.
        if (myProtectInfo.score > meInfo.score && !firstScoreLoad) {
            binding.tvGuardMeProtectValue.text = ResourceUtil.getString(
                com.lanlatix.weparty.couple.R.string.couple_increased_guard_value,
                (myProtectInfo.score - meInfo.score).toString()
            )
        }
        meInfo.score = myProtectInfo.score
        binding.ivGuardMeAvatar.setImageUrl(myProtectInfo.getAvatarUrl())
        binding.nicknameView.setNameWithColor(myProtectInfo.toUserInfo())

        // While scoreHidden is true the value view keeps what addGuardScore wrote;
        // playScoreAnimation writes meInfo.score when it ends.
        if (!scoreHidden)
            binding.tvGuardMeValue.text = formatScore(meInfo.score)

        // Rank 0 or a score below 1 both show "--", so an unranked user and a zero score look the
        // same.
        if (myProtectInfo.rank == 0 || myProtectInfo.score < 1) binding.guardMeRank.text = "--"
        else binding.guardMeRank.text = myProtectInfo.rank.toString()

        firstScoreLoad = false
    }

    private fun updateTopBar(guardDetail: GuardListRes) {
        binding.ivTopBarAvatar.setImageUrl(guardDetail.userInfo?.url)
        // Missing userInfo resets meInfo.uid to 0 and the name to empty, and the visitor button
        // then acts on uid 0.
        meInfo.uid = guardDetail.userInfo?.uid ?: 0L
        meInfo.name = guardDetail.userInfo?.name ?: ""
        binding.tvTopBarName.text = guardDetail.userInfo?.name ?: ""
    }

    /**
     * Used by slot avatars and list rows: opens the profile page for uid.
     */
    override fun onFollowUser(uid: Long) {
        Router.createRequest(this, "/userProfile")
            .withLong("extra_uid", uid)
            .navigate()
    }

    /**
     * Starts the couple invite flow for uid; owner slot buttons reach it when guardOpen is false.
     */
    override fun onUnfollowUser(uid: Long) {
        inviteFriendToCP(uid)
    }

    override fun isFollowing(): Boolean {
        return guardOpen
    }

    override fun isUserSelf(): Boolean {
        return isSelf()
    }

    /**
     * Examples: 999 gives "999", 1500 gives "1.5K", 1999 rounds to "2.0K", 2345678 gives "2.3M".
     * String.format uses the default locale, so the decimal separator can be a comma; negative
     * scores fall through to plain digits.
     */
    fun formatScore(score: Long): String {
        return when {
            score >= 1000000 -> "%.1fM".format(score / 1000000.0)
            score >= 1000 -> "%.1fK".format(score / 1000.0)
            else -> score.toString()
        }
    }

    /**
     * uid is var so updateTopItem can rebind a slot to another user in place; 0 marks an empty
     * slot.
     */
    data class GuardTopItem(
        val tvNickname: UserNameTextView,
        val tvGuardValue: TextView,
        val ivAvatar: NetworkImageView,
        val ivBtn: TextView,
        var uid: Long
    )

    /**
     * Mutable so updateTopBar, updateMyGuardInfo and addGuardScore can all change the one meInfo
     * instance in place.
     */
    data class UserInfo(var uid: Long, var name: String, var score: Long)

    // Answers every other callback method with a no-op
    private object NoOpInvocationHandler : InvocationHandler {
        private fun noOp(proxy: Any, method: Method, args: Array<out Any>?) {}

        override fun invoke(proxy: Any, method: Method, args: Array<out Any>?) = noOp(proxy, method, args)
    }

    /**
     * Only onFinished is written out here. Every other SVGACallback method goes through the dynamic
     * proxy to NoOpInvocationHandler, which returns Unit. This holds only while every SVGACallback
     * method returns void.
     */
    private class SvgaCallbackAdapter(private val activity: GuardActivity) : SVGACallback by
    Proxy.newProxyInstance(
        SVGACallback::class.java.classLoader,
        arrayOf(SVGACallback::class.java),
        NoOpInvocationHandler
    ) as SVGACallback {

        /**
         * Skips view work when the activity is finishing or destroyed; otherwise hides the SVGA
         * view and shows the protect button again, undoing setupGuardButton.
         */
        override fun onFinished() {
            if (ActivityUtil.isFinishingOrDestroyed(activity)) return
            activity.binding.svGuardBtn.gone()
            activity.binding.btnOtherProtect.show()
        }
    }

    fun inviteFriendToCP(targetUid: Long) {
        // Inviting yourself returns silently. Each call observes a new getUserInfo LiveData with
        // this activity as owner.
        if (targetUid == ProfileModule.getCurrentUid()) return
        profileViewModel?.getUserInfo(targetUid)?.observe(this) { res ->
            if (res is Rlt.Success) {
                val info = res.data
                // The couple type name fills both the dialog title and message resources.
                val cpName = getCoupleTypeName(CoupleType.Couple)
                val dialogBinding = DialogInviteCoupleBinding.inflate(LayoutInflater.from(this))
                dialogBinding.avatar.setImageUrl(info.url)
                dialogBinding.idText.text = ResourceUtil.getString(
                    com.lanlatix.weparty.R.string.common_short_id,
                    info.goodIdOrSid
                )
                dialogBinding.nameText.text = info.name

                // The positive action passes null as selectedNotPrompt, which leaves the stored
                // recharge tip setting unchanged.
                CommonDialog.Builder().setThemeColor(CommonThemeColor.RED.value)
                    .setTopIcon(com.lanlatix.weparty.R.drawable.couple_become_dialog_top_ic)
                    .setTitle(
                        ResourceUtil.getString(
                            com.lanlatix.weparty.couple.R.string.couple_form,
                            cpName
                        )
                    )
                    .setTitleColor(com.lanlatix.weparty.R.color.color_FFEC395A)
                    .setMessage(
                        ResourceUtil.getString(
                            com.lanlatix.weparty.couple.R.string.couple_invite_message,
                            cpName
                        )
                    )
                    .setView(dialogBinding.root)
                    .setPositiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_invite))
                    .setPositiveClick { realInviteIntimacy(targetUid, null) }
                    .setCancelable(true)
                    .build()
                    .show(supportFragmentManager)
            } else if (res is Rlt.Failure) {
                ToastUtil.showFailedToast(res)
            }
        }
    }

    private fun realInviteIntimacy(targetUid: Long, selectedNotPrompt: Boolean?) {
        coupleViewModel.inviteIntimacy(targetUid, CoupleType.Couple)
            .observe(this) { deal ->
                if (deal is Rlt.Success) {
                    showInviteSentDialog()
                    selectedNotPrompt?.let {
                        // A non-null choice is stored inverted: true for not prompting saves false
                        // for showing the tip.
                        CoupleLocalService.setShowInviteCoupleRechargeTip(!it)
                    }
                } else if (deal is Rlt.Failure) {

                    // Failures are ignored once the activity is finishing or destroyed, so no
                    // dialog or navigation starts from a closed screen.
                    if (ActivityUtil.isFinishingOrDestroyed(this)) return@observe

                    val e = deal.error
                    // Insufficient currency opens recharge; missing protect value offers the guard
                    // page through guardUser; any other error shows a failure toast.
                    if (e is CurrencyNotSufficientError) {
                        WalletModule.goWalletRecharge()
                    } else if (e is ProtectValNotEnough) {
                        guardUser(targetUid)
                    } else {
                        ToastUtil.showFailedToast(deal)
                    }
                }
            }
    }

    private fun showInviteSentDialog() {
        CommonDialog.Builder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setMessage(ResourceUtil.getString(com.lanlatix.weparty.R.string.couple_invited_sent))
            .setCancelable(false)
            .build()
            .show(supportFragmentManager)
    }



    private fun setupGuardButton() {
        // A new callback adapter is set on each run; btnOtherProtect stays invisible until its
        // onFinished shows it again.
        binding.svGuardBtn.setCallback(SvgaCallbackAdapter(this))
        binding.svGuardBtn.show()
        binding.btnOtherProtect.invisible()
        binding.svGuardBtn.setAsset("guard_protect_btn.svga")
        playScoreAnimation()
    }

    private fun playScoreAnimation() {
        // Moves the label 40 px up while fading it in, both over 1600 ms, with the set's shared
        // interpolator (true); repeatCount 0 plays it once.
        val set = AnimationSet(true)
        val translateAnimation = TranslateAnimation(
            0f,
            0f,
            0f,
            -40f
        )
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        translateAnimation.duration = 1600
        alphaAnimation.duration = 1600
        set.addAnimation(translateAnimation)
        set.addAnimation(alphaAnimation)
        set.repeatCount = 0

        binding.tvGuardMeProtectValue.show()
        binding.tvGuardMeProtectValue.startAnimation(set)
        set.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            // At the end the main value catches up to meInfo.score and the increase label is
            // hidden, ending what scoreHidden held back.
            override fun onAnimationEnd(animation: Animation?) {
                binding.tvGuardMeValue.text = formatScore(meInfo.score)
                binding.tvGuardMeProtectValue.gone()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    private fun addGuardScore(addValue: Long) {
        // Example: a score of 950 plus 150 gives 1100, shown as "1.1K", and the increase label
        // gets 150.
        meInfo.score += addValue
        binding.tvGuardMeValue.text = formatScore(meInfo.score)
        // the rising mark that the protect's animation shows; the reload sees no growth over this local score
        binding.tvGuardMeProtectValue.text = ResourceUtil.getString(
            com.lanlatix.weparty.couple.R.string.couple_increased_guard_value, addValue.toString())
    }

}
