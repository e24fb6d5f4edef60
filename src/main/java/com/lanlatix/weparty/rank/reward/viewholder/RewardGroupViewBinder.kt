/*
 * Renders one reward tier: a title naming the rank or rank range, and a horizontal list of that
 * tier's rewards. Each created holder gets its own inner MultiTypeAdapter with a fresh
 * RewardDetailViewBinder. Each bind pushes the tier's rewards into that adapter, so the detail
 * binder sizes its items by this tier's reward count.
 */
package com.lanlatix.weparty.rank.reward.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.rank.R

import app.rank.RankRewardDetailData
import app.util.resource.ResourceUtil
import app.rank.binding.RankRewardDetailBinding
import app.ui.decoration.EdgeSpacingDecoration

class RewardGroupViewBinder : MultiTypeItemBinder<RankRewardDetailData, BindingViewHolder<RankRewardDetailBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RankRewardDetailBinding> {
        val binding = RankRewardDetailBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding).also {
            setupRecycler(binding)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<RankRewardDetailBinding>,
        item: RankRewardDetailData
    ) {
        val rewardItem = item.rewardItem
        holder.binding.run {
            // Equal bounds give a single-rank title; otherwise both bounds are shown. For example,
            // minRank 4 and maxRank 10 pass "4" and "10".
            if (rewardItem.minRank == rewardItem.maxRank) {
                title.text = ResourceUtil.getString(
                    R.string.rank_reward_title_top,
                    rewardItem.minRank.toString()
                )
            } else {
                title.text = ResourceUtil.getString(
                    R.string.rank_reward_title_top_to,
                    rewardItem.minRank.toString(),
                    rewardItem.maxRank.toString()
                )
            }

            // The adapter comes from setupRecycler. A null reward list becomes empty, so a
            // recycled holder does not keep the previous tier's rewards. The full refresh makes
            // every item reapply its width for the new count.
            val adapter = rewardList.adapter as? MultiTypeAdapter
            adapter?.setItems(rewardItem.rewardItems ?: emptyList())
            adapter?.notifyDataSetChanged()
        }
    }

    fun setupRecycler(binding: RankRewardDetailBinding) {
        binding.rewardList.run {
            adapter = MultiTypeAdapter().apply {
                register(RewardDetailData::class.java, RewardDetailViewBinder())
            }
            layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            // Prevents a second decoration from being stacked if this runs again on the same list.
            if (itemDecorationCount == 0) {
                addItemDecoration(EdgeSpacingDecoration(8f, 0f, 0f))
            }
        }
    }
}
