/*
 * Renders one survival-mode Ludo result row for each LudoSurvivalRank1Result in a multi-type list.
 * onCreateViewHolder inflates the row binding, and onBindViewHolder passes each item to
 * SurvivalResultViewHolder.bind. bind sets the win or lose styling, the avatar and name, three
 * honor badges, the coin reward, the kill count and the follow button. Avatar and follow taps are
 * passed as player ids to the ResultActionListener given at construction. The follow and coin
 * rules match the ones used for the ranked result row.
 */
package ludo.result

import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ludo.databinding.LudoGameResultSurvival1Binding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.gamehub.ludo.R
import com.lanlatix.weparty.ludo.data.LudoSurvivalRank1Result
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.gamehub.ludo.data.SurviveHonorIconType

internal class SurvivalResultAdapter(
    val listener:ResultActionListener
) : MultiTypeItemBinder<LudoSurvivalRank1Result, SurvivalResultAdapter.SurvivalResultViewHolder>() {

    override fun onBindViewHolder(holder: SurvivalResultViewHolder, item: LudoSurvivalRank1Result) {
        holder.bind(item)
    }



    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SurvivalResultViewHolder {
        val binding = LudoGameResultSurvival1Binding.inflate(inflater, parent, false)
        return SurvivalResultViewHolder(binding)
    }

    /**
     * Declared inner so the click lambdas in bind can reach the adapter's listener.
     */
    inner class SurvivalResultViewHolder(binding:LudoGameResultSurvival1Binding) :
        BindingViewHolder<LudoGameResultSurvival1Binding>(binding) {

        fun bind(result: LudoSurvivalRank1Result) {
            // The result changes the background image, the coin text background and the follow
            // icon colour. Both branches set all three, so a recycled holder does not keep the
            // previous row's style.
            if (result.result.isWin) {
                binding.ivBg.setImageResource(R.drawable.ludo_game_result_survival_win_bg)
                binding.tvCoinsCount.setBackgroundResource(R.drawable.ludo_game_result_reward_item_bg)
                binding.btnFollow.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_orange_follow_ic)
            } else {
                binding.ivBg.setImageResource(R.drawable.ludo_game_result_survival_lost_bg)
                binding.tvCoinsCount.setBackgroundResource(R.drawable.ludo_game_result_reward_item_lose_survival_bg)
                binding.btnFollow.setImageResource(com.lanlatix.weparty.R.drawable.zalvovo_green_follow_ic)
            }
            binding.ivAvatar.setImageUrl(result.playerInfo?.avatarUrl)
            binding.tvName.text = result.playerInfo?.playerName
            // playerInfo is read when the tap happens, so a row without player info ignores avatar
            // taps.
            binding.ivAvatar.setOnClickListener {
                result.playerInfo?.let { info ->
                    listener.onAvatarClick(info.playerId)
                }
            }

            // Each badge is tested on its own by looking for its type value in result.icons, so a
            // row can show none, some or all three badges. For example, icons holding only
            // FIGHTER's type shows the fighter badge and hides the other two.
            if (result.result.icons.contains(SurviveHonorIconType.SURVIVE.type)) {
                binding.ivSurvival.setVisible()
            } else {
                binding.ivSurvival.setGone()
            }
            if (result.result.icons.contains(SurviveHonorIconType.FIGHTER.type)) {
                binding.ivFighter.setVisible()
            } else {
                binding.ivFighter.setGone()
            }
            if (result.result.icons.contains(SurviveHonorIconType.FIRST_BLOOD.type)) {
                binding.ivFirstBlood.setVisible()
            } else {
                binding.ivFirstBlood.setGone()
            }

            // The reward appears only when the coin count is positive. For example, coin 30 shows
            // "30", while 0 hides the coin layout.
            if (result.result.coin > 0L) {
                binding.clCoins.setVisible()
                binding.tvCoinsCount.text = result.result.coin.toString()
            } else {
                binding.clCoins.setGone()
            }
            // The kill count is always written, so zero kills shows "0".
            binding.tvKiller.text = result.result.kills.toString()
            // The signed-in user's own row hides the follow button. Otherwise it is shown only
            // when followed is exactly false, and followed true or null hides it.
            if (result.playerInfo?.playerId == AccountModule.getUid()) {
                // 隐藏“+关注”按钮
                binding.btnFollow.setGone()
            } else if (result.followed != null && !result.followed!!) {
                // 显示“+关注”按钮
                binding.btnFollow.setVisible()
                // The tap reports the player's id only when playerInfo is present.
                binding.btnFollow.setOnClickListener {
                    result.playerInfo?.let { info ->
                        listener.onFollowClick(info.playerId)
                    }
                }
            } else {
                // 隐藏“+关注”按钮
                binding.btnFollow.setGone()
            }
        }
    }

}
