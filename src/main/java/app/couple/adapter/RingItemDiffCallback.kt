/*
 * Lets DiffUtil compare ring list entries typed as DiffItemCallback by delegating identity and
 * content checks to the old entry's own methods.
 */
package app.couple.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.couple.data.DiffItemCallback

class RingItemDiffCallback : DiffUtil.ItemCallback<DiffItemCallback>() {
    override fun areContentsTheSame(
        oldItem: DiffItemCallback,
        newItem: DiffItemCallback
    ): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }

    override fun areItemsTheSame(
        oldItem: DiffItemCallback,
        newItem: DiffItemCallback
    ): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

}
