package leveldiff

import androidx.recyclerview.widget.DiffUtil
import app.level.DiffItem

/**
 * The level page's rows compare themselves: one callback serves every row type that implements
 * DiffItem.
 */
class LevelDiffCallback : DiffUtil.ItemCallback<DiffItem>() {

    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }
}
