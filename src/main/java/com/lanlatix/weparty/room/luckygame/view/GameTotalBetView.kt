/*
 * Displays a lucky-game total: either the summed bets for the current round or the round's win
 * amount after a draw. updateFromDashboard and resetToChooseBet show the bet state, and
 * showLotteryResult shows the win state; all three go through setBetState to set the label,
 * formatted amount, stroke color and background. roundNum is set by showLotteryResult. It stops
 * dashboard updates for the same round from overwriting the result until a later round arrives or
 * resetToChooseBet clears it. The win state also starts a flip animation with a coin sound,
 * followed by an enlarging, fading copy of the amount.
 */
package com.lanlatix.weparty.room.luckygame.view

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
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.GameTotalBetBinding
import app.room.notify.RoomDashboardInfo
import app.util.resource.ResourceUtil
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.room.data.RoomLotteryResultInfo
import com.lanlatix.weparty.room.R
import java.util.Locale

/**
 * 游戏下注总额View
 * 统一处理下注总额、动画和金币音效
 */
class GameTotalBetView @JvmOverloads constructor(
    context: Context,
    atts: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, atts, defStyle) {
    private val binding = GameTotalBetBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Round of the last shown lottery result, or null while the bet state may be refreshed freely.
     */
    private var roundNum: Int? = null

    init {
        background = ResourceUtil.getDrawable(R.drawable.game_total_bet_bg)
    }

    fun updateFromDashboard(dashboard: RoomDashboardInfo) {
        // 同一轮次不重复刷新
        roundNum?.let {
            // A dashboard for the round whose result is shown is dropped, so the win total stays
            // on screen.
            if (dashboard.currRoundNum == it)
                return
        }

        // 新一轮开始, 清除记录的轮次
        roundNum?.let {
            // A later round clears the marker and goes on to show its bets; an earlier round
            // number also goes on but leaves the marker as it is.
            if (dashboard.currRoundNum > it) {
                roundNum = null
            }
        }

        // 汇总dashboard中的下注金额
        val option2Amount = dashboard.option2Amount.values.sum()

        // Bets of every option are summed into one total, so options holding 200 and 300 show as
        // 500.
        setBetState(
            label = ResourceUtil.getString(R.string.room_lucky_game_choose_bet),
            colorRes = com.lanlatix.weparty.R.color.color_315D38,
            amount = option2Amount,
            backgroundRes = R.drawable.game_total_bet_bg
        )
    }

    fun setBetState(
        label: String,
        @ColorRes colorRes: Int,
        amount: Long,
        @DrawableRes backgroundRes: Int
    ) {
        binding.betLabel.text = label
        binding.totalAmount.text = formatAmount(amount)
        binding.totalAmount.strokeColor = ResourceUtil.getColorByRes(colorRes)
        background = ResourceUtil.getDrawable(backgroundRes)
    }

    fun showLotteryResult(result: RoomLotteryResultInfo) {
        // Recording the round here is what makes updateFromDashboard skip later dashboards of the
        // same round.
        roundNum = result.roundNum
        setBetState(
            label = ResourceUtil.getString(R.string.room_lucky_game_total_win),
            colorRes = com.lanlatix.weparty.R.color.color_9D4100,
            amount = result.totalDrawAmount,
            backgroundRes = R.drawable.game_total_win_bg
        )

        // 触发开奖翻转动画和音效
        animateWinReveal(result.totalDrawAmount)
    }

    fun resetToChooseBet() {
        roundNum = null
        setBetState(
            label = ResourceUtil.getString(R.string.room_lucky_game_choose_bet),
            colorRes = com.lanlatix.weparty.R.color.color_315D38,
            amount = 0L,
            backgroundRes = R.drawable.game_total_bet_bg
        )
    }

    fun playCoinSound() {
        try {
            // Any exception from getting or using the sound player is caught and dropped, so the
            // flip animation still runs.
            val soundPlayer = App.instance.soundPlayer
            soundPlayer.playSound(
                fileName = "coin.mp3",
                soundType = SoundType.SOUND,
                priority = SoundPriority.NORMAL,
                loop = 0
            )
        } catch (e: Exception) {
        }
    }

    /**
     * 开奖结果翻转动画
     */
    fun animateWinReveal(amount: Long) {
        // 播放音效
        playCoinSound()

        // 旋转动画
        val rotation = ObjectAnimator.ofFloat(this, "rotationY", 0f, 360f * 3)
        // Three full turns of 360 degrees around the Y axis in 300 ms at constant speed.
        rotation.duration = 300
        rotation.interpolator = LinearInterpolator()
        rotation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The enlarging amount only follows a positive win; a zero total shows just the
                // flip.
                if (amount > 0) {
                    showWinAmount(amount)
                }
            }
        })
        rotation.start()
    }

    /**
     * 中奖金额动画
     */
    fun showWinAmount(amount: Long) {
        val winAmountText = binding.amountShadow
        winAmountText.text = formatAmount(amount)
        // Alpha and scale are reset first because the previous run leaves them at 0 and 2.5.
        winAmountText.alpha = 1f
        winAmountText.scaleX = 1f
        winAmountText.scaleY = 1f
        winAmountText.visibility = View.VISIBLE

        // 放大 + 淡出动画
        val scaleX = ObjectAnimator.ofFloat(winAmountText, "scaleX", 1f, 2.5f)
        val scaleY = ObjectAnimator.ofFloat(winAmountText, "scaleY", 1f, 2.5f)
        val alpha = ObjectAnimator.ofFloat(winAmountText, "alpha", 1f, 0f)

        AnimatorSet().apply {
            playTogether(scaleX, scaleY, alpha)
            duration = 300
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // INVISIBLE rather than GONE keeps the view's space in the layout after the
                    // fade.
                    binding.amountShadow.visibility = View.INVISIBLE
                }
            })
            start()
        }
    }

    companion object {
        /**
         * 格式化金额显示
         */
        @SuppressLint("DefaultLocale")
        fun formatAmount(amount: Long): String {
            // Picks the largest unit the amount reaches and keeps one decimal, always with a dot
            // because of Locale.US: 1_500_000 gives "1.5M" and 2_400 gives "2.4K", while 999 and
            // any negative amount print as plain digits.
            return when {
                amount >= 1_000_000_000_000 -> String.format(Locale.US, "%.1fT", amount / 1_000_000_000_000.0)
                amount >= 1_000_000_000 -> String.format(Locale.US, "%.1fB", amount / 1_000_000_000.0)
                amount >= 1_000_000 -> String.format(Locale.US, "%.1fM", amount / 1_000_000.0)
                amount >= 1_000 -> String.format(Locale.US, "%.1fK", amount / 1_000.0)
                else -> amount.toString()
            }
        }
    }
}
