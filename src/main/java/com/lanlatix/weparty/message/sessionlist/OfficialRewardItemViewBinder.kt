/*
 * Renders the official-reward row in the session list. The binder inflates
 * OfficialRewardListItemBinding into an inner ViewHolder, and onBindViewHolder passes each
 * OfficialRewardItem on to ViewHolder.bind. The click handler and the skin-color observer are
 * wired once, when the holder is created. Each later bind only refreshes the unread dot, title,
 * activity name, gift icon, time and swipe setting. Because the holder is an inner class, it reads
 * the binder's activity and lifecycleOwner; tapping the row navigates to "/message_reward".
 */
package com.lanlatix.weparty.message.sessionlist

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import activity.findBaseActivity
import activity.setVisible
import activity.setVisibleOrGone
import app.message.model.OfficialRewardItem
import app.util.resource.ResourceUtil
import com.lanlatix.frame.dot.NumDot
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.message.MessageTimeFormatter
import com.lanlatix.weparty.skin.data.SkinColorStyle
import com.lanlatix.weparty.widget.skin.getSkinStyleObserveData
import message.binding.OfficialRewardListItemBinding

class OfficialRewardItemViewBinder(
    val activity: Activity?,
    val lifecycleOwner: LifecycleOwner?,
) : MultiTypeItemBinder<OfficialRewardItem, OfficialRewardItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = OfficialRewardListItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OfficialRewardItem) {
        holder.bind(item)
    }

    inner class ViewHolder(
        binding: OfficialRewardListItemBinding
    ) : BindingViewHolder<OfficialRewardListItemBinding>(binding) {
        private var item: OfficialRewardItem? = null

        init {
            // The listener is set once per holder, not per bind. It receives the clicked view so
            // openRewardPage can find the hosting activity from the view rather than from the
            // activity field.
            binding.chatItem.setOnClickListener { openRewardPage(it) }

            // With a null lifecycleOwner no observer is registered, so the row keeps whatever
            // colors the layout itself defines.
            lifecycleOwner?.let { lifecycleOwner ->
                getSkinStyleObserveData().entities.observe(lifecycleOwner) { styleData ->
                    // Skin changes are only applied when hosted by the main activity.
                    if (activity?.javaClass?.name == Router.instance.getRouteClass("/main")?.name) {
                        applyColorStyle(styleData.colorStyle)
                    }
                }
            }

        }

        private fun applyColorStyle(style: SkinColorStyle?) {
            when (style) {
                SkinColorStyle.DARK -> {
                    binding.name.setTextColor(ResourceUtil.getColorByRes(R.color.white))
                    binding.msg.setTextColor(ResourceUtil.getColorByRes(R.color.color_FFD1D1D1))
                    binding.time.setTextColor(ResourceUtil.getColorByRes(R.color.color_FFD1D1D1))
                    binding.chatItem.setBackgroundResource(R.drawable.common_new_item_click_skin_dark_selector)
                }

                // A null style gets the light palette, so light is what the row shows when no skin
                // style is set.
                SkinColorStyle.LIGHT, null -> {
                    binding.name.setTextColor(ResourceUtil.getColorByRes(R.color.color_222222))
                    binding.msg.setTextColor(ResourceUtil.getColorByRes(R.color.color_AAAAAA))
                    binding.time.setTextColor(ResourceUtil.getColorByRes(R.color.color_AAAAAA))
                    binding.chatItem.setBackgroundResource(R.drawable.common_new_item_click_selector)
                }

                else -> {}
            }
        }

        fun bind(item: OfficialRewardItem) {
            // The item is stored on the holder each time it is bound, replacing the previously
            // bound item.
            this.item = item
            val rewardInfo = item.rewardInfo
            binding.msgNum.applyDot(NumDot(rewardInfo.unreadCount))
            binding.name.text = ResourceUtil.getString(R.string.app_official_reward_name)

            binding.msg.text = rewardInfo.activityName ?: ""
            // A null or empty activityName both clears the text and sets the message view to gone,
            // so the row collapses to the name line.
            binding.msg.setVisibleOrGone(!rewardInfo.activityName.isNullOrEmpty())
            binding.gift.setVisible()

            val lastRewardTime = rewardInfo.lastRewardTime
            // A lastRewardTime of 0 means there is no time to show. Clearing the text keeps a
            // recycled holder from showing the previous row's time.
            if (lastRewardTime != 0L) {
                val time = MessageTimeFormatter.formatMessageTime(lastRewardTime)
                binding.time.text = time
            } else {
                binding.time.text = ""
            }
            // Swipe is switched off on every bind, so a recycled holder never keeps a swipe state.
            binding.root.setSwipeEnabled(false)
        }

        private fun openRewardPage(view: View) {
            // If no base activity can be found from the view, the click does nothing.
            val activity = view.findBaseActivity() ?: return

            Router.instance.createRequest(activity, "/message_reward").navigate()

        }
    }
}
