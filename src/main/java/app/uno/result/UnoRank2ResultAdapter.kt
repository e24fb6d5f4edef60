/*
 * Binds one rank-2 row of a UNO game result list, using the same layout as the rank-1 row but with
 * the rank-2 tag for a win. Winning or losing chooses the background, tag, follow icon, coin
 * background and text colours. The player's avatar, name, points and any coin reward fill the row,
 * and avatar or follow taps go to the given RankActionListener as player ids. Each bind restyles
 * every styled view, so recycled holders show only the current item.
 */
package app.uno.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.uno.binding.UnoGameResultBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.gamehub.uno.R
import com.lanlatix.weparty.R as C
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.uno.data.Rank2Result

/**
 * Exposed as a property so the inner holder can call it through the adapter instance.
 */
class UnoRank2ResultAdapter(val listener: RankActionListener) : MultiTypeItemBinder<Rank2Result, UnoRank2ResultAdapter.Rank2ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Rank2ViewHolder {
        // The layout is inflated without attaching, because the RecyclerView attaches item views
        // itself.
        val binding = UnoGameResultBinding.inflate(inflater, parent, false)
        return Rank2ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: Rank2ViewHolder, item: Rank2Result) {
        holder.bindResult(item)
    }

    inner class Rank2ViewHolder(binding: UnoGameResultBinding) : BindingViewHolder<UnoGameResultBinding>(binding) {
        fun bindResult(result: Rank2Result) {
            // Winning and losing set the same views with paired resources, so a reused row cannot
            // mix the two states.
            if (result.result.isWin) {
                binding.ivBg.setImageResource(R.drawable.uno_game_result_win_bg)
                binding.ivWinTag.setImageResource(R.drawable.uno_game_result_rank2_tag_ic)
                binding.btnFollow.setImageResource(C.drawable.zalvovo_orange_follow_ic)
                binding.tvCoinsCount.setBackgroundResource(R.drawable.uno_game_result_reward_item_bg)
                binding.btnFollow.setImageResource(C.drawable.zalvovo_orange_follow_ic)
                binding.tvName.setTextColor(ResourceUtil.getColorByRes(C.color.color_FFCD3E01))
                binding.tvPoint.setTextColor(ResourceUtil.getColorByRes(C.color.color_FFCD3E01))
            } else {
                binding.ivBg.setImageResource(R.drawable.uno_game_result_lose_bg)
                binding.ivWinTag.setImageResource(R.drawable.uno_game_result_lose_tag_ic)
                binding.btnFollow.setImageResource(C.drawable.zalvovo_blue_follow_ic)
                binding.tvCoinsCount.setBackgroundResource(R.drawable.uno_game_result_reward_item_lose_bg)
                binding.btnFollow.setImageResource(C.drawable.zalvovo_blue_follow_ic)
                binding.tvName.setTextColor(ResourceUtil.getColorByRes(C.color.white))
                binding.tvPoint.setTextColor(ResourceUtil.getColorByRes(C.color.white))
            }

            // Passed to the click handlers so they can reach the adapter's listener.
            val owner = this@UnoRank2ResultAdapter
            val playerInfo = result.playerInfo
            binding.vAvatar.setImageUrl(playerInfo?.avatarUrl)
            // A null playerInfo sets null text, which clears the previous item's name.
            binding.tvName.text = playerInfo?.playerName
            // Set on every bind; a tap does nothing when the row has no playerInfo.
            binding.vAvatar.setOnClickListener { onAvatarClicked(result, owner, it) }

            val followButton = binding.btnFollow
            // Branch order decides visibility. The current user's own row hides the button before
            // followed is read, only a followed value of false shows it, and every other case
            // hides it. For example, uid 7 viewing player 7 hides it, and player 9 with followed
            // false shows it.
            when {
                playerInfo != null && playerInfo.playerId == AccountModule.getUid() -> {
                    followButton.setGone()
                }
                result.followed == false -> {
                    followButton.setVisible()
                    // The click handler is attached only while the button is visible; when it is
                    // hidden, it cannot receive taps.
                    followButton.setOnClickListener { onFollowClicked(result, owner, it) }
                }
                else -> {
                    followButton.setGone()
                }
            }
            // The score is turned into text and passed to the common point-value string resource.
            binding.tvPoint.text = ResourceUtil.getString(C.string.common_point_value, result.result.score.toString())

            // A coin value above zero shows the reward block with that number; zero or less hides
            // the block.
            if (result.result.coin > 0) {
                binding.clCoins.setVisible()
                binding.tvCoinsCount.text = result.result.coin.toString()
            } else {
                binding.clCoins.setGone()
            }
        }

        /**
         * Passes the player's id to onFollowClick, skipping the call when playerInfo is null.
         */
        private fun onFollowClicked(result: Rank2Result, owner: UnoRank2ResultAdapter, view: View) {
            result.playerInfo?.let {
                owner.listener.onFollowClick(it.playerId)
            }
        }

        /**
         * Passes the player's id to onAvatarClick, skipping the call when playerInfo is null.
         */
        private fun onAvatarClicked(result: Rank2Result, owner: UnoRank2ResultAdapter, view: View) {
            result.playerInfo?.let {
                owner.listener.onAvatarClick(it.playerId)
            }
        }
    }
}
