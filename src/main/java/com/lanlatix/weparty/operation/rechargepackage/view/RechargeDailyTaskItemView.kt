/*
 * Renders one daily recharge milestone: the coin amount to reach, the reward packages it grants,
 * and a look picked by its reward status. bindRewardInfo rebuilds the reward row and stops any
 * running animation before setting icons, colors and backgrounds for the status. Only AVAILABLE
 * starts the endless light rotation and the looping reward pulse. stopAnimations also resets
 * rotation and scale, and it runs again when the view is detached from the window.
 */
package com.lanlatix.weparty.operation.rechargepackage.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import activity.setGone
import activity.setVisible
import app.ui.binding.RechargeDailyItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.module.operation.activity.ProgressRewardInfo
import com.lanlatix.weparty.module.operation.activity.RewardPackage
import com.lanlatix.weparty.module.operation.activity.RewardStatus
import com.lanlatix.weparty.operation.R

class RechargeDailyTaskItemView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: RechargeDailyItemBinding =
        RechargeDailyItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kept so stopAnimations can cancel them; each startAnimations call replaces both references.
     */
    private var rotateAnimator: ObjectAnimator? = null
    private var pulseAnimator: AnimatorSet? = null

    /**
     * Builds fresh animators on every call, so the old ones must be stopped first; bindRewardInfo
     * calls stopAnimations before any branch can start new ones.
     */
    private fun startAnimations(viewLight: View, ivReward: View) {
        rotateAnimator =
            ObjectAnimator.ofFloat(viewLight, View.ROTATION, 0f, 360f).apply {
                // One full turn every 8 seconds, repeated forever at constant speed.
                duration = 8000L
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }

        // Grow from 1x to 1.2x in 1 s, then shrink back in 1 s, giving a 2 s pulse per cycle.
        val scaleX1 = ObjectAnimator.ofFloat(ivReward, View.SCALE_X, 1f, 1.2f)
        val scaleY1 = ObjectAnimator.ofFloat(ivReward, View.SCALE_Y, 1f, 1.2f)
        val scaleX2 = ObjectAnimator.ofFloat(ivReward, View.SCALE_X, 1.2f, 1f)
        val scaleY2 = ObjectAnimator.ofFloat(ivReward, View.SCALE_Y, 1.2f, 1f)

        scaleX1.duration = 1000L
        scaleY1.duration = 1000L
        scaleX2.duration = 1000L
        scaleY2.duration = 1000L

        val set1 = AnimatorSet().apply { playTogether(scaleX1, scaleY1) }
        val set2 = AnimatorSet().apply { playTogether(scaleX2, scaleY2) }
        // The outer set has no repeat count, so AnimatorLoopListener restarts it each time it ends
        // to keep the pulse going.
        pulseAnimator = AnimatorSet().apply {
            playSequentially(set1, set2)
            addListener(AnimatorLoopListener(this))
        }

        viewLight.visibility = View.VISIBLE
        rotateAnimator?.start()
        pulseAnimator?.start()
    }

    private fun stopAnimations() {
        // Listeners are removed before cancel because cancel also reports onAnimationEnd, which
        // would make AnimatorLoopListener start the set again.
        pulseAnimator?.apply {
            removeAllListeners()
            cancel()
            childAnimations?.forEach {
                it.cancel()
            }
        }
        rotateAnimator?.apply {
            removeAllListeners()
            cancel()
        }

        // A cancelled animator leaves the property at its mid-animation value, so light rotation
        // and reward scale are put back by hand.
        binding.viewLight.rotation = 0f
        binding.ivReward.scaleX = 1f
        binding.ivReward.scaleY = 1f
    }

    // Restarts the set when it ends so the pulse loops
    private class AnimatorLoopListener(private val animatorSet: AnimatorSet) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animatorSet.start()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindRewardInfo(rewardItem: ProgressRewardInfo) {
        // The reward row is rebuilt and animations are stopped before the status branches, so
        // every branch starts from rest scale and rotation.
        renderRewardPackages(rewardItem.rewardPackage)
        stopAnimations()
        binding.tvRechargeCount.text = CharSequenceUtil.formatNumber(rewardItem.chargeCoinNum)
        // Codes that map to none of the three cases fall into the empty else and keep the styling
        // from the previous bind.
        when (RewardStatus.fromStatus(rewardItem.rewardStatus)) {
            // Not-yet-reached look: "no" node and box icons, received label and light hidden,
            // muted count color.
            RewardStatus.N0 -> {
                binding.taskNode.setImageDrawable(
                    ResourceUtil.getDrawable(
                        R.drawable.operation_recharge_daily_item_no
                    )
                )
                binding.ivReward.setBackgroundResource(R.drawable.operation_recharge_daily_item_box_ic_no)
                binding.tvReceived.setGone()
                binding.viewLight.setGone()
                binding.ivReward.rotation = 0f
                binding.tvRechargeCount.setTextColor(
                    ResourceUtil.getColorByRes(
                        com.lanlatix.weparty.R.color.color_FFDFAA5F
                    )
                )
                binding.rewardContainer.background = ResourceUtil.getDrawable(
                    R.drawable.operation_recharge_daily_reward_item_bg_no
                )
            }

            // The only status that shows the light and the received label and starts the
            // animations.
            RewardStatus.AVAILABLE -> {
                binding.taskNode.setImageDrawable(
                    ResourceUtil.getDrawable(
                        R.drawable.operation_recharge_daily_item_taken
                    )
                )
                binding.ivReward.setBackgroundResource(R.drawable.operation_recharge_daily_item_box_ic_taken)
                binding.tvReceived.setVisible()
                binding.viewLight.setVisible()
                // The tilt is set before the pulse starts; the pulse only animates scale, so the
                // -10 degree tilt stays.
                binding.ivReward.rotation = -10f
                startAnimations(binding.viewLight, binding.ivReward)
                binding.tvRechargeCount.setTextColor(
                    ResourceUtil.getColorByRes(
                        com.lanlatix.weparty.R.color.color_FFFFE6AB
                    )
                )
                binding.rewardContainer.background =
                    ResourceUtil.getDrawable(R.drawable.operation_recharge_daily_reward_item_bg_available)

            }

            // Uses the same node and box icons as AVAILABLE but the muted color and background of
            // N0, with no light, label or tilt.
            RewardStatus.TAKEN -> {
                binding.taskNode.setImageDrawable(
                    ResourceUtil.getDrawable(
                        R.drawable.operation_recharge_daily_item_taken
                    )
                )
                binding.ivReward.setBackgroundResource(R.drawable.operation_recharge_daily_item_box_ic_taken)
                binding.tvReceived.setGone()
                binding.tvRechargeCount.setTextColor(
                    ResourceUtil.getColorByRes(
                        com.lanlatix.weparty.R.color.color_FFDFAA5F
                    )
                )
                binding.viewLight.setGone()
                binding.ivReward.rotation = 0f
                binding.rewardContainer.background = ResourceUtil.getDrawable(
                    R.drawable.operation_recharge_daily_reward_item_bg_no
                )
            }

            else -> {}
        }
    }

    /**
     * Clears the container first so a rebind never duplicates items; a null or empty list leaves
     * it empty. For three packages, three item views are added at indices 0, 1 and 2 in list
     * order.
     */
    private fun renderRewardPackages(rewardList: List<RewardPackage>?) {
        binding.rewardContainer.removeAllViews()

        if (!rewardList.isNullOrEmpty()) {
            rewardList.forEachIndexed { index, reward ->
                val itemView = RechargeDailyRewardItemView(context).apply {
                    this.bindReward(reward)
                }
                binding.rewardContainer.addView(itemView, index)
            }
        }
    }


    /**
     * Stops the endless rotation and the self-restarting pulse when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimations()
    }
}
