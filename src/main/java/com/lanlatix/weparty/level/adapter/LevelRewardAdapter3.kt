/*
 * Shows one row per level upgrade reward: a level label, an action area driven by the reward's
 * status, a promotion text and an optional count. RewardViewHolder.bind does all of it. An unused
 * reward invites the user to add one and reports taps to the RewardDetailListener. A used reward
 * shows its resource and opens the linked user profile. Any other status shows a dimmed locked
 * state with no tap action.
 */
package com.lanlatix.weparty.level.adapter

import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.level.LevelUpgradeLevelItem
import app.level.binding.LevelUpgradeItemBinding
import app.level.callback.RewardDetailListener
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.data.UsableRewardStatus

class LevelRewardAdapter3(private val showCount: Boolean = true, private val clickListener: RewardDetailListener) : MultiTypeItemBinder<LevelUpgradeLevelItem, LevelRewardAdapter3.RewardViewHolder>() {

    override fun onBindViewHolder(holder: RewardViewHolder, item: LevelUpgradeLevelItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardViewHolder {
        return RewardViewHolder(LevelUpgradeItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Declared inner so that bind can read showCount from the enclosing adapter.
     */
    inner class RewardViewHolder(binding: LevelUpgradeItemBinding) : BindingViewHolder<LevelUpgradeItemBinding>(binding) {
        fun bind(item: LevelUpgradeLevelItem) {
            binding.levelText.text = ResourceUtil.getString(R.string.level_level_num, item.level.toString())

            // Holders are recycled, so every branch sets the upgraded label, the text alpha and
            // the click listener again; otherwise a row could keep the state of the item bound
            // before it.
            when (UsableRewardStatus.findByStatus(item.reward.status)) {
                UsableRewardStatus.UnUsed -> {
                    binding.opIcon.setActualImageResource(R.drawable.level_upgrade_add)
                    binding.opText.text = ResourceUtil.getString(R.string.level_level_go_add)
                    binding.upgradedText.setGone()
                    binding.opText.alpha = 1.0f
                    binding.opIcon.setOnClickListener {
                        onUpgradeClick(this@LevelRewardAdapter3, item, it)
                    }
                }
                UsableRewardStatus.Used -> {
                    binding.opIcon.setImageUrl(item.reward.rewardResourceUrl)
                    binding.opText.text = item.reward.rewardResourceName
                    binding.upgradedText.setVisible()
                    binding.opText.alpha = 1.0f
                    binding.opIcon.setOnClickListener {
                        openUserProfile(item, it)
                    }
                }
                else -> {
                    binding.opIcon.setActualImageResource(R.drawable.level_upgrade_locked)
                    binding.opText.text = ResourceUtil.getString(R.string.level_level_unlocked)
                    binding.upgradedText.setGone()
                    binding.opText.alpha = 0.5f
                    // Clearing the listener stops a recycled locked row from still reacting to
                    // taps meant for an earlier item.
                    binding.opIcon.setOnClickListener(null)
                }
            }

            binding.promotionDescText.text = ResourceUtil.getString(R.string.level_upgrade_level_change, item.reward.rewardResourceId)
            // showCount defaults to true; with a count of 3 the label reads x3.
            if (showCount) {
                binding.countText.text = "x${item.count}"
                binding.countText.setVisible()
            } else {
                binding.countText.setGone()
            }
        }

        private fun openUserProfile(item: LevelUpgradeLevelItem, it: View) {
            // Uses the foreground activity rather than the tapped view; when there is no current
            // activity, the tap is dropped.
            val activity = AppUtil.currentActivity() ?: return
            // The reward's jumpId is passed as extra_uid to the user profile route.
            Router.instance.createRequest(activity, "/userProfile")
                .withLong("extra_uid", item.reward.jumpId)
                .navigate()
        }

        private fun onUpgradeClick(adapter: LevelRewardAdapter3, item: LevelUpgradeLevelItem, it: View) {
            // The tapped reward goes unchanged to the listener given in the adapter's constructor.
            adapter.clickListener.onRewardDetail(item.reward)
        }
    }
}
