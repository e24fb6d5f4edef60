/*
 * Binds each TaskInfo to a task row with an icon, a localized name, a reward list and an action
 * button whose text, color, background and click depend on taskStatus. The first bind looks up a
 * RoomTaskViewModel scoped to the hosting activity and caches it on the adapter. Button clicks
 * forward to that view model to take a reward or to call goFinish. Until the lookup succeeds,
 * clicks have no effect, because each call goes through a null-safe reference.
 */
package app.roomtask.ui

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import activity.findBaseActivity
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.reward2.RewardItem2
import app.roomtask.binding.TaskItemBinding
import app.session.LocaleManagerHolder
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.roomtask.data.TaskInfo
import com.lanlatix.weparty.roomtask.R
import com.lanlatix.weparty.roomtask.home.viewmodel.RoomTaskViewModel

class RoomTaskAdapter(): MultiTypeItemBinder<TaskInfo, BindingViewHolder<TaskItemBinding>>() {

    /**
     * One view model is shared by all rows and set once by ensureViewModel; if no
     * ComponentActivity host is found it stays null, and the lookup is tried again on the next
     * bind.
     */
    private var viewModel: RoomTaskViewModel? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<TaskItemBinding> {
        val binding = TaskItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<TaskItemBinding>, item: TaskInfo) {
        ensureViewModel(holder)

        // Only the first icon URL is used; an empty list passes null.
        holder.binding.ivTask.setImageUrl(item.taskIconUrl.firstOrNull())

        // With no LocaleManagerHolder instance, a null language tag is passed.
        holder.binding.tvTaskDesc.text = item.getTaskName(LocaleManagerHolder.getInstance()?.getLanguageTag())

        // reward list
        holder.binding.vRewardList.bindRewards(item.rewardInfo.map {
            RewardItem2(
                it.rewardResourceUrl,
                if (it.isExpiredReward) {
                    ResourceUtil.getString(
                        R.string.task_reward_desc_for_time_expired,
                        it.getRewardName(LocaleManagerHolder.getInstance()?.getLanguageTag()),
                        (it.rewardDuration / 60 / 60 / 24).toString()
                    )
                } else {
                    // Rewards that are not expired show their count instead of a duration.
                    ResourceUtil.getString(
                        R.string.task_reward_desc_for_item_count,
                        it.getRewardName(LocaleManagerHolder.getInstance()?.getLanguageTag()),
                        it.rewardNum.toString()
                    )
                }
            )
        }.toMutableList())

        // Every branch sets the text, color, background, enabled state and listener, because a
        // recycled holder keeps whatever the previous item left on the button.
        when (item.taskStatus) {
            // reward ready to be taken
            1 -> {
                holder.binding.tvAction.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_take_reward)
                holder.binding.tvAction.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFFF))
                holder.binding.tvAction.setBackgroundResource(R.drawable.btn_task_action_take_reward)
                holder.binding.tvAction.isEnabled = true
                holder.binding.tvAction.setOnClickListener { claimReward(item) }
            }
            // completed
            2 -> {
                holder.binding.tvAction.text = ResourceUtil.getString(R.string.task_action_completed)
                holder.binding.tvAction.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF5B0DD2))
                holder.binding.tvAction.setBackgroundResource(R.drawable.btn_task_action_completed)
                // Completed tasks disable the button and drop its listener, so no action can fire.
                holder.binding.tvAction.isEnabled = false
                holder.binding.tvAction.setOnClickListener(null)
            }
            else -> {
                // Comparing with true sends both false and null to the go-finish branch.
                if (item.showTaskProcess() == true) {
                    holder.binding.tvAction.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF80766A))
                    holder.binding.tvAction.text = buildProgressText(item.taskDimensionProgress, item.taskDimensionTarget)
                    holder.binding.tvAction.setBackgroundResource(R.drawable.btn_task_action_in_process)
                    holder.binding.tvAction.isEnabled = true
                    // The in-progress button stays enabled, but with no listener a tap triggers
                    // nothing.
                    holder.binding.tvAction.setOnClickListener(null)
                } else {
                    holder.binding.tvAction.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFFF))
                    holder.binding.tvAction.text = ResourceUtil.getString(R.string.task_action_go_finish)
                    holder.binding.tvAction.setBackgroundResource(R.drawable.btn_task_action_go_finish)
                    holder.binding.tvAction.isEnabled = true
                    holder.binding.tvAction.setOnClickListener { reloadTasks() }
                }
            }
        }
    }

    /**
     * Returns at once when a view model is cached. Otherwise it finds the activity through the
     * row's itemView, and ViewModelProvider returns the instance already held for that activity
     * and class, so every row shares one RoomTaskViewModel.
     */
    fun ensureViewModel(holder: BindingViewHolder<*>) {
        if (viewModel != null) {
            return
        } else {
            val baseActivity = (holder.itemView.findBaseActivity() as? ComponentActivity) ?: return
            viewModel = ViewModelProvider(baseActivity)[RoomTaskViewModel::class.java]
        }
    }

    fun claimReward(item: TaskInfo) {
        // Does nothing while the view model has not been found.
        viewModel?.takeReward(item.activityId, item.taskId.toInt())
    }

    private fun reloadTasks() {
        viewModel?.goFinish()
    }

    /**
     * Formats the in-progress string, then styles the first occurrence of the progress digits with
     * a color, bold and an 18dp size, and gives the rest of the text after them a second color.
     */
    fun buildProgressText(progress: Long, targetProgress: Long): SpannableStringBuilder {
        val pText = ResourceUtil.getString(R.string.task_action_in_process, progress.toString(), targetProgress.toString())
        val result = SpannableStringBuilder(pText)
        // indexOf returns the first match of the digits, or -1 if they are absent; for a formatted
        // text of "3/10" with progress 3, progressIndex is 0 and the styled range is 0 until 1.
        val progressIndex = result.indexOf(progress.toString())
        result.setBuilderSpanSafe(
            ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF5B0DD2)),
            progressIndex,
            progressIndex + progress.toString().length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        result.setBuilderSpanSafe(
            StyleSpan(Typeface.BOLD),
            progressIndex,
            progressIndex + progress.toString().length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        result.setBuilderSpanSafe(
            AbsoluteSizeSpan(DensityUtil.dp2px(18f)),
            progressIndex,
            progressIndex + progress.toString().length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The tail runs from just past the progress digits to the end; any text before the digits
        // gets no span here and keeps the TextView's own color.
        result.setBuilderSpanSafe(
            ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF80766A)),
            progressIndex + progress.toString().length,
            pText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return result
    }
}
