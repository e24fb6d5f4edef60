/*
 * Lets DiffUtil compare reward list items by asking the old item, through its own areItemsTheSame
 * and areContentsTheSame, about the new one.
 */
package diff

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs a list whose items compare themselves (ItemDiffCallback).
 */
class RewardListDiffCallback : DiffUtil.ItemCallback<ItemDiffCallback>() {

    override fun areItemsTheSame(oldItem: ItemDiffCallback, newItem: ItemDiffCallback): Boolean =
        oldItem.areItemsTheSame(newItem)

    override fun areContentsTheSame(oldItem: ItemDiffCallback, newItem: ItemDiffCallback): Boolean =
        oldItem.areContentsTheSame(newItem)
}
