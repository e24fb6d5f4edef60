/*
 * Presents a progress reward received through the fragment arguments. Its packages are listed in a
 * horizontal row, and the button claims the reward through the operation view model and then
 * closes the dialog. onCreate binds the argument into reward, initViews builds the list and the
 * button from it, and resetWindowAttributes fixes the width at 341 dp.
 */
package com.lanlatix.weparty.operation.rechargepackage.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.operation.rechargepackage.RewardPackageBinder
import app.common.data.lazyUnsynchronized
import app.ui.binding.ListTitleDialogBinding
import app.ui.decoration.EdgeSpacingDecoration
import activity.dp
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as setThrottledClickListener
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.activity.ProgressRewardInfo
import com.lanlatix.weparty.module.operation.activity.RewardPackage
import com.lanlatix.weparty.operation.R

class RechargeRewardsDialog : BaseDialogFragment(R.layout.dialog_recharge_rewards) {
    private val binding by viewBinding(ListTitleDialogBinding::bind)

    /**
     * Router.bind sets this from the "extra_recharge_reward" argument. It is null when that
     * argument is missing, which leaves an empty list and a button that only dismisses.
     */
    var reward: ProgressRewardInfo? = null

    private val listAdapter by lazy { MultiTypeListAdapter<Any>() }
    /**
     * This is resolved on first use, the first button click, and is tied to the host activity. It
     * may be null, in which case the claim is skipped.
     */
    private val rechargeDailyViewModel by lazyUnsynchronized { OperationModule.getMessageViewModel(requireActivity()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fill properties from the fragment arguments
        Router.bind(this)
    }

    override fun initViews() {
        super.initViews()

        // RewardPackage is the only item type registered, matching the reward packages added
        // below.
        listAdapter.register(RewardPackage::class.java, RewardPackageBinder())
        binding.rvList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvList.adapter = listAdapter
        binding.rvList.addItemDecoration(EdgeSpacingDecoration(8F, 0F, 0F))

        // Clicks are throttled with 1000L so a quick double tap does not send the claim twice. The
        // dialog closes whether or not a claim was sent.
        binding.tvButton.setThrottledClickListener(1000L) {
            reward?.let { rechargeDailyViewModel?.claimProgressReward(it) }
            dismiss()
        }

        reward?.rewardPackage?.let { listAdapter.addAll(it) }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(341.dp, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.dimAmount = 0.7f
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
    }
}
