package app.couple.adapter

import androidx.recyclerview.widget.OooOO0O_2
import com.lanlatix.weparty.couple.data.DiffItem

/**
 * Same delegation as CoupleItemDiffCallback, typed for DiffItem, which RingListItemData
 * implements.
 */
class CoupleDiffItemCallback : OooOO0O_2.OooOO0_2<DiffItem>() {
    override fun OooO00o(
        oldItem: DiffItem,
        newItem: DiffItem
    ): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }

    override fun OooO0O0(
        oldItem: DiffItem,
        newItem: DiffItem
    ): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

}
