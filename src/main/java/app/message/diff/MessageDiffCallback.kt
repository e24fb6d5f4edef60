/*
 * Lets DiffUtil compare message list entries by delegating identity and content checks to each
 * DiffItem's own methods.
 */
package app.message.diff

import androidx.recyclerview.widget.DiffUtil
import ui.diff.DiffItem

class MessageDiffCallback : DiffUtil.ItemCallback<DiffItem>() {

    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        return oldItem.isSameItem(newItem)
    }

    override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        return oldItem.isContentSame(newItem)
    }
}
