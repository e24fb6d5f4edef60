/*
 * Shows one rocket reward record per list row. Each view holder gets its own reward adapter, which
 * is attached to the row's banner once, when the holder is created. Every bind then fills in the
 * date, room id and rank label, replaces the banner's reward data and moves the banner back to
 * item 1.
 */
package com.lanlatix.weparty.game.rocket.adapter

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.commonui.widget.banner.Banner
import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.data.lazyUnsynchronized as lazyUnsync
import app.game.binding.RocketRewardItemBinding
import app.rocket.RocketRewardRecord
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.game.R
import rocket.util.getRankLabel

class RocketRecordItemViewBinder :
    MultiTypeItemBinder<RocketRewardRecord, RocketRecordItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = RocketRewardItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding).apply {
            // Attaches the banner to the holder's adapter before any bind, so the setData call in
            // bind feeds a banner that is already wired.
            setupRewardList()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RocketRewardRecord) {
        holder.bind(item)
    }

    inner class ViewHolder(binding: RocketRewardItemBinding) :
        BindingViewHolder<RocketRewardItemBinding>(binding) {

        /**
         * Created on first access, which happens in setupRewardList, and kept for the holder's
         * life, so a recycled row reuses the same adapter with new data.
         */
        internal val rewardAdapter by lazyUnsync {
            RocketRewardAdapter(ArrayList())
        }

        fun bind(data: RocketRewardRecord) {
            // Rows alternate backgrounds: a resource id of 0 clears the background on even
            // positions (0, 2, 4…), and odd positions such as 3 get the record drawable.
            if (absoluteAdapterPosition % 2 == 0) {
                binding.root.setBackgroundResource(0)
            } else {
                binding.root.setBackgroundResource(R.drawable.game_rocket_record_bg)
            }
            binding.dateText.text = DateUtils2.formatDate(data.createTime)
            binding.roomIdText.text = "${data.roomId}"
            binding.rankText.text = getRankLabel(data.rank)
            rewardAdapter.setData(data.rewards)
            // Posting to the banner's message queue runs the reset after this bind returns, not
            // during the data swap, so each rebound row opens at item 1.
            binding.banner.post {
                resetRewardPosition(this)
            }
        }

        private fun resetRewardPosition(holder: ViewHolder) {
            holder.binding.banner.currentItem = 1
        }

        fun setupRewardList() {
            // The layout's banner is untyped; it pages this row's rewards.
            @Suppress("UNCHECKED_CAST")
            (binding.banner as Banner<RewardDetailData, RocketRewardAdapter>).adapter = rewardAdapter
            // 设置指示器
            binding.banner.setIndicator(binding.indicator, false)
        }
    }
}
