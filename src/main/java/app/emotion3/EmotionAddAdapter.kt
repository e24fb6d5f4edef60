/*
 * Binds the "add emotion" entry of a multi-type emotion list. The cell shows a fixed add image and
 * no label. A click goes to the listener's onEmotionAddClick. It inflates the same item layout as
 * the regular emotion entries.
 */
package app.emotion3

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setGone
import app.room.binding.EmotionItemBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.room.emotion.data.EmotionAddItemData

class EmotionAddAdapter(
    private val listener: EmotionListener
) : MultiTypeItemBinder<EmotionAddItemData, BindingViewHolder<EmotionItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<EmotionItemBinding>, item: EmotionAddItemData) {
        holder.binding.emotionImage.setImageResource(R.drawable.common_emotion_add_image)
        holder.binding.emotionText.setGone()
        // Resource 0 clears the background, so this cell lacks the bg_emotion_item frame that
        // normal emotion cells get.
        holder.binding.view.setBackgroundResource(0)
        holder.binding.view.setOnClickListener { listener.onEmotionAddClick() }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<EmotionItemBinding> {
        val binding = EmotionItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
