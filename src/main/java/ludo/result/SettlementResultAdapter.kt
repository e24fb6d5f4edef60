/*
 * Binds one LudoSurvivalRank4Result per list row into a LudoResultSurvivalBinding layout and
 * passes avatar and follow taps to the given ResultActionListener. onCreateViewHolder inflates the
 * row, onBindViewHolder hands each item to bindResult, and bindResult styles the row by win or
 * loss, fills in the player, honor badges, coins and kills, and decides whether to show a follow
 * button. Holders are reused across items, so bindResult sets each view it touches on both sides
 * of every branch.
 */
package ludo.result

import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ludo.databinding.LudoResultSurvivalBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.gamehub.ludo.R
import com.lanlatix.weparty.ludo.data.LudoSurvivalRank4Result
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.gamehub.ludo.data.SurviveHonorIconType

class SettlementResultAdapter(val listener: ResultActionListener) :
    MultiTypeItemBinder<LudoSurvivalRank4Result, SettlementResultAdapter.SettlementResultViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SettlementResultViewHolder {
        // The row is inflated with attachToRoot false, which leaves adding it to parent to the
        // list.
        return SettlementResultViewHolder(
            LudoResultSurvivalBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: SettlementResultViewHolder,
        item: LudoSurvivalRank4Result
    ) {
        holder.bindResult(item)
    }

    inner class SettlementResultViewHolder(binding: LudoResultSurvivalBinding) :
        BindingViewHolder<LudoResultSurvivalBinding>(binding) {
        fun bindResult(data: LudoSurvivalRank4Result) {
            // Both branches set the same three views, so a reused holder never keeps the previous
            // row's win or loss styling.
            if (data.result.isWin) {
                binding.ivBg.setImageResource(R.drawable.ludo_game_result_survival_win_bg)
                binding.tvCoinsCount.setBackgroundResource(R.drawable.ludo_game_result_reward_item_bg)
                binding.btnFollow.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_orange_follow_ic)
            } else {
                binding.ivBg.setImageResource(R.drawable.ludo_game_result_survival_lost_bg)
                binding.tvCoinsCount.setBackgroundResource(R.drawable.ludo_game_result_reward_item_lose_survival_bg)
                binding.btnFollow.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_green_follow_ic)
            }
            binding.ivAvatar.setImageUrl(data.playerInfo?.avatarUrl)
            binding.tvName.text = data.playerInfo?.playerName
            // This replaces any earlier listener and reads playerId when tapped; if playerInfo or
            // playerId is null, the tap does nothing.
            binding.ivAvatar.setOnClickListener {
                data.playerInfo?.playerId?.let { uid ->
                    listener.onAvatarClick(uid)
                }
            }
            // Each badge is shown only when its type is in icons; icons holding only the FIGHTER
            // type shows the fighter badge and hides the other two.
            if (data.result.icons.contains(SurviveHonorIconType.SURVIVE.type)) {
                binding.ivSurvival.setVisible()
            } else {
                binding.ivSurvival.setGone()
            }
            if (data.result.icons.contains(SurviveHonorIconType.FIGHTER.type)) {
                binding.ivFighter.setVisible()
            } else {
                binding.ivFighter.setGone()
            }
            if (data.result.icons.contains(SurviveHonorIconType.FIRST_BLOOD.type)) {
                binding.ivFirstBlood.setVisible()
            } else {
                binding.ivFirstBlood.setGone()
            }
            
            // Zero or negative coins hide the whole coin block; coin 150 shows it with the text
            // "150".
            if (data.result.coin > 0L) {
                binding.clCoins.setVisible()
                binding.tvCoinsCount.text = data.result.coin.toString()
            } else {
                binding.clCoins.setGone()
            }
            binding.tvKiller.text = data.result.kills.toString()
            // The follow button is never shown for the current user's own entry
            if (data.playerInfo?.playerId == AccountModule.getUid()) {
                binding.btnFollow.setGone()
            } else {
                // Only an explicit false shows the button; any other value hides it.
                if (data.followed == false) {
                    binding.btnFollow.setVisible()
                    // The tap only reports playerId to onFollowClick; the button stays visible
                    // until the row is bound again with new data.
                    binding.btnFollow.setOnClickListener {
                        data.playerInfo?.playerId?.let { uid ->
                            listener.onFollowClick(uid)
                        }
                    }
                } else {
                    binding.btnFollow.setGone()
                }
            }
        }
    }
}
