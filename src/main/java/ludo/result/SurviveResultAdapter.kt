/*
 * Fills one row of a survival-mode ludo result list: the binder inflates a
 * LudoGameResultSurvival3Binding for each row, and the inner holder fills it from a
 * LudoSurvivalRank3Result. Win or loss picks the background, the coin badge art and the
 * follow-button art. The honor icon set toggles three badges, and the coin and kill counts fill
 * text. Avatar and follow taps pass the player id to the shared ResultActionListener. Holders are
 * recycled, so each view whose visibility depends on the data is set in both the shown and hidden
 * branches, and no state carries over from an earlier row.
 */
package ludo.result

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.ludo.databinding.LudoGameResultSurvival3Binding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.gamehub.ludo.R
import com.lanlatix.weparty.ludo.data.LudoSurvivalRank3Result
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.gamehub.ludo.data.SurviveHonorIconType

class SurviveResultAdapter(
    val listener: ResultActionListener
) : MultiTypeItemBinder<LudoSurvivalRank3Result, SurviveResultAdapter.SurviveResultHolder>() {
    override fun onBindViewHolder(
        holder: SurviveResultHolder,
        item: LudoSurvivalRank3Result
    ) {
        holder.bindResult(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SurviveResultHolder {
        // Passing false for attachToParent leaves adding the row view to the RecyclerView itself.
        val binding = LudoGameResultSurvival3Binding.inflate(inflater, parent, false)
        return SurviveResultHolder(binding)
    }

    /**
     * Declared inner so the click handlers below can reach the enclosing binder's listener.
     */
    inner class SurviveResultHolder(binding: LudoGameResultSurvival3Binding) :
        BindingViewHolder<LudoGameResultSurvival3Binding>(binding) {
        fun bindResult(result: LudoSurvivalRank3Result) {
            if (result.result.isWin) {
                binding.backgroundImage.setImageResource(R.drawable.ludo_game_result_survival_win_bg)
                binding.coinsCountText.setBackgroundResource(R.drawable.ludo_game_result_reward_item_bg)
                // The follow icons come from a different R class than the survival backgrounds
                // above.
                binding.followButton.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_orange_follow_ic)
            } else {
                binding.backgroundImage.setImageResource(R.drawable.ludo_game_result_survival_lost_bg)
                binding.coinsCountText.setBackgroundResource(R.drawable.ludo_game_result_reward_item_lose_survival_bg)
                binding.followButton.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_green_follow_ic)
            }

            binding.avatarView.run {
                // With a null playerInfo, both the avatar url and the name text are set to null.
                setImageUrl(result.playerInfo?.avatarUrl)
                binding.nameText.text = result.playerInfo?.playerName
                setOnClickListener {
                    // The id is read from the captured result when the tap happens, and a null id
                    // drops the tap.
                    val playerId = result.playerInfo?.playerId;
                    if (playerId != null) {
                        listener.onAvatarClick(playerId)
                    }
                }
            }

            binding.run {
                // Each badge shows only when its SurviveHonorIconType value is in icons; for
                // example, icons holding only FIGHTER's type shows fighterImage and hides the
                // other two.
                if (result.result.icons.contains(SurviveHonorIconType.SURVIVE.type)) {
                    survivalImage.setVisible()
                } else {
                    survivalImage.setGone()
                }
                if (result.result.icons.contains(SurviveHonorIconType.FIGHTER.type)) {
                    fighterImage.setVisible()
                } else {
                    fighterImage.setGone()
                }
                if (result.result.icons.contains(SurviveHonorIconType.FIRST_BLOOD.type)) {
                    firstBloodImage.setVisible()
                } else {
                    firstBloodImage.setGone()
                }
            }

            binding.run {
                // A coin of zero or less hides the badge and leaves its text untouched; a coin of
                // 30 shows the text "30".
                if (result.result.coin > 0) {
                    coinsLayout.setVisible()
                    coinsCountText.text = result.result.coin.toString()
                } else {
                    coinsLayout.setGone()
                }
            }

            binding.killerText.text = result.result.kills.toString()

            binding.run {
                // The viewer's own row never offers follow.
                if (result.playerInfo?.playerId == AccountModule.getUid()) {
                    followButton.setGone()
                } else {
                    // Both null and true hide the button; only an explicit false shows it and
                    // wires the tap.
                    if (result.followed != null && result.followed == false) {
                        followButton.setVisible()
                        followButton.setOnClickListener {
                            val playerId = result.playerInfo?.playerId;
                            if (playerId != null) {
                                listener.onFollowClick(playerId)
                            }
                        }
                    } else {
                        followButton.setGone()
                    }
                }
            }
        }
    }
}
