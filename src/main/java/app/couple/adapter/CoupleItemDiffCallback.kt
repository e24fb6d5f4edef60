/*
 * Lets DiffUtil compare DiffItemCallback entries by delegating both checks to the old item's own
 * areItemsTheSame and areContentsTheSame, so each entry type defines how it is matched and
 * compared.
 */
package app.couple.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.couple.data.DiffItemCallback

class CoupleItemDiffCallback : DiffUtil.ItemCallback<DiffItemCallback>() {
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
