/*
 * Linear layout that shows one reward package: its image, loaded from the package's resource URL,
 * and its count description. RechargeDailyTaskItemView creates one of these for each reward in a
 * milestone.
 */
package com.lanlatix.weparty.operation.rechargepackage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.OperationRechargeDailyRewardItemBinding
import com.lanlatix.weparty.module.operation.activity.RewardPackage

class RechargeDailyRewardItemView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view at construction, so bindReward can be called as soon as
     * the view exists.
     */
    private val binding: OperationRechargeDailyRewardItemBinding =
        OperationRechargeDailyRewardItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each call replaces both the image URL and the text, so the view can be rebound.
     */
    fun bindReward(rewardItem: RewardPackage) {
        binding.reward.setImageUrl(rewardItem.rewardResourceUrl)
        binding.rewardText.text = rewardItem.countDesc
    }
}
