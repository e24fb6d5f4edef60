/*
 * Draws the first-place row of a Ludo result list. onCreateViewHolder inflates
 * LudoGameResult1Binding, and onBindViewHolder hands each LudoRank1Result to the holder's
 * bindResult. bindResult picks the win or lose artwork, fills in the avatar and name, decides
 * whether the follow button appears, and shows the coin block only when coins are positive. Avatar
 * and follow taps go to the shared ResultActionListener with the player's id.
 */
package ludo.result

import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ludo.databinding.LudoGameResult1Binding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.gamehub.ludo.R
import com.lanlatix.weparty.ludo.data.LudoRank1Result
import com.lanlatix.weparty.module.account.AccountModule

class LudoRank1ResultAdapter(val listener: ResultActionListener) : MultiTypeItemBinder<LudoRank1Result, LudoRank1ResultAdapter.Rank1ViewHolder>() {

    override fun onBindViewHolder(holder: Rank1ViewHolder, item: LudoRank1Result) {
        holder.bindResult(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Rank1ViewHolder {
        val binding = LudoGameResult1Binding.inflate(inflater, parent, false)
        return Rank1ViewHolder(binding)
    }

    inner class Rank1ViewHolder(binding: LudoGameResult1Binding) : BindingViewHolder<LudoGameResult1Binding>(binding) {

        fun bindResult(item: LudoRank1Result) {
            // Both branches set all three images, so a reused holder never keeps the artwork of
            // the row it showed before.
            if (item.result.isWin) {
                binding.ivBg.setImageResource(R.drawable.ludo_game_result_win_bg)
                binding.ivWinTag.setImageResource(R.drawable.ludo_game_result_rank1_ic)
                binding.btnFollow.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_orange_follow_ic)
            } else {
                binding.ivBg.setImageResource(R.drawable.ludo_game_result_lose_bg)
                binding.ivWinTag.setImageResource(R.drawable.ludo_game_result_lost_ic)
                binding.btnFollow.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_blue_follow_ic)
            }
            // A missing playerInfo passes null for both the avatar URL and the name.
            binding.vAvatar.setImageUrl(item.playerInfo?.avatarUrl)
            binding.tvName.text = item.playerInfo?.playerName

            // The handler is replaced on every bind. With no playerInfo, a tap does nothing.
            binding.vAvatar.setOnClickListener {
                item.playerInfo?.let { itemInfo ->
                    listener.onAvatarClick(itemInfo.playerId)
                }
            }

            // The follow button is shown only for other players who are not followed yet
            val playerId = item.playerInfo?.playerId
            if (playerId == AccountModule.getUid()) {
                binding.btnFollow.setGone()
            } else if (item.followed == false) {
                binding.btnFollow.setVisible()
                // The click handler is set only in this branch. In the other branches the button
                // is gone, so a handler left over from an earlier bind cannot be reached.
                binding.btnFollow.setOnClickListener {
                    item.playerInfo?.let { itemInfo ->
                        listener.onFollowClick(itemInfo.playerId)
                    }
                }
            } else {
                binding.btnFollow.setGone()
            }

            // Example: a coin value of 0 hides the block, and 15 shows it with the text "15".
            if (item.result.coin > 0) {
                binding.clCoins.setVisible()
                binding.tvCoinsCount.text = "${item.result.coin}"
            } else {
                binding.clCoins.setGone()
            }
        }
    }
}
