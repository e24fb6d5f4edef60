/*
 * Renders one LudoSurvivalRank2Result per list row into a LudoGameResultSurvival2Binding layout,
 * and sends avatar and follow taps to the ResultActionListener it is built with.
 * onCreateViewHolder creates the row view and onBindViewHolder forwards each item to bindResult.
 * bindResult picks win or loss artwork, fills in the avatar, name and kill count, toggles the
 * three honor badges and the coin block, and shows a follow button only for another player who is
 * not yet followed. Because holders are recycled, each visibility and image is assigned on every
 * bind rather than only when it changes.
 */
package ludo.result

import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ludo.databinding.LudoGameResultSurvival2Binding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.gamehub.ludo.R
import com.lanlatix.weparty.ludo.data.LudoSurvivalRank2Result
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.gamehub.ludo.data.SurviveHonorIconType

class SurvivalResultAdapter2(val listener: ResultActionListener) :
    MultiTypeItemBinder<LudoSurvivalRank2Result, SurvivalResultAdapter2.SurvivalResultViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SurvivalResultViewHolder {
        // With attachToRoot false, the inflated view is returned unattached, and the list adds it
        // to parent itself.
        return SurvivalResultViewHolder(
            LudoGameResultSurvival2Binding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: SurvivalResultViewHolder,
        item: LudoSurvivalRank2Result
    ) {
        holder.bindResult(item)
    }

    inner class SurvivalResultViewHolder(binding: LudoGameResultSurvival2Binding) :
        BindingViewHolder<LudoGameResultSurvival2Binding>(binding) {
        fun bindResult(data: LudoSurvivalRank2Result) {
            // Win and loss each assign the background, the coin text background and the follow
            // icon, so nothing from a previously bound item survives.
            if (data.result.isWin) {
                binding.backgroundImage.setImageResource(R.drawable.ludo_game_result_survival_win_bg)
                binding.coinsCountText.setBackgroundResource(R.drawable.ludo_game_result_reward_item_bg)
                binding.followButton.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_orange_follow_ic)
            } else {
                binding.backgroundImage.setImageResource(R.drawable.ludo_game_result_survival_lost_bg)
                binding.coinsCountText.setBackgroundResource(R.drawable.ludo_game_result_reward_item_lose_survival_bg)
                binding.followButton.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_green_follow_ic)
            }
            binding.avatarView.setImageUrl(data.playerInfo?.avatarUrl)
            binding.nameText.text = data.playerInfo?.playerName
            // A new listener is set on every bind; it looks up playerId at tap time and skips the
            // callback when playerInfo or playerId is null.
            binding.avatarView.setOnClickListener {
                data.playerInfo?.playerId?.let { uid ->
                    listener.onAvatarClick(uid)
                }
            }
            // The three badge checks are independent; icons containing both SURVIVE and
            // FIRST_BLOOD types shows those two badges and hides the fighter badge.
            if (data.result.icons.contains(SurviveHonorIconType.SURVIVE.type)) {
                binding.survivalImage.setVisible()
            } else {
                binding.survivalImage.setGone()
            }
            if (data.result.icons.contains(SurviveHonorIconType.FIGHTER.type)) {
                binding.fighterImage.setVisible()
            } else {
                binding.fighterImage.setGone()
            }
            if (data.result.icons.contains(SurviveHonorIconType.FIRST_BLOOD.type)) {
                binding.firstBloodImage.setVisible()
            } else {
                binding.firstBloodImage.setGone()
            }

            // The coin block appears only for a positive amount; coin 0 hides it, while coin 40
            // shows "40".
            if (data.result.coin > 0L) {
                binding.coinsLayout.setVisible()
                binding.coinsCountText.text = data.result.coin.toString()
            } else {
                binding.coinsLayout.setGone()
            }
            binding.killerText.text = data.result.kills.toString()
            // The follow button is never shown for the current user's own entry
            if (data.playerInfo?.playerId == AccountModule.getUid()) {
                binding.followButton.setGone()
            } else {
                // Comparing with false means that true, and also null if the field allows it, both
                // reach the hide branch.
                if (data.followed == false) {
                    binding.followButton.setVisible()
                    // Tapping only calls onFollowClick with playerId; the button's visibility
                    // changes only when bindResult runs again.
                    binding.followButton.setOnClickListener {
                        data.playerInfo?.playerId?.let { uid ->
                            listener.onFollowClick(uid)
                        }
                    }
                } else {
                    binding.followButton.setGone()
                }
            }
        }
    }
}
