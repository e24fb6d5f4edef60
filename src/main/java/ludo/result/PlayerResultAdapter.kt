/*
 * Renders one Ludo result row for each LudoRank4Result in a multi-type list. onCreateViewHolder
 * inflates the row binding, and onBindViewHolder passes each item to PlayerResultViewHolder.bind.
 * bind fills in the win or lose artwork, the avatar and name, the follow button state and the coin
 * reward. Avatar and follow taps are passed as player ids to the ResultActionListener given at
 * construction, so the hosting screen decides what each tap does.
 */
package ludo.result

import activity.setGone
import activity.setInvisible
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ludo.databinding.LudoGameResultBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.gamehub.ludo.R
import com.lanlatix.weparty.ludo.data.LudoRank4Result
import com.lanlatix.weparty.module.account.AccountModule

internal class PlayerResultAdapter(
    val listener:ResultActionListener
) : MultiTypeItemBinder<LudoRank4Result, PlayerResultAdapter.PlayerResultViewHolder>() {

    override fun onBindViewHolder(holder: PlayerResultViewHolder, item: LudoRank4Result) {
        holder.bind(item)
    }



    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PlayerResultViewHolder {
        val binding = LudoGameResultBinding.inflate(inflater, parent, false)
        return PlayerResultViewHolder(binding)
    }

    /**
     * Declared inner so the click lambdas in bind can reach the adapter's listener.
     */
    inner class PlayerResultViewHolder(binding:LudoGameResultBinding) :
        BindingViewHolder<LudoGameResultBinding>(binding) {

        fun bind(result: LudoRank4Result) {
            // Both branches set the background, the tag image and the follow icon, so a recycled
            // holder never keeps the previous row's artwork. Only a losing row shows the tag
            // image, and it shows the lost icon.
            if (result.result.isWin) {
                binding.backgroundImage.setImageResource(R.drawable.ludo_game_result_win_bg)
                binding.winTagImage.setInvisible()
                binding.followButton.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_orange_follow_ic)
            } else {
                binding.backgroundImage.setImageResource(R.drawable.ludo_game_result_lose_bg)
                binding.winTagImage.setVisible()
                binding.winTagImage.setImageResource(R.drawable.ludo_game_result_lost_ic)
                binding.followButton.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_blue_follow_ic)
            }
            binding.avatarView.setImageUrl(result.playerInfo?.avatarUrl)
            binding.nameText.text = result.playerInfo?.playerName
            // playerInfo is read when the tap happens, so a row without player info ignores avatar
            // taps.
            binding.avatarView.setOnClickListener {
                result.playerInfo?.let { info ->
                    listener.onAvatarClick(info.playerId)
                }
            }
            // The follow button has three cases: the signed-in user's own row hides it, followed
            // == false shows it, and followed true or null hides it. For example, followed = null
            // leaves the button gone.
            if (result.playerInfo?.playerId == AccountModule.getUid()) {
                // 隐藏“+关注”按钮
                binding.followButton.setGone()
            } else if (result.followed != null && !result.followed!!) {
                // 显示“+关注”按钮
                binding.followButton.setVisible()
                // The tap reports the player's id only when playerInfo is present.
                binding.followButton.setOnClickListener {
                    result.playerInfo?.let { info ->
                        listener.onFollowClick(info.playerId)
                    }
                }
            } else {
                // 隐藏“+关注”按钮
                binding.followButton.setGone()
            }
            // The reward appears only when the coin count is positive. For example, coin 150 shows
            // "150", while 0 or a negative value hides the whole coin layout.
            if (result.result.coin > 0L) {
                binding.coinsLayout.setVisible()
                binding.coinsCountText.text = result.result.coin.toString()
            } else {
                binding.coinsLayout.setGone()
            }
        }
    }

}
