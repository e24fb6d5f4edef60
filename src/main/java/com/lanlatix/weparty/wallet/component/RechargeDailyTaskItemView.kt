/*
 * Renders one daily recharge task item in a row: the coin amount, a node icon or gift animation,
 * the reward packages and a "receive" label, styled according to the task's reward status. The
 * host calls bindRewardItem to fill and style the item, and may call startAnimations to play its
 * attention effect. Both animators are held in fields so that a new call to startAnimations and
 * detaching from the window can cancel the run still in progress. The gift asset is loaded only
 * for the current task and is parked on its first frame until startAnimations plays it.
 */
package com.lanlatix.weparty.wallet.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import com.lanlatix.weparty.commonui.util.formatCompact
import com.lanlatix.weparty.module.operation.activity.ProgressRewardInfo
import com.lanlatix.weparty.module.operation.activity.RewardPackage
import com.lanlatix.weparty.module.operation.activity.RewardStatus
import com.lanlatix.weparty.wallet.R
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.RequestLogger

import app.binding.wallet.RechargeDailyItemBinding

import svga.entity.SvgaInfo

import activity.intToFloat
import activity.intToInt
import activity.setGone
import activity.setInvisible
import activity.setVisible

import app.util.resource.ResourceUtil

class RechargeDailyTaskItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach set to true, so the layout's views become children of this LinearLayout
     * as soon as it is built.
     */
    private val binding = RechargeDailyItemBinding.inflate(LayoutInflater.from(context), this, true)
    private var scaleAnimatorSet: AnimatorSet? = null
    private var shakeAnimator: ObjectAnimator? = null

    /**
     * 播放提示动效：礼物图标动画、充值数字上下抖动以及整体缩放。
     */
    fun startAnimations() {
        // The gift only plays when bindRewardItem has made it visible, which happens only for the
        // current task.
        if (binding.taskGift.isVisible) binding.taskGift.startAnimation()
        // Cancelling first fires onAnimationCancel below, which resets translationY to 0, so a
        // restart always begins from rest.
        shakeAnimator?.cancel()

        // 垂直抖动动画：上下小幅振动
        shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.tvRechargeCount,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, (-4).intToFloat(), 4.intToFloat(), 0f)
        ).apply {
            duration = 1300
            interpolator = AccelerateDecelerateInterpolator()
            start()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.tvRechargeCount.translationY = 0f // 动画结束后复位
                }
                override fun onAnimationCancel(animation: Animator) {
                    binding.tvRechargeCount.translationY = 0f
                }
            })
        }

        // 整体缩放效果（放大后缩小）
        scaleAnimatorSet?.cancel()
        scaleAnimatorSet = AnimatorSet().apply {
            // 第一阶段：放大到 120%
            val scaleUp = ObjectAnimator.ofPropertyValuesHolder(
                this@RechargeDailyTaskItemView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f)
            ).apply {
                duration = 300
            }

            // 第二阶段：缩小回原始大小
            val scaleDown = ObjectAnimator.ofPropertyValuesHolder(
                this@RechargeDailyTaskItemView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f, 1f)
            ).apply {
                duration = 1000
            }
            playSequentially(scaleUp, scaleDown)
            start()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Both end and cancel force the scale back to 1, so an interrupted run cannot
                    // leave the item enlarged.
                    this@RechargeDailyTaskItemView.scaleX = 1f // 复位
                    this@RechargeDailyTaskItemView.scaleY = 1f
                }
                override fun onAnimationCancel(animation: Animator) {
                    this@RechargeDailyTaskItemView.scaleX = 1f
                    this@RechargeDailyTaskItemView.scaleY = 1f
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindRewardItem(rewardItem: ProgressRewardInfo, isCurrentTask: Boolean, rechargeMinLimit: Long?) {
        showRewardPackages(rewardItem.rewardPackage, rewardItem.rewardStatus)
        if (isCurrentTask) {
            // The current task shows progress as "minimum/target". A null rechargeMinLimit falls
            // back to 100, giving formatCompact(100) + "/" + formatCompact(chargeCoinNum).
            binding.tvRechargeCount.text = "${formatCompact(rechargeMinLimit ?: 100)}/${formatCompact(rewardItem.chargeCoinNum)}"
            binding.taskNode.setInvisible()
            binding.taskGift.setVisible()
            binding.taskGift.setAsset(
                "common_recharge_daily_task_gift.svga", logger = object : RequestLogger {
                    override fun logStart(requestId: String?) {
                        super.logStart(requestId)
                    }

                    override fun logCancel(requestId: String?) {
                        super.logCancel(requestId)
                    }

                    override fun logFinish(
                        requestId: String?, finish: SvgaInfo?
                    ) {
                        super.logFinish(requestId, finish)
                        // Once the asset has loaded, the view is stepped to frame 0 with false,
                        // which holds the gift on its first frame until startAnimations calls
                        // startAnimation.
                        binding.taskGift.stepToFrame(0, false)
                    }

                    override fun logEvent(
                        requestId: String?, event: SvgaInfo?
                    ) {
                        super.logEvent(requestId, event)
                    }

                    override fun logError(requestId: String?, throwable: Throwable?) {
                        super.logError(requestId, throwable)
                    }
                }
            )
        } else {
            // Other tasks show only the target amount, with the node icon in place of the gift.
            binding.tvRechargeCount.text = formatCompact(rewardItem.chargeCoinNum)
            binding.taskNode.setVisible()
            binding.taskGift.setGone()
        }
        // Status codes that fromStatus maps to none of these three cases fall into else and leave
        // the node image, background, text style and receive label as an earlier bind left them.
        when (RewardStatus.fromStatus(rewardItem.rewardStatus)) {
            RewardStatus.N0 -> {
                binding.taskNode.setImageDrawable(ResourceUtil.getDrawable(R.drawable.wallet_recharge_daily_item_no))
                binding.tvReceive.setGone()
                // Both arms set the same 48-high container with margins 9, 6 and 6. They differ
                // only in background: the current task gets the "taken" background, and the others
                // get the "no" background.
                if (isCurrentTask) {
                    binding.rewardContainer.background = ResourceUtil.getDrawable(R.drawable.wallet_recharge_daily_reward_item_bg_taken)
                    binding.rewardContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        height = 48.intToInt()
                        topMargin = 9.intToInt()
                        marginStart = 6.intToInt()
                        marginEnd = 6.intToInt()
                    }
                } else {
                    binding.rewardContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        height = 48.intToInt()
                        topMargin = 9.intToInt()
                        marginStart = 6.intToInt()
                        marginEnd = 6.intToInt()
                    }
                    binding.rewardContainer.background = ResourceUtil.getDrawable(R.drawable.wallet_recharge_daily_reward_item_bg_no)
                }
            }
            // A claimable reward is emphasised with a bold count and a taller container, 59 high
            // with top margin 3 instead of 48 and 9, and it is the only status that shows the
            // receive label.
            RewardStatus.AVAILABLE -> {
                binding.taskNode.setImageDrawable(ResourceUtil.getDrawable(R.drawable.wallet_recharge_daily_item_taken))
                binding.rewardContainer.background = ResourceUtil.getDrawable(R.drawable.wallet_recharge_daily_reward_item_bg_available)
                binding.tvRechargeCount.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.tvRechargeCount.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFF6623))
                binding.rewardContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = 59.intToInt()
                    topMargin = 3.intToInt()
                }
                binding.tvReceive.setVisible()
            }
            RewardStatus.TAKEN -> {
                binding.taskNode.setImageDrawable(ResourceUtil.getDrawable(R.drawable.wallet_recharge_daily_item_taken))
                binding.rewardContainer.background = ResourceUtil.getDrawable(R.drawable.wallet_recharge_daily_reward_item_bg_no)
                // The typeface and colour are set back explicitly here, because this view may
                // previously have been bound as AVAILABLE and still carry the bold style and its
                // colour.
                binding.tvRechargeCount.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.tvRechargeCount.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFD77F05))
                binding.rewardContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = 48.intToInt()
                    topMargin = 9.intToInt()
                }
                binding.tvReceive.setGone()
            }
            else -> Unit
        }
    }

    /**
     * Rebuilds the reward row from scratch on every bind, passing the same status to each child. A
     * null or empty list leaves the container empty.
     */
    private fun showRewardPackages(rewardPackages: List<RewardPackage>?, status: Int) {
        // Views from the previous bind are removed first, so rebinding never adds the same
        // packages twice.
        binding.rewardContainer.removeAllViews()
        rewardPackages?.forEachIndexed { index, rewardPackage ->
            val itemView = RechargeDailyRewardItemView(context).apply {
                bindReward(rewardPackage, status)
            }
            binding.rewardContainer.addView(itemView, index)
            // Every package after the first gets a negative start margin of (-6).intToInt(), so
            // neighbouring reward views overlap slightly.
            if (index > 0) {
                itemView.updateLayoutParams<LinearLayout.LayoutParams> {
                    marginStart = (-6).intToInt()
                }
            }
        }
    }

    /**
     * Cancelling here also runs the cancel listeners, so the item is back at normal scale and
     * position if it is attached to a window again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 离开窗口时取消动画
        scaleAnimatorSet?.cancel()
        shakeAnimator?.cancel()
    }

    companion object
}
