/*
 * Shows one reward in the daily recharge list: its image, its amount in compact form, and a light
 * behind it. The light spins only while the reward's status is AVAILABLE. bindReward starts or
 * cancels that rotation through the rotateAnimator field.
 */
package com.lanlatix.weparty.wallet.component

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import activity.setVisible
import activity.setGone
import app.binding.wallet.RechargeDailyRewardItemBinding
import com.lanlatix.weparty.commonui.util.formatCompact
import com.lanlatix.weparty.module.operation.activity.RewardPackage
import com.lanlatix.weparty.module.operation.activity.RewardStatus

internal class RechargeDailyRewardItemView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding = RechargeDailyRewardItemBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private var rotateAnimator: ObjectAnimator? = null

    /**
     * One full turn takes 8 s and repeats without end. The linear interpolator keeps the speed
     * constant.
     */
    private fun startRotation(target: View) {
        rotateAnimator =
            ObjectAnimator.ofFloat(target, View.ROTATION, 0f, 360f).apply {
                duration = 8000
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }

        rotateAnimator?.start()
    }

    fun bindReward(rewardItem: RewardPackage, status: Int) {
        binding.ivReward.setImageUrl(rewardItem.rewardResourceUrl)

        // Formats rewardNum in compact form through formatCompact.
        binding.tvReward.text = formatCompact(rewardItem.rewardNum)

        // An AVAILABLE status shows the light and spins it. Any other status hides the light and
        // cancels the current animator, if there is one.
        if (status == RewardStatus.AVAILABLE.status) {
            binding.viewLight.setVisible()
            startRotation(binding.viewLight)
        } else {
            binding.viewLight.setGone()
            rotateAnimator?.cancel()
        }
    }
}
