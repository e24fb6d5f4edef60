/*
 * Draws a Ludo result row for LudoRank3Result items, which carry no rank badge. Win shows no tag.
 * Loss shows the lost tag. LudoGameResult3Binding is inflated per holder, and bindResult sets the
 * background, follow icon, avatar, name, follow visibility and coin block. Avatar and follow taps
 * forward the player's id to ResultActionListener, as in the rank-one and rank-two rows.
 */
package ludo.result

import activity.setGone
import activity.setInvisible
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ludo.databinding.LudoGameResult3Binding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.gamehub.ludo.R
import com.lanlatix.weparty.ludo.data.LudoRank3Result
import com.lanlatix.weparty.module.account.AccountModule

class LudoResultAdapter(val listener: ResultActionListener) : MultiTypeItemBinder<LudoRank3Result, LudoResultAdapter.ResultViewHolder>() {

    override fun onBindViewHolder(holder: ResultViewHolder, item: LudoRank3Result) {
        holder.bindResult(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ResultViewHolder {
        val binding = LudoGameResult3Binding.inflate(inflater, parent, false)
        return ResultViewHolder(binding)
    }

    inner class ResultViewHolder(binding: LudoGameResult3Binding) : BindingViewHolder<LudoGameResult3Binding>(binding) {

        fun bindResult(item: LudoRank3Result) {
            // The win and lose branches toggle the tag's visibility both ways, because a reused
            // holder may arrive with the tag hidden or shown.
            if (item.result.isWin) {
                binding.ivBg.setImageResource(R.drawable.ludo_game_result_win_bg)
                // The tag is made invisible rather than gone, so it still takes up its space in
                // the layout.
                binding.ivWinTag.setInvisible()
                binding.btnFollow.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_orange_follow_ic)
            } else {
                binding.ivBg.setImageResource(R.drawable.ludo_game_result_lose_bg)
                // This must be made visible again, because an earlier win bind on the same holder
                // left it invisible.
                binding.ivWinTag.setVisible()
                binding.ivWinTag.setImageResource(R.drawable.ludo_game_result_lost_ic)
                binding.btnFollow.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_blue_follow_ic)
            }
            binding.vAvatar.setImageUrl(item.playerInfo?.avatarUrl)
            binding.tvName.text = item.playerInfo?.playerName

            // The click handler is reassigned per bind and ignores taps when playerInfo is null.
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
                // The handler is set only when the button is shown. A hidden button cannot be
                // tapped, even if it keeps an earlier handler.
                binding.btnFollow.setOnClickListener {
                    item.playerInfo?.let { itemInfo ->
                        listener.onFollowClick(itemInfo.playerId)
                    }
                }
            } else {
                binding.btnFollow.setGone()
            }


            // Example: coin 0 hides the block, while coin 8 shows it with the text "8".
            if (item.result.coin > 0) {
                binding.clCoins.setVisible()
                binding.tvCoinsCount.text = "${item.result.coin}"
            } else {
                binding.clCoins.setGone()
            }
        }
    }
}
