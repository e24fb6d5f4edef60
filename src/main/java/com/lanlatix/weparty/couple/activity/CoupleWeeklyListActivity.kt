/*
 * Runs the weekly couple ranking screen. The header shows a top-five list from the view model. A
 * countdown runs, and the viewer's own couple is shown, or an invite row if they have none. A
 * pager holds ranking, ranking-reward and weekly-reward tabs. Fragments push data back through
 * onDataUpdate with a string key, and the nullable UI components created in initListeners receive
 * it through safe calls, so updates arriving while a component is null are dropped. Inviting a
 * partner runs from the search result, through a confirmation dialog built in onSearchUserResult,
 * to realInviteIntimacy, which branches on the failure type.
 */
package com.lanlatix.weparty.couple.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.lanlatix.frame.aab.util.AabResources
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.constant.ProtectValNotEnough
import com.lanlatix.weparty.couple.data.CoupleSelfRankInfo
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.CoupleWeeklyTabInfo
import com.lanlatix.weparty.couple.data.CoupleWeeklyTopInfo
import com.lanlatix.weparty.couple.datasource.local.CoupleLocalService
import com.lanlatix.weparty.couple.dialog.CoupleWeekAwardDialog
import com.lanlatix.weparty.couple.dialog.CoupleWeekExplainDialog
import com.lanlatix.weparty.couple.fragment.CoupleRankingFragment
import com.lanlatix.weparty.couple.fragment.CoupleRankingRewardsFragment
import com.lanlatix.weparty.couple.fragment.CoupleWeeklyRewardFragment
import com.lanlatix.weparty.couple.util.CallMatchListener
import com.lanlatix.weparty.couple.util.CoupleWeeklyDataListener
import com.lanlatix.weparty.couple.view.CoupleRankingComp
import com.lanlatix.weparty.couple.view.CoupleWeeklyTimeComp
import com.lanlatix.weparty.couple.view.CoupleWeeklyTitleComp
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.profile.ProfileProvider
import com.lanlatix.weparty.search.SearchUsersResultLifecycleObserver
import com.lanlatix.weparty.wallet.WalletService
import com.lanlatix.weparty.wallet.data.CurrencyNotSufficientError
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.common.data.Result2 as ApiResult
import app.common.data.lazyUnsynchronized as fastLazy
import databinding.ActivityCoupleWeeklyListBinding
import databinding.ItemCoupleWeeklyTabBinding
import databinding.LayoutSearchUserInfoBinding
import handler.ResultHandler
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.ClickListenerWrapper
import pager.FragmentTab
import pager.FragmentTabAdapter
import viewext.hide
import viewext.show

/**
 * Implements CoupleWeeklyDataListener so the ranking fragment, which is handed this activity in
 * newInstance, can report data back here.
 */
internal class CoupleWeeklyListActivity : BaseActivity(), CoupleWeeklyDataListener {

    /**
     * Page the pager jumps to about 500 ms after the tabs are built; the default 0 is the ranking
     * tab.
     */
    var tabIndex: Int = 0

    /**
     * Copied as "extra_uid" into each tab fragment's arguments when its factory runs, so the value
     * at fragment creation time is what the fragment gets.
     */
    var userUid: Long = 0

    /**
     * Not synchronized, so it must only be touched from the main thread; the first access inflates
     * the layout that initViews installs.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCoupleWeeklyListBinding.inflate(layoutInflater)
    }

    private var titleComp: CoupleWeeklyTitleComp? = null
    private var timeComp: CoupleWeeklyTimeComp? = null
    private var rankingComp: CoupleRankingComp? = null
    /**
     * Latest value pushed through onDataUpdate; the weekly reward tab reads it when its fragment
     * is created, so a fragment created before the data arrives receives null.
     */
    private var selfRankInfo : CoupleSelfRankInfo? = null

    private val profileViewModel by fastLazy { ProfileProvider.getProfileViewModel(this) }
    private val coupleViewModel by viewModels<CoupleViewModel> { CoupleViewModelFactory() }
    /**
     * Registered on the lifecycle in initViews; uids chosen in the search flow are forwarded to
     * onSearchUserResult.
     */
    private val searchUsersObserver by fastLazy {
        object : SearchUsersResultLifecycleObserver(activityResultRegistry) {
            override fun onUidsSelected(uidList: List<Long>) {
                this@CoupleWeeklyListActivity.onSearchUserResult(uidList)
            }
        }
    }

    /**
     * Resource ids serve both as tab identities and as titles; updateMyLeagueInfo matches them by
     * equality against indices 0 to 2.
     */
    private val listTabName by lazy {
        listOf(
            R.string.couple_ranking,
            R.string.couple_ranking_rewards,
            R.string.couple_weekly_reward
        )
    }

    private val tabs = ArrayList<FragmentTab>()
    /**
     * The adapter wraps this same list, so tabs added to it later are what the pager pages over.
     */
    private val adapterTab by fastLazy { FragmentTabAdapter(this, tabs) }

    /**
     * The first element is a key and the second its payload; calls with fewer than two elements,
     * an unknown key or a payload of the wrong type change nothing.
     */
    override fun onDataUpdate(vararg objArray: Any?) {
        if (objArray.size < 2) return

        if (objArray[0] == "selfRankInfo") {
            (objArray[1] as? CoupleSelfRankInfo)?.let { info ->
                selfRankInfo = info
                val coupleUsers = info.coupleUsers
                coupleUsers?.let {
                    // Only exactly two users count as a couple; for example, a list holding one
                    // user shows the invite row instead. A null list leaves both views as they
                    // were.
                    if (it.size != 2) {
                        binding.llInvite.show()
                        binding.includeRanking.root.hide()
                    } else {
                        // The let blocks are inline, so a null element returns from onDataUpdate
                        // itself before any visibility changes.
                        val user1 = it.getOrNull(0) ?: return
                        val user2 = it.getOrNull(1) ?: return
                        binding.llInvite.hide()
                        binding.includeRanking.root.show()

                        rankingComp?.bindCouple(user1, user2,info)
                    }
                }
            }
        } else if (objArray[0] == "couple_time_info") {
            (objArray[1] as? Long)?.let {
                // The payload is seconds remaining, so for example 3600 gives an end time of now
                // plus 3,600,000 ms.
                val endTime =  System.currentTimeMillis() +  it * 1000
                timeComp?.startCountDown(endTime)
            }
        }
    }

    /**
     * Each component wraps part of the binding; all later calls on them use ?. and are skipped
     * until this has run.
     */
    override fun initListeners() {
        super.initListeners()
        titleComp = CoupleWeeklyTitleComp(this, binding).apply { attach() }
        timeComp = CoupleWeeklyTimeComp(this, binding.includeLcwt).apply { attach() }
        rankingComp = CoupleRankingComp(this, binding.includeRanking).apply { attach() }
    }

    override fun initViews() {
        setContentView(binding.root)

        // Top padding equal to the status bar height keeps the title bar's content below the
        // status bar.
        binding.titleBar.setPadding(0, DensityUtil.getStatusBarHeight(this), 0, 0)
        binding.ivBack.setOnClickListener {
            finish()
        }
        lifecycle.addObserver(searchUsersObserver)

        binding.ivExplain.setOnClickListener {
            CoupleWeekExplainDialog().show(supportFragmentManager)
        }

        binding.ivAward.setOnClickListener {
            CoupleWeekAwardDialog().show(supportFragmentManager)
        }

        binding.btnInvite.setOnClickListener {
            // The chosen uids come back through searchUsersObserver.onUidsSelected.
            searchUsersObserver.startSearch(1,null,AabResources.getString(R.string.couple_invite_bind_cp))
        }
    }

    override fun loadData() {
        super.loadData()
        // Tabs are built before the top list is observed, so the pager is set up even if the
        // request fails.
        updateMyLeagueInfo(CoupleWeeklyTabInfo(userUid,listTabName))

        coupleViewModel.getWeeklyTopList().observe(this) {
            when(it) {
                is ApiResult.Success -> {
                    // A null result leaves the header untouched; non-success results are ignored
                    // below.
                    val coupleInfos = it.data.result ?: return@observe
                    // Padding a new ArrayList leaves the returned list itself unmodified.
                    val copy = ArrayList(coupleInfos)
                    // The header expects five entries; for example, three results get placeholders
                    // with index 3 and 4, a null first field, an empty string and -1L.
                    if (copy.size < 5) {
                        //需要支持5对数据
                        for(i in copy.size until  5) {
                            copy.add(CoupleWeeklyTopInfo(null,"",i,-1L))
                        }
                    }
                    titleComp?.updateTopList(copy)
                }

                else -> {
                    //do nothing
                }
            }
        }
    }

    override fun preCreate() {
        super.preCreate()
        FragmentRouter.inject(this)
    }

    /**
     * On success the stored prompt flag is set to the inverse of selectedNotPrompt; a null value,
     * as passed from the invite dialog here, leaves the preference unchanged.
     */
    private fun realInviteIntimacy(searchUid: Long,type: CoupleType,selectedNotPrompt: Boolean?){
        coupleViewModel.inviteIntimacy(searchUid,type).observe(this) { res ->
            if (res is ApiResult.Success) {
                showInviteSentDialog()
                selectedNotPrompt?.let {
                    CoupleLocalService.setShowInvitePrompt(!it)
                }
            } else if (res is ApiResult.Failure) {
                // While the activity is finishing, only a toast is shown, and no dialogs are
                // attached to its fragment manager.
                if (ActivityUtil.isActivityFinishing(this)) {
                    ResultHandler.showErrorToast(res)
                } else {
                    val e = res.error
                    when (e) {
                        is CurrencyNotSufficientError -> {
                            // Insufficient currency both opens the recharge dialog and toasts the
                            // error.
                            WalletService.showRechargeDialog(this, supportFragmentManager)
                            ResultHandler.showErrorToast(res)
                        }
                        is ProtectValNotEnough -> {
                            // A ProtectValNotEnough error offers to open the "/guard" route for
                            // the invited uid instead of showing a toast.
                            CommonDialog.Builder()
                                .message(AabResources.getString(R.string.couple_guard_warn))
                                .positiveText(AabResources.getString(R.string.couple_protect))
                                .onPositiveClick {
                                    FragmentRouter.build(this, "/guard")
                                        .withLong("extra_cp_uid", searchUid)
                                        .start()
                                }
                                .build().show(supportFragmentManager)
                        }
                        else -> {
                            ResultHandler.showErrorToast(res)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the animation, releases the title component and stops the countdown that
        // onDataUpdate may have started.
        binding.animView.stopPlay()
        titleComp?.release()
        timeComp?.stopCountDown()
    }

    /**
     * Each id in tabInfo.tabs gets a lazy fragment factory; ids that match none of the three known
     * tabs add no page.
     */
    private fun updateMyLeagueInfo(tabInfo: CoupleWeeklyTabInfo) {
        tabInfo.tabs.forEach { tabName ->
            if (tabName == listTabName[0]) {
                tabs.add(FragmentTab(tabName) {
                    // Only the ranking fragment is handed this activity, which is how it reaches
                    // onDataUpdate.
                    CoupleRankingFragment.newInstance(this).apply {
                        arguments = Bundle().apply {
                            putLong("extra_uid", userUid)
                        }
                    }
                })
            } else if (tabName == listTabName[1]) {
                tabs.add(FragmentTab(tabName) {
                    CoupleRankingRewardsFragment().apply {
                        arguments = Bundle().apply {
                            putLong("extra_uid", userUid)
                        }
                    }
                })
            }  else if (tabName == listTabName[2]) {
                //奖励
                tabs.add(FragmentTab(tabName) {
                    // selfRankInfo is read when the factory runs, not when the tab is added.
                    CoupleWeeklyRewardFragment.newInstance(selfRankInfo).apply {
                        arguments = Bundle().apply {
                            putLong("extra_uid", userUid)
                        }
                    }
                })
            }
        }

        binding.viewPager.apply {
            adapter = adapterTab
        }

        // Each tab gets an inflated custom view. Position 0 starts with the selected background
        // and the others with the unselected one, and updateTabView then applies the matching
        // colour and title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            ItemCoupleWeeklyTabBinding.inflate(LayoutInflater.from(this), null, false).apply {
                tab.customView = root
                // The custom view takes clicks away from the tab, so selection is triggered
                // explicitly.
                tab.customView?.setOnClickListener(ClickListenerWrapper {
                    tab.select()
                })

                ivTabBg.setImageResource(
                    when (position) {
                        1,2 -> R.drawable.couple_weekly_tab_unselected
                        else -> R.drawable.couple_weekly_tab_select
                    }
                )

                updateTabView(
                    tab,
                    position == 0,
                    AabResources.getString(adapterTab.getTab(position).titleRes)
                )
            }
        }.attach()

        // Selection changes repaint only the two tabs involved; reselecting a tab does nothing.
        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(
                    tab,
                    true,
                    AabResources.getString(adapterTab.getTab(tab.position).titleRes)
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(
                    tab,
                    false,
                    AabResources.getString(adapterTab.getTab(tab.position).titleRes)
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Switch to the requested tab after a short delay, on the UI dispatcher
        CoroutineScope(Dispatcher.backgroundDispatcher()).launch {
            delay(500)
            CoroutineScope(Dispatcher.uiDispatcher()).launch {
                // ViewPager2 clamps the index to the page count, so an out-of-range tabIndex lands
                // on the first or last tab.
                binding.viewPager.currentItem = tabIndex
            }
        }
    }

    private fun showInviteSentDialog() {
        CommonDialog.Builder()
            .themeColor(CommonThemeColor.RED.value)
            .message(AabResources.getString(R.string.couple_invited_sent))
            .showNegative(false)
            .build()
            .show(supportFragmentManager)
    }

    /**
     * Rebinds the existing custom view rather than inflating a new one; tabs without a custom view
     * are skipped, and a null title keeps the current text.
     */
    private fun updateTabView(tab: TabLayout.Tab, isSelected: Boolean,title: String?) {
        val view = tab.customView ?: return
        val binding = ItemCoupleWeeklyTabBinding.bind(view)
        title?.let {
            binding.tvTabName.text = it
        }
        binding.ivTabBg.isSelected = isSelected

        if (isSelected) {
            binding.tvTabName.setTextColor(AabResources.getColor(com.lanlatix.weparty.R.color.color_FFFFE930))
            binding.ivTabBg.setImageResource(R.drawable.couple_weekly_tab_select)
        } else {
            binding.tvTabName.setTextColor(AabResources.getColor(com.lanlatix.weparty.R.color.color_FFDEB5F9))
            binding.ivTabBg.setImageResource(R.drawable.couple_weekly_tab_unselected)
        }
    }

    /**
     * Only the first uid is used; an empty list or the viewer's own uid is ignored, and nothing
     * happens if no profile view model is available.
     */
    private fun onSearchUserResult(list: List<Long>) {
        if (list.isEmpty()) {
            return
        }
        val searchUid = list[0]
        if (searchUid == ProfileProvider.getMyUid()) {
            return
        }
        profileViewModel?.getUserInfo(searchUid)?.observe(this) {
            when (it) {
                is ApiResult.Success -> {
                    val cpUser = it.data
                    val cpName = CallMatchListener.getCoupleTypeName(CoupleType.Couple)
                    val inviteBinding = LayoutSearchUserInfoBinding.inflate(LayoutInflater.from(this))
                    inviteBinding.ivAvatar.setImageUrl(cpUser.url)
                    inviteBinding.tvShortId.text =
                        AabResources.getString(com.lanlatix.weparty.R.string.common_short_id, cpUser.goodIdInfo?.goodId?.toString()
                            ?: cpUser.shortId.toString())
                    inviteBinding.tvName.text = cpUser.name
                    CommonDialog.Builder()
                        .themeColor(CommonThemeColor.RED.value)
                        .topIcon(com.lanlatix.weparty.R.drawable.couple_become_dialog_top_ic)
                        .title(AabResources.getString(R.string.couple_form, cpName))
                        .titleColor(com.lanlatix.weparty.R.color.color_FFEC395A)
                        .message(AabResources.getString(R.string.couple_invite_message, cpName))
                        .customView(inviteBinding.root)
                        .positiveText(AabResources.getString(com.lanlatix.weparty.R.string.common_invite))
                        .onPositiveClick { realInviteIntimacy(searchUid,CoupleType.Couple,null) }
                        .showNegative(true)
                        .build()
                        .show(supportFragmentManager)
                }
                is ApiResult.Failure -> {
                    // Profile lookup failures go to the shared failure handler and no dialog is
                    // shown.
                    ResultHandler.handleFailure(it)
                }
            }
        }
    }

    companion object
}
