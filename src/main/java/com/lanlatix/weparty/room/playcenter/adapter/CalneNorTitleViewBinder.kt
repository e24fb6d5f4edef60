/*
 * Renders a play-center title row in a multi-type list: the title, an optional mini-slot panel
 * with level progress and a key count, and a rebuilt row of operator icons. onCreateViewHolder
 * inflates the binding, and onBindViewHolder runs bindData and then wires the panel click. Every
 * click goes to the nullable listener. computeLevelProgress sorts the key configs by betCoin and
 * finds the bracket that holds today's bet, and calculateProgressPercentage clamps the value the
 * progress bar shows.
 */
package com.lanlatix.weparty.room.playcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import activity.setVisibleIf
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.game.data.MiniSlotConfigInfo
import com.lanlatix.weparty.module.game.data.MiniSlotKeyConfigEntity
import com.lanlatix.weparty.module.room.data.CalneNorOperatorType
import app.calnenor.CalneNorTitle as PlayCenterTitle
import app.room.binding.PlayCenterTitleBinding
import app.room.binding.ItemPlayCenterTitleOperatorBinding

/**
 * The listener may be null, in which case every click handler here does nothing.
 */
internal class CalneNorTitleViewBinder(val listener: OperatorClickListener?) : MultiTypeItemBinder<PlayCenterTitle, CalneNorTitleViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = PlayCenterTitleBinding.inflate(inflater, parent,false)
        return ViewHolder(binding,parent.context)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PlayCenterTitle) {
        holder.bindData(item)
        // The handler is attached on every bind, even when the panel is hidden, and repeat taps
        // within 1000 ms are dropped.
        ViewClickUtil.setDebounceClick(holder.binding.clGameRoom, 1000L) {
            listener?.onOperatorClick(CalneNorOperatorType.MINI_SLOT)
        }
    }

    /**
     * Inner so it can reach the outer listener and computeLevelProgress; context is only used to
     * inflate the operator items.
     */
    inner class ViewHolder(binding: PlayCenterTitleBinding, private val context: Context) : BindingViewHolder<PlayCenterTitleBinding>(binding) {
        fun bindData(data: PlayCenterTitle) {
            binding.tvTitle.text = data.title
            binding.clGameRoom.setVisibleIf(data.miniSlotConfigInfo != null)
            data.miniSlotConfigInfo?.let { miniSlotInfo ->
                val levelInfo = computeLevelProgress(miniSlotInfo)
                // For example, nextLevelId 3 shows "Lv3".
                binding.tvNextLevel.text = "Lv".plus(levelInfo.nextLevelId)
                binding.progressBar.progress = levelInfo.progressPercentage

                val keyNum = miniSlotInfo.keyNum
                // Zero or negative counts hide the badge, and counts above 99 show "99+".
                if (keyNum < 1) {
                    binding.tvKeyNum.setGone()
                } else {
                    binding.tvKeyNum.setVisible()
                    binding.tvKeyNum.text = if (keyNum > 99) "99+" else keyNum.toString()
                }
            }

            //运营图标
            binding.llOperatorContainer.removeAllViews()
            // The container is cleared first so a rebound holder does not keep icons from an
            // earlier item. A null or empty list hides it.
            val operatorList = data.operatorList
            if (!operatorList.isNullOrEmpty()){
                binding.llOperatorContainer.setVisible()
                operatorList.forEach{operatorData ->
                    val operatorBinding = ItemPlayCenterTitleOperatorBinding.inflate(LayoutInflater.from(context))
                    operatorBinding.ivOperator.setImageResource(operatorData.operatorIconRes)
                    // The dot shows only when the flag is exactly true, so null counts as hidden.
                    operatorBinding.viewOperatorDot.setVisibleIf(operatorData.showOperatorINotice == true)
                    // Uses ViewClickUtil's default debounce interval and forwards both the type
                    // and that item's payload.
                    ViewClickUtil.setDebounceClick(operatorBinding.root) {
                        listener?.onOperatorClick(operatorData.type, operatorData.operatorData)
                    }
                    binding.llOperatorContainer.addView(operatorBinding.root)
                }
            }else{
                binding.llOperatorContainer.setGone()
            }
        }
    }

    /**
     * 下注金币大小排序
     */
    private class BetCoinComparator<T : MiniSlotKeyConfigEntity> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Orders ascending by betCoin.
            return compareValues(o1.betCoin, o2.betCoin)
        }
    }

    /**
     * 计算当前下注金币处于哪个账号等级（等级Id）, 以及距离下个账号等级的百分比
     * @param info MiniSlotConfigInfo
     * @return LevelProgressInfo
     */
    private fun computeLevelProgress(info: MiniSlotConfigInfo): LevelProgressInfo {
        val todayBetCoin = info.todayBetCoin
        if (info.keyConfig.isEmpty()) {
            // 兼容异常情况——如果当前系统无等级配置，默认返回1级、进度0%
            return LevelProgressInfo(1,0)
        }
        // Ascending order lets the loop below stop at the first threshold above today's bet.
        val keySortList = info.keyConfig.sortedWith(BetCoinComparator())
        if (todayBetCoin <= 0) {
            // 如果todayBetCoin不大于0，说明用户没有在游戏内有投注行为，返回最低等级和进度
            return LevelProgressInfo(keySortList.first().level,0)
        }

        var currentIndex = -1
        var nextIndex = -1
        // currentIndex ends at the last entry whose betCoin is at or below the bet, and nextIndex
        // at the first entry above it. nextIndex stays -1 only when every entry is reached, so
        // currentIndex is then the last index.
        for ((index, entry) in keySortList.withIndex()) {
            if (todayBetCoin < entry.betCoin) {
                nextIndex = index
                break
            }
            currentIndex = index
        }

        // Worked example with thresholds 100 (Lv1), 500 (Lv2) and 1000 (Lv3). A bet of 300 gives
        // current 0 and next 1, so Lv2 at (300-100)*100/400 = 50. A bet of 50 gives Lv1 at
        // 50*100/100 = 50. A bet of 1200 gives Lv3 at 100. A bet of exactly 500 gives Lv3 at 0.
        return when {
            // 用户的当前投注金币已超过最高等级，返回最高等级和进度100%
            currentIndex == keySortList.size - 1 -> LevelProgressInfo(keySortList.last().level, 100)

            // 用户的当前投注金币还不够最低等级，计算进度百分比时以0为起点、最低等级对应的投注金币为终点
            currentIndex == -1 -> LevelProgressInfo(keySortList.first().level, calculateProgressPercentage(0, keySortList.first().betCoin, todayBetCoin))

            // 用户的当前投注金币介于两个等级之间
            else -> {
                val nextLevel= keySortList[nextIndex].level
                val progressPercentage = calculateProgressPercentage(
                    keySortList[currentIndex].betCoin,
                    keySortList[nextIndex].betCoin,
                    todayBetCoin
                )
                LevelProgressInfo(nextLevel, progressPercentage)
            }
        }
    }

    /**
     * As called here, nextMinBetCoin is always above todayBetCoin, which is at least minBetCoin,
     * so the divisor is positive.
     */
    private fun calculateProgressPercentage(minBetCoin: Long, nextMinBetCoin: Long, todayBetCoin: Long): Int {
        // 计算今日投注金币占下个等级进度的百分比
        val percentage =  (todayBetCoin - minBetCoin) * 100.0 / (nextMinBetCoin - minBetCoin)
        // A positive value below 8 is raised to 8, and 100 or more is held at 99. For example, 3.2
        // becomes 8 and 57.9 is truncated to 57.
        return when {
            percentage <= 0 -> 0
            percentage < 8 -> 8
            percentage >= 100 -> 99
            else -> percentage.toInt()
        }
    }

    /**
     * progressPercentage is 0 to 99 from calculateProgressPercentage, or 100 only for the top
     * level.
     */
    private data class LevelProgressInfo(val nextLevelId: Int, val progressPercentage: Int)

}
