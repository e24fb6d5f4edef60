/*
 * Builds each row of a weekly reward history list from a CoupleRewardInfoData. The date and source
 * go into text views, and every non-null reward is inflated as its own small view with a name and
 * an image, then added to the row's container. onBindViewHolder forwards to bindItem, and
 * onCreateViewHolder inflates WeeklyRewardDialogItemBinding.
 */
package com.lanlatix.weparty.couple.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.commonui.game.GameTextView
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleRewardInfoData
import couple.databinding.WeeklyRewardDialogItemBinding
import couple.display.CoupleImageUtils

class CoupleWeeklyRewardAdapter : MultiTypeItemBinder<CoupleRewardInfoData, CoupleWeeklyRewardAdapter.WeeklyRewardViewHolder>() {
    inner class WeeklyRewardViewHolder(binding: WeeklyRewardDialogItemBinding) : BindingViewHolder<WeeklyRewardDialogItemBinding>(binding) {

        @SuppressLint("MissingInflatedId")
        fun bindItem(item: CoupleRewardInfoData) {
            // A null data payload returns at once, leaving a reused row with the previous item's
            // content.
            val cpWeeklyRewardInfo = item.data ?: return
            val dateStr = cpWeeklyRewardInfo.time
            val sourceStr = cpWeeklyRewardInfo.source
            val rewardArray = cpWeeklyRewardInfo.rewards
            val formatDate = CoupleImageUtils.formatDate(dateStr, "yyyy-MM-dd")
            binding.timeText.text = formatDate
            binding.sourceText.text = sourceStr

            // The row background alternates with the row position
            binding.container.setBackgroundResource(if (adapterPosition % 2 == 0) R.drawable.couple_week_award_item_bg1 else R.drawable.couple_week_award_item_bg2)
            // Position 0 gets bg1 and position 1 gets bg2; a holder with no position (-1) gets
            // bg2, since -1 % 2 is -1. The container is emptied next, so a reused holder does not
            // pile up reward views from earlier binds; a null reward list leaves it empty.
            binding.linearLayout.removeAllViews()
            rewardArray?.forEach {
                it?.let {item->
                    val linearContent = LayoutInflater.from(binding.timeText.context).inflate(R.layout.item_couple_weekly_reward, null)
                    // linearContent was inflated with a null parent, so its root's XML layout
                    // params are ignored and addView gives it the container's defaults; the safe
                    // calls skip a missing tvName or ivMain.
                    linearContent.findViewById<GameTextView>(R.id.tvName)?.text = item.countDesc
                    linearContent.findViewById<NetworkImageView>(R.id.ivMain)?.setImageUrl(item.rewardResourceUrl)
                    binding.linearLayout.addView(linearContent)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: WeeklyRewardViewHolder, item: CoupleRewardInfoData) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): WeeklyRewardViewHolder {
        val binding = WeeklyRewardDialogItemBinding.inflate(inflater, parent, false)
        return WeeklyRewardViewHolder(binding)
    }
}
