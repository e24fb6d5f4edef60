/*
 * Row view for one room task that binds the task's icon, localized name, completion state and
 * reward list. A task with status 1 shows the finish mark and runs the shared flowing-light
 * border, while any other status hides both and stops the effect. Each reward becomes a
 * RewardItem2 that pairs its icon with a description string.
 */
package com.lanlatix.weparty.room.roomtask

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import activity.intToFloat
import activity.setGone
import activity.setVisible
import app.reward2.RewardItem2
import app.room.binding.RoomTaskBinding
import app.session.LocaleManagerHolder
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.drawabletoolbox.FluidDrawableBuilder
import com.lanlatix.weparty.module.roomtask.data.TaskInfo
import com.lanlatix.weparty.room.R

class RoomTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = RoomTaskBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Built once and shared by every instance. The six colors match the six positions, going
     * transparent, opaque, transparent in gold and then in purple, and the cycle duration is 4000.
     */
    companion object {
        // 流光效果
        private val fluidDrawable = FluidDrawableBuilder()
            .radius(8.intToFloat())
            .strokeWidth(2.intToFloat())
            .colors(intArrayOf(Color.parseColor("#00FFDD81"), Color.parseColor("#FFFFDD81"), Color.parseColor("#00FFDD81"), Color.parseColor("#00E656FF"), Color.parseColor("#FFE656FF"), Color.parseColor("#00E656FF")))
            .positions(floatArrayOf(0f, 0.17f, 0.33f, 0.5f, 0.67f, 0.84f))
            .duration(4000)
            .build()
    }

    fun bindTask(task: TaskInfo) {
        // Only the first icon URL is used, and an empty list passes null.
        binding.taskIcon.setImageUrl(task.taskIconUrl.firstOrNull())

        binding.taskName.text = task.getTaskName(LocaleManagerHolder.getInstance()?.languageTag)

        if (task.taskStatus == 1) {
            binding.taskFinish.setVisible()
            binding.fluidFrame.setVisible()
            // 流光效果
            binding.fluidFrame.setFluidFrameDrawable(fluidDrawable)
            binding.fluidFrame.toggleFluid()
        } else {
            binding.taskFinish.setGone()
            binding.fluidFrame.setGone()
            binding.fluidFrame.stopFluid()
        }

        binding.rewardList.bindRewards(task.rewardInfo.map {
            val iconUrl = it.rewardResourceUrl
            val desc = if (it.isExpiredReward) {
                // Expiring rewards show rewardDuration divided by 60, 60 and 24, so 172800 shows
                // 2. Other rewards show their item count instead.
                ResourceUtil.getString(
                    R.string.room_task_reward_desc_for_time_expired,
                    it.getRewardName(LocaleManagerHolder.getInstance()?.languageTag),
                    (it.rewardDuration / 60 / 60 / 24).toString()
                )
            } else {
                ResourceUtil.getString(
                    R.string.room_task_reward_desc_for_item_count,
                    it.getRewardName(LocaleManagerHolder.getInstance()?.languageTag),
                    it.rewardNum.toString()
                )
            }
            RewardItem2(iconUrl, desc)
        }.toMutableList())
    }
}
