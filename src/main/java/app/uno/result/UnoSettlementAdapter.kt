/*
 * Binds each Rank4Result into the same UnoGameResultBinding row layout for a multi-type list,
 * styling it by win or loss and routing avatar and follow taps to the RankActionListener passed
 * in. onCreateViewHolder inflates a row and wraps it in SettlementHolder, and onBindViewHolder
 * passes the item to bindResult. bindResult restyles and refills the row on every bind so recycled
 * holders show the new item's outcome and reward. The holder's private handlers take the player id
 * from the bound item and pass it to the adapter's listener.
 */
package app.uno.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.uno.binding.UnoGameResultBinding
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.gamehub.uno.R
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.uno.data.Rank4Result

class UnoSettlementAdapter (val listener: RankActionListener) : MultiTypeItemBinder<Rank4Result, UnoSettlementAdapter.SettlementHolder>() {

    override fun onBindViewHolder(holder: SettlementHolder, item: Rank4Result) {
        holder.bindResult(item)
    }
    /**
     * The row is inflated without attaching it, since the list attaches it when it places the
     * holder.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SettlementHolder {
        val binding = UnoGameResultBinding.inflate(inflater, parent, false)
        return SettlementHolder(binding)
    }
    /**
     * Declared inner so the handlers can use this@UnoSettlementAdapter to reach the listener.
     */
    inner class SettlementHolder(binding: UnoGameResultBinding) : BindingViewHolder<UnoGameResultBinding>(binding) {

        fun bindResult(result: Rank4Result) {
            // Every styled view is set in both branches, so a row reused from the other outcome
            // keeps nothing of it. Wins get orange and color_FFCD3E01 styling, and losses get blue
            // and white.
            if (result.result.isWin) {
                binding.ivBg.setImageResource(R.drawable.uno_game_result_win_bg)
                binding.ivWinTag.setImageResource(R.drawable.uno_game_result_win_tag_ic)
                binding.btnFollow.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_orange_follow_ic)
                binding.tvCoinsCount.setBackgroundResource(R.drawable.uno_game_result_reward_item_bg)
                binding.btnFollow.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_orange_follow_ic)
                binding.tvName.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFCD3E01))
                binding.tvPoint.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFCD3E01))
            } else {
                binding.ivBg.setImageResource(R.drawable.uno_game_result_lose_bg)
                binding.ivWinTag.setImageResource(R.drawable.uno_game_result_lose_tag_ic)
                binding.btnFollow.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_blue_follow_ic)
                binding.tvCoinsCount.setBackgroundResource(R.drawable.uno_game_result_reward_item_lose_bg)
                binding.btnFollow.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_blue_follow_ic)
                binding.tvName.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
                binding.tvPoint.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
            }
            binding.vAvatar.setImageUrl(result.playerInfo?.avatarUrl)
            binding.tvName.text = result.playerInfo?.playerName
            // Each bind sets a new listener holding the current item, so taps always refer to the
            // row's latest player.
            binding.vAvatar.setOnClickListener { handleAvatarClick(result, this@UnoSettlementAdapter, it) }
            // The follow button is only offered for other players not yet followed
            if (result.playerInfo?.playerId == AccountModule.getUid()) {
                binding.btnFollow.setGone()
            } else if (result.followed != null && result.followed == false) {
                binding.btnFollow.setVisible()
                binding.btnFollow.setOnClickListener { handleFollowClick(result, this@UnoSettlementAdapter, it) }
            } else {
                binding.btnFollow.setGone()
            }
            // score is converted to a string before formatting, so a score of 45 is passed to
            // common_point_value as "45".
            binding.tvPoint.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_point_value, result.result.score.toString())
            // The coin box appears only for a positive coin count. Zero or negative values hide
            // it.
            if (result.result.coin > 0) {
                binding.clCoins.setVisible()
                binding.tvCoinsCount.text = result.result.coin.toString()
            } else {
                binding.clCoins.setGone()
            }
        }

        /**
         * The tap is dropped unless both playerInfo and playerId are present.
         */
        private fun handleAvatarClick(data: Rank4Result, adapter: UnoSettlementAdapter, it: View) {
            data.playerInfo?.playerId?.let {
                adapter.listener.onAvatarClick(it)
            }
        }

        private fun handleFollowClick(data: Rank4Result, adapter: UnoSettlementAdapter, it: View) {
            // Only playerInfo is null-checked, and its playerId goes to onFollowClick unchanged.
            data.playerInfo?.let {
                adapter.listener.onFollowClick(it.playerId)
            }
        }
    }
}
