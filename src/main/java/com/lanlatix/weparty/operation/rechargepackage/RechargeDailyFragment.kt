/*
 * Shows a bottom sheet with daily recharge progress, the coin and lucky-coin rewards for each
 * tier, and a countdown. Its data comes from a view model shared with the host activity. loadData
 * observes the progress payload, restarts the countdown, caches the reward list, fills the task
 * list and recomputes the totals in updateUI. When a claim result arrives through the second
 * LiveData, the matching cached item is marked TAKEN in place and the totals are recomputed
 * without a reload. The single countDownTimer is cancelled before each restart and on destroy.
 */
package com.lanlatix.weparty.operation.rechargepackage

import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.activity.RechargeAssets
import app.effect.anim.AnimExtraConfig
import app.progress.reward.ProgressRewardListener
import app.util.resource.ResourceUtil
import activity.intToInt as dpToPx
import activity.setVisibleIf
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as debounceClick
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import com.lanlatix.weparty.module.operation.activity.ProgressRewardInfo
import com.lanlatix.weparty.module.operation.activity.RewardStatus
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.operation.R
import app.ui.binding.RechargeDailyTaskBinding as FragmentRechargeDailyBinding
import com.lanlatix.weparty.operation.rechargepackage.dialog.RechargeDailyRuleDialog
import com.lanlatix.weparty.operation.rechargepackage.viewmodel.RechargeDailyViewModel
import com.lanlatix.weparty.stat.StatTracker
import com.lanlatix.weparty.stat.constant.Page

class RechargeDailyFragment : BottomDialogFragment(R.layout.fragment_recharge_daily) {
    private val binding by viewBindings(FragmentRechargeDailyBinding::bind)

    /**
     * Scoped to the activity rather than this sheet, so the same instance serves every fragment of
     * that activity.
     */
    private val viewModel by viewModels<RechargeDailyViewModel>(ownerProducer = {
        requireActivity()
    })

    // 通过该参数区分是否来自充值页，默认false
    private val fromRechargeFragment by lazy {
        arguments?.getBoolean("extra_from_recharge_page", false) ?: false
    }

    private var countDownTimer: CountDownTimer? = null

    /**
     * observeViewModel edits these items in place, so updateUI can recompute claimed totals from
     * this cache alone.
     */
    private var rewardList: List<ProgressRewardInfo>? = null

    private var isAllReceived = true

    override val dimAmount: Float = 0.6f

    override fun initViews() {
        super.initViews()
        binding.btnRule.debounceClick {
            val fragment = RechargeDailyRuleDialog::class.java.newInstance()
            fragment.arguments = null
            fragment.show(childFragmentManager)
        }
        binding.btnClose.debounceClick {
            dismiss()
        }

        binding.effect.run {
            setConfig(AnimExtraConfig(-1))
            // The daily recharge gift effect.
            loadUrl(RechargeAssets.dailyGiftUrl)
        }

        binding.btnPurchase.setOnClickListener {
            // When opened from the recharge page, the button only dismisses, which returns the
            // user to that page.
            if (fromRechargeFragment.not()) {
                // 不是从充值页进入时跳转到充值
                WalletModule.goWalletRecharge(Currency.Coin)
            }
            dismiss()
        }

        // Every tier tap goes through showRechargeRewardsDialog, which ignores tiers that are not
        // AVAILABLE.
        binding.taskList.callback = (object : ProgressRewardListener {
            override fun onProgressReward(info: ProgressRewardInfo) {
                showRechargeRewardsDialog(info)
            }
        })
    }

    override fun loadData() {
        super.loadData()
        viewModel.getProgressResLiveData().observe(this) {
            // A null payload yields 0, which startCountDownIfNeed ignores, so any running timer
            // keeps going.
            startCountDownIfNeed(it?.countDownTime() ?: 0L)
            // A null payload becomes an empty list, so updateUI still runs, hides the lucky views
            // and shows zero totals.
            rewardList = it?.progressesRewardInfo ?: emptyList()
            binding.taskList.setItems(it?.progressValue ?: 0L, rewardList, false)
            binding.tvRechargeTotal.text = it?.progressValue.toString().getSpanCoins()
            updateUI(rewardList)
        }
    }

    private fun updateUI(rewardList: List<ProgressRewardInfo>?) {
        // Only null is skipped; an empty list shows all totals as 0.
        rewardList ?: return

        var totalReward = 0L
        var hasTakenReward = 0L
        var isContainLucky = false
        var totalLuckyReward = 0L
        var hasTakenLuckyReward = 0L
        // Example: tier A has 100 coins and is TAKEN, tier B has 200 coins plus 50 lucky coins and
        // is AVAILABLE. This gives totalReward 300, hasTakenReward 100, totalLuckyReward 50,
        // hasTakenLuckyReward 0, and the lucky views are shown.
        rewardList.forEach { item ->
            item.rewardPackage?.forEach { reward ->
                if (reward.rewardResourceType == ProductTypeConstant.Coin.type) {
                    totalReward += reward.rewardNum
                    if (item.rewardStatus == RewardStatus.TAKEN.status) {
                        hasTakenReward += reward.rewardNum
                    }
                }

                if (reward.rewardResourceType == ProductTypeConstant.LUCKY_COINS.type) {
                    isContainLucky = true
                    totalLuckyReward += reward.rewardNum
                    if (item.rewardStatus == RewardStatus.TAKEN.status) {
                        hasTakenLuckyReward += reward.rewardNum
                    }
                }
            }
        }
        // The lucky row appears only if at least one reward in any tier has the lucky-coin type.
        binding.tvHighestLuckyCount.setVisibleIf(isContainLucky)
        binding.tvRewardLuckyTotal.setVisibleIf(isContainLucky)
        binding.vLuckyCoins.setVisibleIf(isContainLucky)
        binding.viewLuckyCoins.setVisibleIf(isContainLucky)

        binding.tvHighestCount.text = totalReward.toString()
        binding.tvHighestLuckyCount.text = totalLuckyReward.toString()
        binding.tvRewardTotal.text = hasTakenReward.toString().getSpan()
        binding.tvRewardLuckyTotal.text = hasTakenLuckyReward.toString().getSpan()

    }

    /**
     * Bolds the whole string, from index 0 to its length.
     */
    private fun String.getSpan(): SpannedString {
        return buildSpannedString {
            append(this@getSpan).setBuilderSpanSafe(
                StyleSpan(Typeface.BOLD),
                0,
                this@getSpan.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun String.getSpanCoins(): SpannedString {
        return buildSpannedString {
            append(this@getSpanCoins).setBuilderSpanSafe(
                StyleSpan(Typeface.BOLD),
                0,
                this@getSpanCoins.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The suffix is appended after the bold span, whose range ends at the number's length
            // with EXCLUSIVE_EXCLUSIVE, so the suffix stays in normal weight.
            append(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_coin))
        }
    }

    private fun startCountDownIfNeed(countDownTime: Long) {
        // A zero or negative time leaves the current timer untouched rather than clearing it.
        if (countDownTime < 1) {
            return
        }
        // The old timer is cancelled first so that two timers never write to the same countdown
        // views.
        countDownTimer?.cancel()
        countDownTimer = RechargeCountDownTimer(countDownTime, this)
        countDownTimer?.start()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getProgressRewardLiveData().observe(this) {
            it ?: return@observe
            binding.taskList.refreshItem(it)
            // The cached item is mutated in place so the next updateUI counts this reward as
            // taken.
            rewardList?.find { item ->
                item.progressId == it.progressId
            }?.let { item ->
                item.rewardStatus = RewardStatus.TAKEN.status
            }
            updateUI(rewardList)
        }
    }

    /**
     * A nested class that holds the fragment explicitly and ticks every second; onDestroy cancels
     * it so ticks stop with the fragment.
     */
    class RechargeCountDownTimer(
        millisInFuture: Long,
        private val fragment: RechargeDailyFragment
    ) :
        CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // A tick can arrive after the view is gone, so views are written only while the
            // binding is valid.
            if (!fragment.isViewBindingValid()) {
                return
            }
            val seconds = millisUntilFinished.toDouble() / 1000

            // Rounds to the nearest second. For example, 3,661,400 ms becomes 3661.4 and then 3661
            // seconds, which splits into 1 hour, 61 % 60 = 1 minute and 1 second and shows as
            // 01:01:01.
            val times = Math.rint(seconds).toInt()

            // Hours are not wrapped, so a time of 100 hours or more shows three digits.
            val hours = times / 3600
            val minutes = times % 3600 / 60
            val secondTmp = times % 3600 % 60

            fragment.binding.countDown.rootView.isVisible = true
            fragment.binding.countDown.tvCountDownHour.text = fragment.formatTimeNumber(hours)
            fragment.binding.countDown.tvCountDownMinute.text = fragment.formatTimeNumber(minutes)
            fragment.binding.countDown.tvCountDownSecond.text = fragment.formatTimeNumber(secondTmp)
        }

        /**
         * On finish the last shown value stays on screen.
         */
        override fun onFinish() {
        }
    }

    /**
     * Pads to two digits, so 5 becomes "05" and 12 stays "12".
     */
    private fun formatTimeNumber(number: Int): String {
        return if (number < 10) {
            "0$number"
        } else {
            number.toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        StatTracker.reportEnterPage(Page.DAILY_RECHARGE)
    }

    /** The sheet is always 622 dp tall. */
    override val height: Int get() = 622.dpToPx()

    /**
     * 充值送福利弹窗
     */
    fun showRechargeRewardsDialog(
        info: ProgressRewardInfo,
    ) {
        // Tiers that are already taken or not yet reached open nothing.
        if (info.rewardStatus != RewardStatus.AVAILABLE.status) {
            return
        }
        // The dialog is built from a router path; if the router returns null, nothing is shown.
        val fragment = Router.instance.createInstanceByPath<BaseDialogFragment>("/operation/recharge_rewards")
        if (fragment != null) {
            fragment.arguments = Bundle().apply {
                putParcelable("extra_recharge_reward", info)
            }
            fragment.show(childFragmentManager)
        }
    }
}
