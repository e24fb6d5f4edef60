/*
 * Binds one emotion entry into the shared item layout, with behaviour that depends on whether it
 * is under review. Items under review show a mask and lose the background, click and long-click.
 * Other items forward clicks to the listener, and only custom emotions also forward long-clicks.
 * The label shows only when names are enabled and the name is non-empty.
 */
package app.emotion3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.setVisibleIf
import app.room.binding.EmotionItemBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.emotion.data.EmotionInfoItemData

class EmotionInfoAdapter(
    private val listener: EmotionListener,
    private val showName: Boolean = true
) : MultiTypeItemBinder<EmotionInfoItemData, BindingViewHolder<EmotionItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<EmotionItemBinding>, item: EmotionInfoItemData) {
        val underReview = item.emotionInfo.isUnderReview
        holder.binding.reviewMask.setVisibleIf(underReview)
        holder.binding.emotionImage.setImageUrl(item.emotionInfo.iconUrl)
        holder.binding.emotionText.text = item.emotionInfo.name
        // With showName false the label stays hidden even for named emotions; a name such as
        // "smile" is set as text but not shown.
        holder.binding.emotionText.setVisibleIf(showName && item.emotionInfo.name.isNotEmpty())
        holder.binding.view.setBackgroundResource(
            if (underReview) 0 else R.drawable.bg_emotion_item
        )
        // Listeners are passed as null rather than skipped, so a recycled holder drops any handler
        // left from its previous item.
        holder.binding.view.setOnClickListener(
            if (underReview) null else View.OnClickListener { listener.onEmotionClick(item.emotionInfo) }
        )
        holder.binding.view.setOnLongClickListener(
            if (underReview || !item.emotionInfo.isCustomEmotion) {
                null
            } else {
                View.OnLongClickListener { view ->
                    listener.onEmotionLongClick(item.emotionInfo, view)
                    // Returning true marks the long press as consumed.
                    true
                }
            }
        )
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<EmotionItemBinding> {
        val binding = EmotionItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
