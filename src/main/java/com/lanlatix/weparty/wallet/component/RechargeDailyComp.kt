/*
 * Inflates the daily-recharge task panel into the recharge page and fills it from a
 * progress-reward contract obtained from OperationModule. onCreate wires the click handlers and
 * starts observing. Each successful result from walletViewModel.getDownloadSize() calls initData,
 * which observes the progress response and then shows or hides the panel, starts the countdown and
 * fills the task list. Tapping the panel opens the daily-recharge dialog by router path, and
 * tapping an available reward opens the rewards dialog. onDestroy cancels the countdown timer.
 */
package com.lanlatix.weparty.wallet.component

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import activity.setGone
import activity.setVisible
import app.binding.wallet.RechargeDailyBinding
import app.binding.wallet.RechargePageBinding
import app.common.data.LazyUtils
import app.common.data.Result2
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.activity.ProgressRewardInfo
import com.lanlatix.weparty.module.operation.activity.RewardStatus
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import operation.activity.contract.ProgressRewardContract

internal class RechargeDailyComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: RechargePageBinding,
    private val walletViewModel: WalletViewModel
) : ViewComponent(lifecycleOwner) {
    /**
     * The value is lazy, so requireHostActivity runs on first use, which is inside onCreate. If
     * the result is null, every observer that depends on it is skipped through safe calls.
     */
    private val rechargeDailyViewModel: ProgressRewardContract? by LazyUtils.lazyUnsynchronized {
        OperationModule.getMessageViewModel(requireHostActivity())
    }

    /**
     * Inflated at construction and attached (true) straight into the page's viewRechargeDailyTask
     * container.
     */
    private val contentBinding = RechargeDailyBinding.inflate(
        LayoutInflater.from(binding.viewRechargeDailyTask.context),
        binding.viewRechargeDailyTask,
        true
    )

    /**
     * Stays false until the first progress response has been applied. It is passed as
     * animateFirstItem, so the first fill is not animated and later refreshes are.
     */
    private var initialized = false

    private fun initViews() {
        contentBinding.root.setOnClickListener {
            showRechargeDialog()
        }
        contentBinding.taskList.callback = ProgressRewardCallback {
            showRewardDialog(it)
        }
        contentBinding.tvTitle.let {
            // Prepends a space to the title's current text. It runs once because initViews is
            // called only from onCreate.
            it.text = " ${it.text}"
        }
    }

    private fun showRechargeDialog() {
        // The router may return null. In that case the safe calls skip both the arguments and
        // show.
        val dialog = Router.instance.createInstanceByPath<BaseDialogFragment>("/operation/recharge_daily")
        dialog?.arguments = Bundle().apply { putBoolean("extra_from_recharge_page", true) }
        dialog?.show(fragmentManager)
    }

    fun showRewardDialog(info: ProgressRewardInfo) {
        // Only a reward whose status equals AVAILABLE opens the dialog. Any other status is
        // ignored.
        if (info.rewardStatus != RewardStatus.AVAILABLE.status) return

        val dialog = Router.instance.createInstanceByPath<BaseDialogFragment>("/operation/recharge_rewards")
        dialog?.arguments = Bundle().apply { putParcelable("extra_recharge_reward", info) }
        dialog?.show(fragmentManager)
    }

    private fun observeViewModel() {
        walletViewModel.getDownloadSize().observe(viewLifecycleOwner) {
            // Only Success results trigger initData. Loading or failure results do nothing.
            if (it is Result2.Success) {
                initData()
            }
        }

        rechargeDailyViewModel?.getProgressRewardLiveData()?.observe(viewLifecycleOwner) {
            // Null emissions are dropped. Each non-null value refreshes the matching item in the
            // task list.
            contentBinding.taskList.refreshItem(it ?: return@observe)
        }
    }

    private fun initData() {
        rechargeDailyViewModel?.getProgressResLiveData()?.observe(viewLifecycleOwner) { response ->
            val progressItemList = response?.progressesRewardInfo ?: emptyList()
            val rootView = contentBinding.root
            // The panel is hidden when the list is empty or the status is 0 or missing. For
            // example, status 1 with two items shows it.
            if (progressItemList.isEmpty() || (response?.status ?: 0) == 0) {
                rootView.setGone()
            } else {
                rootView.setVisible()
            }

            val countDown = response?.countDownTime() ?: 0L
            // The countdown starts only when more than 1 ms remains. Otherwise the countdown
            // view's visibility is left as it was.
            if (countDown > 1) {
                contentBinding.cdCountDown.setVisible()
                contentBinding.cdCountDown.startCountDown(countDown)
            }

            contentBinding.taskList.setItems(
                rechargeCoin = response?.progressValue ?: 0,
                items = progressItemList,
                animateFirstItem = initialized
            )
            // Set after the first fill, so every later emission animates the first item.
            initialized = true
        }
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        contentBinding.cdCountDown.cancelTimer()
    }
}
