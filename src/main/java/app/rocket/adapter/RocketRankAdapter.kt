/*
 * Renders one ranking row per RewardDetailItem: an avatar, a coloured user name, an optional rank
 * label and a strip of reward cells built on the fly. The avatar click handler is attached once
 * per holder in init and reads currentItem. Because bindData replaces currentItem on every bind, a
 * recycled holder reports the uid of the row it currently shows.
 */
package app.rocket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.intToInt as intToDp
import activity.setGone as gone
import activity.setVisible as visible
import androidx.constraintlayout.widget.ConstraintLayout
import app.game.binding.RocketRewardItemDetailBinding
import app.game.binding.RocketRewardUserDetailBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.game.rocket.viewmodel.RewardDetailItem
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import rocket.ui.UserClickListener
import rocket.util.getRankLabel

class RocketRankAdapter(val listener: UserClickListener) : MultiTypeItemBinder<RewardDetailItem, RocketRankAdapter.RankViewHolder>() {

    override fun onBindViewHolder(holder: RankViewHolder, item: RewardDetailItem) {
        holder.bindData(item)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RankViewHolder {
        val binding = RocketRewardUserDetailBinding.inflate(layoutInflater, parent, false)
        return RankViewHolder(binding)
    }

    inner class RankViewHolder(binding: RocketRewardUserDetailBinding) : BindingViewHolder<RocketRewardUserDetailBinding>(binding) {
        /**
         * This is null until the first bind, so a tap before any bind does nothing.
         */
        private var currentItem: RewardDetailItem? = null

        init {
            binding.avatar.setOnClickListener {
                currentItem?.data?.let { data -> listener.clickUser(data.uid) }
            }
        }

        private fun addRewardView(data: RewardDetailData) {
            val rewardView = RocketRewardItemDetailBinding.inflate(
                LayoutInflater.from(binding.root.context),
                binding.rewardsLayout,
                false
            )
            // Each reward cell gets a width of 55 passed through intToDp and a wrap-content
            // height, wrapped as ConstraintLayout params for rewardsLayout.
            val params = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams(
                    55.intToDp(),
                    ViewGroup.LayoutParams.WRAP_CONTENT

                )
            )
            rewardView.rootView.layoutParams = params
            rewardView.rewardIcon.setImageUrl(data.rewardResourceUrl)
            rewardView.rewardText.text = data.getCountDesc()
            binding.rewardsLayout.addView(rewardView.rootView)
        }

        fun bindData(data: RewardDetailItem) {
            currentItem = data
            binding.avatar.setImageUrl(data.data.avatar)
            binding.userName.setNameWithColor(data.data.toUserInfo())
            // Clearing must come before the rewards loop. Otherwise a recycled holder would keep
            // the previous row's reward views and append the new ones after them.
            binding.rewardsLayout.removeAllViews()
            // Only the top three ranks show a rank label.
            if (data.data.rank <=3){
                binding.rankText.visible()
                binding.rankText.text = getRankLabel(data.data.rank)
            }
            else{
                // Ranks of 4 or more hide the label, so a reused holder that showed a label for
                // rank 1 does not carry it over.
                binding.rankText.gone()
            }
            // An empty rewards list leaves the strip empty.
            data.data.rewards.forEach {
                addRewardView(it)
            }
        }
    }
}
