/*
 * Shows how the current user fared in a wedding red packet draw, and who ranked at the top.
 * newInstance stores the reward notice in a field. initViews wires the close button and sets up
 * two lists: a horizontal strip of the user's rewards and a vertical list of lower ranks. It then
 * calls showResult, which reads that notice to fill the header, the top-three slots and the list.
 * resetWindowAttributes shapes the dialog window separately.
 */
package com.lanlatix.weparty.room.wedding.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.LazyUtils
import app.reward.RedPacketRankAdapter
import app.reward.RewardDetailAdapter
import app.room.api2.RedPacketRankRewardDiff
import app.room.api2.RewardDetailDiffCallback
import com.lanlatix.weparty.room.databinding.DialogWeddingRedPacketResultBinding
import app.ui.decoration.EdgeSpacingDecoration
import app.ui.decoration.SpaceItemDecoration
import app.util.resource.ResourceUtil
import activity.intToInt as dpToPx
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.RedPacketRankRewardInfo
import com.lanlatix.weparty.room.data.WeddingRedPacketRewardNotify

class WeddingRedPacketResultDialog : BaseDialogFragment(R.layout.dialog_wedding_red_packet_result) {
    private val binding by viewBinding(DialogWeddingRedPacketResultBinding::bind)

    /**
     * Built on first use without locking; initViews reaches both adapters first, then showResult.
     */
    private val rewardsAdapter by LazyUtils.lazyUnsynchronized {
        MultiTypeListAdapter<RewardDetailData>(RewardDetailDiffCallback())
    }
    private val usersAdapter by LazyUtils.lazyUnsynchronized {
        MultiTypeListAdapter<RedPacketRankRewardInfo>(RedPacketRankRewardDiff())
    }
    /**
     * When this stays null, showResult shows the no-reward state and fills neither the top-three
     * slots nor the list.
     */
    private var notify: WeddingRedPacketRewardNotify? = null

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener { onCloseClick() }
        // The row adapter is registered per item class before showResult calls setItems.
        rewardsAdapter.register(RewardDetailData::class.java, RewardDetailAdapter())
        binding.rvRewards.apply {
            adapter = rewardsAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(EdgeSpacingDecoration(18f, 0f, 0f))
        }
        usersAdapter.register(RedPacketRankRewardInfo::class.java, RedPacketRankAdapter())
        binding.rvUserRewards.apply {
            adapter = usersAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration(dpToPx(6), 0, 0))
        }
        // Runs last, so both lists already have their adapters and layout managers when items
        // arrive.
        showResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun onCloseClick() {
        dismiss()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Sizes the window to its content and makes the background transparent, so the layout's
        // own shape shows. The dialog is centered with a 0.7 dim behind it.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0.7f
        window.attributes = attributes
    }

    private fun showResult() {
        // The current user is found by matching uid in rankInfo, and the first match wins.
        val rankInfo = notify?.rankInfo
        val user = rankInfo?.firstOrNull {
            it.uid == ProfileModule.currentUid
        }
        val rewards = user?.rewards
        // The no-reward state covers three cases: a null notice, a user missing from rankInfo, or
        // a user whose rewards are null. An empty rewards list still takes the congratulations
        // branch.
        if (rewards == null) {
            binding.ivHeart.setGone()
            binding.ivHeartBroken.setVisible()
            binding.rvRewards.setGone()
            binding.tvTitle.setTextColor(ResourceUtil.getColorByRes(R.color.color_FFD64984))
            binding.tvTitle.text = ResourceUtil.getString(R.string.room_wedding_reward_pity)
            binding.tvTips.text = ResourceUtil.getString(R.string.room_wedding_reward_pity_tips)
        } else {
            binding.ivHeart.setVisible()
            binding.ivHeartBroken.setGone()
            binding.rvRewards.setVisible()
            binding.tvTitle.setTextColor(ResourceUtil.getColorByRes(R.color.color_FFFF2D85))
            binding.tvTitle.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_congratulations)
            // The notice's level fills the tip text, with 0 when the level is missing.
            binding.tvTips.text = ResourceUtil.getString(R.string.room_wedding_reward_congratulations_tips, notify?.level ?: 0)
            rewardsAdapter.setItems(rewards)
        }

        // A top slot is filled only when an entry with exactly that rank exists; otherwise the
        // layout's defaults stay.
        notify?.rankInfo?.firstOrNull { it.rank == 1 }?.let {
            binding.ivAvatarTop1.setImageUrl(it.avatar)
            binding.tvNameTop1.text = it.name
        }
        notify?.rankInfo?.firstOrNull { it.rank == 2 }?.let {
            binding.ivAvatarTop2.setImageUrl(it.avatar)
            binding.tvNameTop2.text = it.name
        }
        notify?.rankInfo?.firstOrNull { it.rank == 3 }?.let {
            binding.ivAvatarTop3.setImageUrl(it.avatar)
            binding.tvNameTop3.text = it.name
        }

        notify?.rankInfo?.let { allRanks ->
            val users = allRanks.filter { it.rank > 3 }
            usersAdapter.setItems(users)
            // The list gets two rows when the current user is ranked, three otherwise
            val maxRows = if (notify?.rankInfo?.firstOrNull { it.uid == ProfileModule.currentUid } != null) 2 else 3
            // With 5 listed users and the current user ranked, maxRows is 2, so rows is 2 and the
            // height is 136dp. With 0 users, rows is still 1, giving a 68dp height with the empty
            // tip.
            val rows = users.size.coerceAtLeast(1).coerceAtMost(maxRows)
            val layoutParams = binding.rvUserRewards.layoutParams
            layoutParams.height = DensityUtil.dp2px(rows * 68f)
            binding.rvUserRewards.layoutParams = layoutParams
            // The tip is only ever made visible here, so its hidden state comes from the layout.
            if (users.isEmpty()) {
                binding.tvNoUserTips.setVisible()
            }
        }
    }

    companion object {
        /**
         * The notice goes into a field and not into fragment arguments, so it is read straight
         * from this instance when initViews runs.
         */
        fun newInstance(rewardNotify: WeddingRedPacketRewardNotify) = WeddingRedPacketResultDialog().apply {
            notify = rewardNotify
        }
    }
}
