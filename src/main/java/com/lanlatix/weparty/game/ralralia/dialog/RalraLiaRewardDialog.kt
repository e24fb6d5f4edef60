package com.lanlatix.weparty.game.ralralia.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import app.game.binding.DialogMoneyTreeRewardBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.banner.Banner
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.ralralia.adapter.RewardAdapter
import com.lanlatix.weparty.module.operation.activity.RewardDetailData

/**
 * The money tree's reward dialog (/game/money_tree/reward), shown by the room's rocket comp when
 * the tree bursts: the rewards of the burst ("extra_reward_list") turn in a banner, one page each,
 * and the accept button closes it.
 */
class RalraLiaRewardDialog : BaseDialogFragment(R.layout.dialog_money_tree_reward) {

    private val binding by viewBinding(DialogMoneyTreeRewardBinding::bind)

    override fun initViews() {
        super.initViews()
        val rewards = arguments?.getParcelableArrayList<RewardDetailData>("extra_reward_list").orEmpty()
        @Suppress("UNCHECKED_CAST")
        (binding.banner as Banner<RewardDetailData, RewardAdapter>).apply {
            setLifecycleOwner(viewLifecycleOwner)
            adapter = RewardAdapter(rewards.toMutableList())
        }
        binding.tvConfirm.setOnClickListener { dismiss() }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
        }
    }
}
