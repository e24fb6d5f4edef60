/*
 * Shows up to five bettors as avatar-and-amount slots inside a ConstraintLayout. The five item
 * bindings are inflated once at construction and kept in a list. bindBettors fills the slots in
 * order from the given list, storing each UserBetInfo as the slot's tag, and resets the slots past
 * the list's size. A tap on a filled slot reads the uid back from that tag and passes it to the
 * listener set through setOnUserClickListener.
 */
package com.lanlatix.weparty.room.luckygame.view

import activity.setGone as gone
import activity.setVisible as visible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.GameTop5BettorsBinding
import app.room.binding.Top5BettorItemBinding
import app.room.notify.UserBetInfo
import com.lanlatix.weparty.room.R

/**
 * Top 5土豪展示View
 * 显示前5名用户头像和下注金额
 */
class GameTop5BettorsView @JvmOverloads constructor(
    context: Context,
    atts: AttributeSet? = null,
    defStyle: Int = 0
): ConstraintLayout(context, atts, defStyle) {
    private val binding = GameTop5BettorsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Slot bindings in display order; index 0 holds the first entry of the list passed to
     * bindBettors.
     */
    private val bettorViews = mutableListOf<Top5BettorItemBinding>()
    private var onUserClickListener: ((Long) -> Unit)? = null

    init {
        resetBettorViews()
    }

    private fun resetBettorViews() {
        binding.bettors.removeAllViews()
        bettorViews.clear()
        repeat(5) {
            val bettorBinding = Top5BettorItemBinding.inflate(LayoutInflater.from(context), binding.bettors, true)
            bettorBinding.view.setOnClickListener {
                // Empty slots have a null tag, so taps on them are ignored; a tap before any
                // listener is set also does nothing.
                val uid = (bettorBinding.view.tag as? UserBetInfo)?.uid ?: return@setOnClickListener
                onUserClickListener?.invoke(uid)
            }
            bettorBinding.ivUserAvatarFrame.gone()
            bettorViews.add(bettorBinding)
        }
    }

    /**
     * 绑定Top 5下注用户数据
     * @param bettors 前5名下注用户列表
     */
    fun bindBettors(bettors: List<UserBetInfo>) {
        bettors.take(5).forEachIndexed { index, bettor ->
            if (index < bettorViews.size) {
                val bettorView = bettorViews[index]
                // Only the first slot turns its avatar frame on here; every slot starts with the
                // frame hidden.
                if (index == 0) {
                    bettorView.ivUserAvatarFrame.visible()
                }
                // 设置头像
                bettorView.ivUserAvatar.setImageUrl(bettor.url)

                // 设置下注金额(简化显示)
                bettorView.tvBetAmount.text = GameTotalBetView.formatAmount(bettor.totalAmount)
                bettorView.view.tag = bettor
            }
        }

        // 重置未使用的位置
        for (i in bettors.size until 5) {
            // Slots from the list's size up to index 4 are cleared: for a list of two, slots 2, 3
            // and 4 get the default avatar and "0". A list of five or more makes this range empty.
            if (i < bettorViews.size) {
                val bettorView = bettorViews[i]
                bettorView.ivUserAvatarFrame.gone()
                // 清空数据
                bettorView.ivUserAvatar.setActualImageResource(R.drawable.room_default_avatar_ic)
                bettorView.tvBetAmount.text = "0"
                bettorView.view.tag = null
            }
        }
    }

    /**
     * 设置用户点击监听
     */
    fun setOnUserClickListener(listener: (Long) -> Unit) {
        onUserClickListener = listener
    }
}
