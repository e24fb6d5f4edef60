/*
 * Draws the second-place row of a Ludo result list. It uses the GameResultPlayerBinding layout and
 * feeds each LudoRank2Result through bindResult. Win or lose sets the background, the rank badge
 * and the follow icon. The avatar and name come from playerInfo. The follow button is kept for
 * other players who are not yet followed. The coin block depends on a positive coin count. Taps
 * report the player id to ResultActionListener.
 */
package ludo.result

import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ludo.databinding.GameResultPlayerBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.gamehub.ludo.R
import com.lanlatix.weparty.ludo.data.LudoRank2Result
import com.lanlatix.weparty.module.account.AccountModule

class LudoRank2ResultAdapter(val listener: ResultActionListener) : MultiTypeItemBinder<LudoRank2Result, LudoRank2ResultAdapter.Rank2ViewHolder>() {

    override fun onBindViewHolder(holder: Rank2ViewHolder, item: LudoRank2Result) {
        holder.bindResult(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Rank2ViewHolder {
        val binding = GameResultPlayerBinding.inflate(inflater, parent, false)
        return Rank2ViewHolder(binding)
    }

    inner class Rank2ViewHolder(binding: GameResultPlayerBinding) : BindingViewHolder<GameResultPlayerBinding>(binding) {

        fun bindResult(item: LudoRank2Result) {
            // Each branch overwrites every image it touches, so recycled holders cannot keep stale
            // win or lose art.
            if (item.result.isWin) {
                binding.ivBg.setImageResource(R.drawable.ludo_game_result_win_bg)
                // Only this win branch uses the rank-two badge. A loss shares the lost icon with
                // the other result rows.
                binding.ivWinTag.setImageResource(R.drawable.ludo_game_result_rank2_ic)
                binding.btnFollow.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_orange_follow_ic)
            } else {
                binding.ivBg.setImageResource(R.drawable.ludo_game_result_lose_bg)
                binding.ivWinTag.setImageResource(R.drawable.ludo_game_result_lost_ic)
                binding.btnFollow.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_blue_follow_ic)
            }
            binding.vAvatar.setImageUrl(item.playerInfo?.avatarUrl)
            binding.tvName.text = item.playerInfo?.playerName

            // The listener is set again on each bind. It does nothing when playerInfo is null.
            binding.vAvatar.setOnClickListener {
                item.playerInfo?.let {
                    listener.onAvatarClick(it.playerId)
                }
            }
            // The follow button is shown only for other players who are not followed yet
            if (item.playerInfo?.playerId == AccountModule.getUid()) {
                binding.btnFollow.setGone()
            } else if (item.followed == false) {
                binding.btnFollow.setVisible()
                // This handler is attached only while the button is visible. The hiding branches
                // leave any old handler in place, but it cannot be tapped there.
                binding.btnFollow.setOnClickListener {
                    item.playerInfo?.let {
                        listener.onFollowClick(it.playerId)
                    }
                }
            } else {
                binding.btnFollow.setGone()
            }

            // Zero or negative coins hide the whole block. For example, coin 3 shows it as "3".
            if (item.result.coin > 0) {
                binding.clCoins.setVisible()
                binding.tvCoinsCount.text = "${item.result.coin}"
            } else {
                binding.clCoins.setGone()
            }
        }
    }
}
