/*
 * Shows a weekly couple ranking screen with three tabbed pages, a ferris wheel of up to five
 * ranked couples, a countdown and an invite flow. Three components are built over parts of the
 * view binding. They report back through onListener with a string key and a payload:
 * "selfRankInfo" switches between the invite row and the ranking block, and "couple_time_info"
 * starts the countdown. Inviting a user runs in three steps: a user search result, a confirm
 * dialog built from that user's profile, then an invite request whose failure type picks a wallet
 * dialog, a guard dialog or a toast.
 */
package com.lanlatix.weparty.couple.rank

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.TabItemData
import com.lanlatix.weparty.couple.databinding.ActivityCoupleWeekListBinding
import couple.databinding.CpDialogUserInfoBinding
import couple.databinding.CreateTypeTabBinding
import com.lanlatix.weparty.couple.datasource.local.CoupleLocalService
import com.lanlatix.weparty.couple.dialog.CoupleWeekAwardDialog
import com.lanlatix.weparty.couple.dialog.CoupleWeekExplainDialog
import com.lanlatix.weparty.couple.fragment.CoupleRankingFragment
import com.lanlatix.weparty.couple.fragment.CoupleRankingRewardsFragment
import com.lanlatix.weparty.couple.fragment.CoupleWeeklyRewardFragment
import com.lanlatix.weparty.couple.view.CoupleRankingComp
import com.lanlatix.weparty.couple.view.CoupleWeekTimeComponent
import com.lanlatix.weparty.couple.view.CoupleWeeklyTitleComp
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.couple.constant.ProtectValNotEnough
import com.lanlatix.weparty.module.couple.data.CoupleRankInfo
import com.lanlatix.weparty.module.couple.data.CoupleRankUser
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.search.SearchUsersLauncher
import app.util.resource.ResourceUtil
import app.couple.adapter.getCoupleTypeName
import activity.intToInt
import activity.setGone
import activity.setVisible
import couple.display.ListenerCallback
import pager.FragmentTabAdapter as TabPagerAdapter
import pager.ViewPagerTab
import viewmodel.ToastHelper

/**
 * 恋人周榜
 */
class CoupleWeeklyListFragment : BaseFragment(R.layout.activity_couple_week_list), ListenerCallback {

    /**
     * The binding is tied to the fragment view, so delayed work checks isViewBindingValid before
     * touching it.
     */
    private val binding by viewBinding(ActivityCoupleWeekListBinding::bind)
    /**
     * The components are nullable and accessed with ?., so calls from onListener or onDestroy do
     * nothing if initComponents has not set them.
     */
    private var coupleWeeklyTitleComp: CoupleWeeklyTitleComp? = null
    private var coupleWeeklyTimeComp: CoupleWeekTimeComponent? = null
    private var coupleRankingComp: CoupleRankingComp? = null
    /**
     * Tab position the pager switches to after a 500 ms delay; it is read from the "extra_index"
     * argument and falls back to 0 when there are no arguments.
     */
    private var index = 0

    /**
     * Lazily fetched for the host activity; the result is used with ?. in onSearchUserResult, so a
     * null value skips the invite dialog.
     */
    private val profileViewModel by lazyUnsynchronized { ProfileModule.observeDecorState(requireActivity()) }
    private val coupleViewModel by viewModels<CoupleViewModel>{ CoupleViewModelFactory() }

    /**
     * Last rank info reported by a child component; the third tab's fragment receives whatever
     * value this holds when its factory lambda runs.
     */
    private var selfRankInfo: CoupleRankInfo? = null
    /**
     * The same list is cleared and refilled on each ferris wheel result and padded to
     * FERRIS_WHEEL_MAX; onResume uses its emptiness to tell whether data has arrived.
     */
    private val rankUserList = arrayListOf<CoupleRankUser>()

    /**
     * Registered against the activity's result registry and added as a lifecycle observer in
     * initViews; found users are forwarded to onSearchUserResult.
     */
    private val searchUsersObserver by lazyUnsynchronized {
        object : SearchUsersLauncher(requireActivity().activityResultRegistry) {
            override fun onUsersFound(uidList: List<Long>) {
                onSearchUserResult(uidList)
            }
        }
    }

    /**
     * The three string ids are both tab titles and the keys matched in updateMyLeagueInfo, so
     * their order fixes tab positions 0, 1 and 2.
     */
    private val listTabName: List<Int> by lazy {
        listOf(
            R.string.couple_ranking,
            R.string.couple_ranking_rewards,
            R.string.couple_weekly_reward,
        )
    }

    /**
     * Each component gets this fragment and its own binding section and is registered before use.
     */
    override fun initComponents() {
        super.initComponents()
        coupleWeeklyTitleComp = CoupleWeeklyTitleComp(this, binding).apply {
            register()
        }
        coupleWeeklyTimeComp = CoupleWeekTimeComponent(this, binding.includeLcwt).apply {
            register()
        }
        coupleRankingComp = CoupleRankingComp(this, binding.includeRanking).apply {
            register()
        }
    }

    override fun initViews() {
        index = arguments?.getInt("extra_index") ?:0
        lifecycle.addObserver(searchUsersObserver)
        // Pushes the top layout below the status bar, plus a fixed extra offset.
        binding.topLayout.setPadding(
            0,
            DensityUtil.getStatusBarHeight(requireActivity()) + 50.intToInt(),
            0,
            0
        )
        binding.explainIcon.setOnClickListener{
            CoupleWeekExplainDialog().show(parentFragmentManager)
        }
        binding.myRewardText.setOnClickListener {
            CoupleWeekAwardDialog().show(parentFragmentManager)
        }
        binding.inviteText.setOnClickListener {
            // The search result comes back asynchronously through onUsersFound, not as a return
            // value.
            searchUsersObserver.launch(1, null, ResourceUtil.getString(R.string.couple_invite_bind_cp))
        }
    }

    override fun loadData() {
        super.loadData()
        // Tabs are built from the fixed title list together with the current account uid.
        updateMyLeagueInfo(TabItemData(AccountModule.getUid(), listTabName))
        // Observed on the view lifecycle, so updates stop when the view is destroyed.
        coupleViewModel.getCpFerrisWheel().observe(viewLifecycleOwner) {
            if(it is Result2.Success){
                // A success with null data returns early and keeps the previous list.
                val list = it.data.data ?: return@observe
                rankUserList.clear()
                rankUserList.addAll(list)
                // Fills the wheel with placeholders up to five; for example 3 users gain entries
                // with index 3 and 4, each with null, an empty string and -1. A list longer than
                // five is kept as is.
                if(rankUserList.size < FERRIS_WHEEL_MAX){
                    for (i in rankUserList.size until FERRIS_WHEEL_MAX){
                        rankUserList.add(CoupleRankUser(null, "", i, -1))
                    }
                }
                coupleWeeklyTitleComp?.setRankUsers(rankUserList)
            }
        }
    }

    /**
     * Releases the title component and stops the countdown so neither outlives the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        coupleWeeklyTitleComp?.release()
        coupleWeeklyTimeComp?.cancelTimer()
    }

    companion object {
        const val FERRIS_WHEEL_MAX = 5   // 最多容纳5对cp
    }

    /**
     * Expects the key at position 0 and the payload at position 1; calls with fewer than two
     * values, and unknown keys, are ignored.
     */
    override fun onListener(vararg objArray: Any) {
        if(objArray.size < 2){
            return
        }
        val type = objArray[0]
        when(type){
            "selfRankInfo" -> {
                // A payload of the wrong type returns without change; selfRankInfo is stored
                // before the users check, so it updates even when users is null.
                val rankInfo = (objArray[1] as? CoupleRankInfo) ?: return
                selfRankInfo = rankInfo
                val users = rankInfo.users ?: return
                // Only exactly two users show the ranking block; any other count shows the invite
                // row instead.
                if (users.size != 2) {
                    binding.llInvite.setVisible()
                    binding.includeRanking.root.setGone()
                } else {
                    val i0 = users.getOrNull(0) ?: return
                    val i1 = users.getOrNull(1) ?: return
                    binding.llInvite.setGone()
                    binding.includeRanking.root.setVisible()
                    coupleRankingComp?.bindRanking(i0, i1, rankInfo)
                }
            }
            "couple_time_info" -> {
                val timeRemaining = (objArray[1] as? Long) ?: return
                // The remaining time is multiplied by 1000, so it is taken as seconds; the timer
                // runs for that long. For example, 90 becomes 90000 ms.
                coupleWeeklyTimeComp?.startTimer(timeRemaining * 1000)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The animation is stopped while paused; onResume asks the title component to refresh only
        // once wheel data has been loaded.
        binding.animView.stopPlay()
    }

    override fun onResume() {
        super.onResume()
        if(rankUserList.isNotEmpty()) coupleWeeklyTitleComp?.refresh()
    }

    /**
     * Lazy, so it is created on first use in updateMyLeagueInfo, and it wraps the same tabs list
     * object, not a copy.
     */
    private val adapterTab by lazyUnsynchronized {
        TabPagerAdapter(this, tabs)
    }

    /**
     * Initialized at construction, so it is non-null by the time the lazy adapter reads it.
     */
    private val tabs = ArrayList<ViewPagerTab>()
    /**
     * Each name is matched against listTabName; a name that matches none of the three entries adds
     * no tab.
     */
    private fun updateMyLeagueInfo(tabItem: TabItemData) {
        for (info in tabItem.tabNames) {
            when (info) {
                listTabName[0] -> {
                    tabs.add(
                        ViewPagerTab(info) {
                            CoupleRankingFragment.newInstance(this).apply {
                                arguments = Bundle().apply {
                                    putLong("extra_uid", AccountModule.getUid())
                                }
                            }
                        }
                    )
                }
                listTabName[1] -> {
                    tabs.add(
                        ViewPagerTab(info) {
                            CoupleRankingRewardsFragment().apply {
                                arguments = Bundle().apply {
                                    putLong("extra_uid", AccountModule.getUid())
                                }
                            }
                        }
                    )
                }
                listTabName[2] -> {
                    tabs.add(
                        ViewPagerTab(info) {
                            CoupleWeeklyRewardFragment.newInstance(selfRankInfo).apply {
                                arguments = Bundle().apply {
                                    putLong("extra_uid", AccountModule.getUid())
                                }
                            }
                        }
                    )
                }
            }
        }
        binding.viewPager.adapter = adapterTab
        // Gives every tab an inflated custom view; position 0 starts with the selected background
        // and colour, positions 1 and 2 with the unselected ones.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val bindingItem = CreateTypeTabBinding.inflate(LayoutInflater.from(context), null, false)
            tab.customView = bindingItem.root
            // Clicks on the custom view are routed to tab.select() explicitly, so tapping the
            // custom view still changes the selection.
            tab.customView?.setOnClickListener {
                tab.select()
            }
            bindingItem.bgImage.setImageResource(
                when(position) {
                    1, 2 -> {
                        R.drawable.couple_weekly_tab_unselected
                    }
                    else -> {
                        R.drawable.couple_weekly_tab_select
                    }
                }
            )
            updateTabView(tab, position == 0, ResourceUtil.getString(adapterTab.getTab(position).titleRes))
        }.attach()

        // Restyles tabs on selection changes; reselecting the current tab leaves it unchanged.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, true, ResourceUtil.getString(adapterTab.getTab(tab.position).titleRes))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false, ResourceUtil.getString(adapterTab.getTab(tab.position).titleRes))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // 默认选中 key为传进来的tab位置
        binding.viewPager.postDelayed({
            // The view may be destroyed within the 500 ms delay; this guard keeps the binding from
            // being accessed then.
            if (!isViewBindingValid) return@postDelayed
            binding.viewPager.currentItem = index
        }, 500)
    }

    /**
     * Update Tab View based on given info. If title is null, just update selected status,
     * otherwise update both title and selected status
     */
    private fun updateTabView(tab: TabLayout.Tab, selected: Boolean, text: String? = null) {
        // Tabs without a custom view are left untouched; the existing view is bound again rather
        // than inflated, so the layout stays the one made by the mediator.
        val itemView = tab.customView ?: return
        val itemTabBinding = CreateTypeTabBinding.bind(itemView)
        // A null text keeps the current title and updates only the selected styling.
        text?.let {
            itemTabBinding.tabText.text = text
        }

        itemTabBinding.bgImage.isSelected = selected
        if (selected) {
            itemTabBinding.tabText.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFE930))
            itemTabBinding.bgImage.setImageResource(R.drawable.couple_weekly_tab_select)
        } else {
            itemTabBinding.tabText.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFDEB5F9))
            itemTabBinding.bgImage.setImageResource(R.drawable.couple_weekly_tab_unselected)
        }
    }

    /**
     * 选中邀请绑定的人
     */
    fun onSearchUserResult(list: List<Long>) {
        // Only the first found uid is used, and picking oneself is ignored.
        if(list.isEmpty()) return
        val uid = list[0]
        if(uid == ProfileModule.getCurrentUid()) return
        // On success the profile fills a confirm dialog; on failure a toast shows the result;
        // other states are ignored.
        profileViewModel?.getUserInfo(uid)?.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    val data = it.data
                    // The type is always Couple here; its display name feeds both the dialog title
                    // and the message.
                    var coupleType = CoupleType.Couple
                    val coupleName = getCoupleTypeName(coupleType)
                    val cPInviteDialogViewBinding = CpDialogUserInfoBinding.inflate(LayoutInflater.from(context))
                    cPInviteDialogViewBinding.avatar.setImageUrl(data.url)
                    cPInviteDialogViewBinding.idText.text =
                        ResourceUtil.getString(com.lanlatix.weparty.R.string.common_short_id, data.goodIdOrSid)
                    cPInviteDialogViewBinding.nameText.text = data.name
                    val commonDialog = CommonDialog.Builder()
                        .setThemeColor(CommonThemeColor.RED.value)
                        .setTopIcon(com.lanlatix.weparty.R.drawable.couple_become_dialog_top_ic)
                        .setTitle(ResourceUtil.getString(R.string.couple_form, coupleName))
                        .setTitleColor(com.lanlatix.weparty.R.color.color_FFEC395A)
                        .setMessage(ResourceUtil.getString(R.string.couple_invite_message, coupleName))
                        .customView(cPInviteDialogViewBinding.root)
                        .setPositiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_invite))
                        .setOnConfirm {
                            // Passes null for selectedNotPrompt, so a successful invite leaves the
                            // stored recharge tip setting unchanged.
                            realInviteIntimacy(uid, coupleType, null)
                        }
                        .setCancelable(true)
                        .build()
                    commonDialog.show(parentFragmentManager)
                }

                is Result2.Failure -> {
                    ToastHelper.showResult(it)
                }

                else -> {}
            }
        }
    }

    private fun realInviteIntimacy(
        targetUserId: Long,
        coupleType: CoupleType,
        selectedNotPrompt: Boolean?
    ) {
        // Sends the invite and reacts on the view lifecycle; success shows a sent tip.
        coupleViewModel.inviteIntimacy(targetUserId, coupleType).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    showInvitationSendTip()
                    // When a checkbox value is given, the stored flag is set to its inverse:
                    // checked means the tip is not shown again.
                    selectedNotPrompt?.let { checkedId ->
                        CoupleLocalService.setShowInviteCoupleRechargeTip(!checkedId)
                    }
                }

                is Result2.Failure -> {
                    // When the activity is finished, the failure is only toasted and no dialog is
                    // opened.
                    if (ActivityUtil.isActivityFinished(context)) {
                        ToastHelper.showFailure(it)
                    } else {
                        when (it.error) {
                            is CurrencyNotSufficientError -> {
                                // Insufficient currency opens the wallet dialog when an activity
                                // is attached, and toasts the error in both cases.
                                activity?.let { it1 -> WalletModule.showWalletNotSufficientDialog(it1, parentFragmentManager) }
                                ToastHelper.showFailure(it)
                            }

                            is ProtectValNotEnough -> {
                                // A protect value error offers a dialog whose confirm routes to
                                // "/guard" with the target uid under "extra_cp_uid".
                                val dialog = CommonDialog.Builder()
                                    .setMessage(ResourceUtil.getString(R.string.couple_guard_warn))
                                    .setPositiveText(ResourceUtil.getString(R.string.couple_protect))
                                    .setOnConfirm {
                                        Router.createRequest(requireContext(), "/guard")
                                            .withLong("extra_cp_uid", targetUserId)
                                            .navigate()
                                    }.build()
                                dialog.show(parentFragmentManager)
                            }

                            else -> {
                                ToastHelper.showFailure(it)
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The tip dialog is not cancelable, so it can only be closed through its own controls.
     */
    private fun showInvitationSendTip() {
        val dialog = CommonDialog.Builder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setMessage(ResourceUtil.getString(com.lanlatix.weparty.R.string.couple_invited_sent))
            .setCancelable(false)
            .build()
        dialog.show(parentFragmentManager)
    }
}
