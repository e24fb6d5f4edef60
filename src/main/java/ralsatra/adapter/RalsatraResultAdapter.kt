/*
 * Binds each game rank result into a row of a multi-type list. onCreateViewHolder inflates the row
 * binding, and onBindViewHolder hands the item to the inner view holder. The holder picks a win or
 * lose look, fills in the avatar and name, and decides whether the follow button shows. It shows
 * the coin reward only when it is positive. Taps on the avatar and the follow button are passed to
 * the listener with the player's id.
 */
package ralsatra.adapter

import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ralsatra.databinding.RalsatraResultItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.ralsatra.data.RankResult
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.gamehub.ralsatra.R
import com.lanlatix.weparty.module.account.AccountModule

class RalsatraResultAdapter(
    val listener: RalsatraItemListener
) : MultiTypeItemBinder<RankResult, RalsatraResultAdapter.ResultViewHolder>() {
    override fun onBindViewHolder(holder: ResultViewHolder, item: RankResult) {
        holder.bindResult(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ResultViewHolder {
        // Passing false for attachToParent leaves adding the view to the list itself.
        val binding = RalsatraResultItemBinding.inflate(inflater, parent, false)
        return ResultViewHolder(
            binding
        )
    }


    /**
     * Declared inner so its click handlers can reach the adapter's listener.
     */
    inner class ResultViewHolder(binding: RalsatraResultItemBinding) :
        BindingViewHolder<RalsatraResultItemBinding>(binding) {
        fun bindResult(rank: RankResult) {
            // Both branches set the same views, so a recycled holder never keeps the previous
            // row's win or lose styling.
            if (rank.result.isWin) {
                binding.ivBg.setImageResource(R.drawable.ralsatra_game_result_win_bg)
                binding.ivWinTag.setImageResource(R.drawable.ralsatra_game_result_win_tag_ic)
                binding.btnFollow.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_orange_follow_ic)
                binding.coinsCountTv.setBackgroundResource(R.drawable.ralsatra_game_result_reward_item_bg)
                binding.btnFollow.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_orange_follow_ic)
                binding.nameTv.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFCD3E01))
            } else {
                binding.ivBg.setImageResource(R.drawable.ralsatra_game_result_lose_bg)
                binding.ivWinTag.setImageResource(R.drawable.ralsatra_game_result_lose_tag_ic)
                binding.btnFollow.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_blue_follow_ic)
                binding.coinsCountTv.setBackgroundResource(R.drawable.ralsatra_game_result_reward_item_lose_bg)
                binding.btnFollow.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_blue_follow_ic)
                binding.nameTv.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
            }
            binding.vAvatar.setImageUrl(rank.playerInfo?.avatarUrl)
            binding.nameTv.text = rank.playerInfo?.playerName
            // playerInfo is read when the tap happens; if it is null, the tap does nothing.
            binding.vAvatar.setOnClickListener {
                rank.playerInfo?.let {
                    listener.onAvatarClick(it.playerId)
                }
            }
            //是自己
            if (rank.playerInfo?.playerId == AccountModule.getUid()) {
                binding.btnFollow.setGone()
            } else {
                //未关注 并且不是自己
                if (rank.followed == false) {
                    binding.btnFollow.setVisible()
                    // Setting the listener on every bind replaces the one from the row this holder
                    // showed before.
                    binding.btnFollow.setOnClickListener {
                        rank.playerInfo?.let {
                            listener.onFollowClick(it.playerId)
                        }
                    }
                } else {
                    binding.btnFollow.setGone()
                }
            }
            // A coin value of zero or less hides the reward block; for example, coin 0 hides it
            // and coin 50 shows "50".
            if (rank.result.coin > 0) {
                binding.clCoins.setVisible()
                binding.coinsCountTv.text = rank.result.coin.toString()
            } else {
                binding.clCoins.setGone()
            }
        }
    }

}
