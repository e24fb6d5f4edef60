/*
 * Renders one history record row: a background that alternates by position, the formatted creation
 * time, the room id, the rank label and a banner of rewards. Each holder owns one RewardAdapter.
 * onCreateViewHolder wires it into the banner and its indicator once. After that, each bind
 * replaces the adapter's data and moves the banner to item 1 after a post.
 */
package com.lanlatix.weparty.game.ralralia.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.game.ralralia.data.RalraLiaAwardRank
import app.game.binding.RalraLiaRecordItemBinding
import app.common.data.lazyUnsynchronized
import ralralia.RalraLiaRecord
import app.util.resource.ResourceUtil.getColorByRes

class RalraLiaRecordItemViewBinder: MultiTypeItemBinder<RalraLiaRecord, RalraLiaRecordItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = RalraLiaRecordItemBinding.inflate(inflater, parent, false)
        // setupRewardList runs once per holder at creation, not on every bind, so the banner keeps
        // the same adapter across rebinds.
        return ViewHolder(binding).apply {
            setupRewardList()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RalraLiaRecord) {
        holder.bindData(item)
    }

    inner class ViewHolder(binding: RalraLiaRecordItemBinding) : BindingViewHolder<RalraLiaRecordItemBinding>(binding) {
        /**
         * Created on first access, which setupRewardList triggers while the holder is being
         * created.
         */
        private val rewardAdapter by lazyUnsynchronized {
            RewardAdapter(mutableListOf())
        }

        fun setupRewardList() {
            binding.rewardBanner.setAdapter(rewardAdapter)
            binding.rewardBanner.setIndicator(binding.rewardIndicator, false)
        }

        fun bindData(data: RalraLiaRecord) {
            // The parity of the absolute position picks the color: rows 0, 2 and 4 get the first
            // color and rows 1 and 3 the second, so the stripes follow list order.
            binding.root.setBackgroundColor(getColorByRes(if (absoluteAdapterPosition % 2 == 0) R.color.color_0FFFFFFF else R.color.color_08FFFFFF))
            binding.dateTv.text = DateUtils2.formatDate(data.createTime)
            binding.roomIdTv.text = data.roomId.toString()
            binding.rankTv.text = RalraLiaAwardRank.labelOf(data.rank)
            // 更新奖励列表
            rewardAdapter.setData(data.rewards)
            // 切到banner的第1项
            binding.rewardBanner.post { binding.rewardBanner.setCurrentItem(1) }
        }
    }
}
