/*
 * Lets RecyclerView's DiffUtil compare DiffItem entries by handing both checks to the old item's
 * own areItemsTheSame and areContentsTheSame, so each item type decides its own identity and
 * equality.
 */
package app.couple.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.couple.data.DiffItem

class CoupleDiffItemCallback : DiffUtil.ItemCallback<DiffItem>() {
    override fun areContentsTheSame(
        oldItem: DiffItem,
        newItem: DiffItem
    ): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }

    override fun areItemsTheSame(
        oldItem: DiffItem,
        newItem: DiffItem
    ): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

}
