/*
 * Renders one ranking-rewards row: a title built from the rank and the total count, then one
 * inflated head view per reward showing its count description and image. All the work happens in
 * bindRewards, which rebuilds the reward container on every bind.
 */
package com.lanlatix.weparty.couple.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.resource.ResourceUtil
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.commonui.game.GameTextView
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleRankingRewardsData
import couple.databinding.CoupleRankingRewardsItemBinding

class CpRankingAdapter : MultiTypeItemBinder<CoupleRankingRewardsData, CpRankingAdapter.RankingViewHolder>() {

    inner class RankingViewHolder(binding: CoupleRankingRewardsItemBinding) : BindingViewHolder<CoupleRankingRewardsItemBinding>(binding) {

        @SuppressLint("MissingInflatedId")
        fun bindRewards(item: CoupleRankingRewardsData) {
            val data = item.cpRankingRewards
            // Nothing is changed when cpRankingRewards or its rewards list is null.
            data?.rewards?.run {
                val rank = data.rank
                val allNum = data.totalCount
                // There are two title formats. Rank 3 with totalCount 10 uses couple_top2 with
                // both numbers, while rank 10 of 10 uses couple_top with the rank alone.
                if (allNum != rank) {
                    binding.tvTitle.text = String.format(ResourceUtil.getString(R.string.couple_top2), rank, allNum)
                } else {
                    binding.tvTitle.text = ResourceUtil.getString(R.string.couple_top, rank)
                }
                // Clearing first matters because holders are reused; without it, reward heads from
                // earlier items would pile up.
                binding.llMain.removeAllViews()
                this.forEach {
                    // Null reward entries are skipped, so the row can show fewer heads than the
                    // list size.
                    it?.let { rewards ->
                        LayoutInflater.from(binding.tvTitle.context).inflate(R.layout.layout_circle_ranking_rewards_head, null).apply {
                            findViewById<GameTextView>(R.id.tvName)?.apply {
                                text = rewards.countDesc
                            }
                            findViewById<NetworkImageView>(R.id.ivMain)?.apply {
                                setImageUrl(rewards.rewardResourceUrl)
                            }
                            // The view was inflated with a null parent, so the XML layout params
                            // of its root are dropped and addView gives it the container's default
                            // params.
                            binding.llMain.addView(this)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RankingViewHolder {
        val binding = CoupleRankingRewardsItemBinding.inflate(inflater, parent, false)
        return RankingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RankingViewHolder, item: CoupleRankingRewardsData) {
        holder.bindRewards(item)
    }
}
