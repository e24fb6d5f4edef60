/*
 * Binds each Rank3Result into a row inflated from UnoGameResultBinding for a multi-type list,
 * styling it by win or loss and forwarding avatar and follow taps to the RankActionListener passed
 * in. onCreateViewHolder inflates the row, and onBindViewHolder hands the item to
 * ResultHolder.bindResult. bindResult rewrites the row's images, colours, texts and coin
 * visibility on every call, so a recycled holder shows the new item's outcome and reward. The
 * holder's private click handlers read the player id from the bound item and pass it to the
 * adapter's listener.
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
import com.lanlatix.weparty.uno.data.Rank3Result

class UnoResultAdapter(val listener: RankActionListener) : MultiTypeItemBinder<Rank3Result, UnoResultAdapter.ResultHolder>() {

    override fun onBindViewHolder(holder: ResultHolder, item: Rank3Result) {
        holder.bindResult(item)
    }
    /**
     * attachToParent is false because the list attaches the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ResultHolder {
        val binding = UnoGameResultBinding.inflate(inflater, parent, false)
        return ResultHolder(binding)
    }

    /**
     * Declared inner so its click handlers can reach the enclosing adapter's listener through
     * this@UnoResultAdapter.
     */
    inner class ResultHolder(binding: UnoGameResultBinding) : BindingViewHolder<UnoGameResultBinding>(binding) {

        fun bindResult(result: Rank3Result) {
            // Both branches set the same views, so a recycled row is fully restyled. A win uses
            // the orange follow icon and color_FFCD3E01 text, and a loss uses the blue icon and
            // white text.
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
            // The lambda captures the item being bound, so rebinding replaces it and a tap reports
            // the row's current player.
            binding.vAvatar.setOnClickListener { handleAvatarClick(result, this@UnoResultAdapter, it) }
            // The follow button is only offered for other players not yet followed
            if (result.playerInfo?.playerId == AccountModule.getUid()) {
                binding.btnFollow.setGone()
            } else if (result.followed != null && result.followed == false) {
                binding.btnFollow.setVisible()
                binding.btnFollow.setOnClickListener { handleFollowClick(result, this@UnoResultAdapter, it) }
            } else {
                binding.btnFollow.setGone()
            }
            // The score goes into the common_point_value format as a string, so a score of 120 is
            // passed as "120".
            binding.tvPoint.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_point_value, result.result.score.toString())
            // A coin reward of zero or less hides the whole coin box instead of showing 0.
            if (result.result.coin > 0) {
                binding.clCoins.setVisible()
                binding.tvCoinsCount.text = result.result.coin.toString()
            } else {
                binding.clCoins.setGone()
            }
        }

        /**
         * Nothing is reported when playerInfo or its playerId is null.
         */
        private fun handleAvatarClick(data: Rank3Result, adapter: UnoResultAdapter, it: View) {
            data.playerInfo?.playerId?.let {
                adapter.listener.onAvatarClick(it)
            }
        }

        private fun handleFollowClick(data: Rank3Result, adapter: UnoResultAdapter, it: View) {
            // Only playerInfo is null-checked here, and its playerId is passed to onFollowClick as
            // it is.
            data.playerInfo?.let {
                adapter.listener.onFollowClick(it.playerId)
            }
        }
    }
}
