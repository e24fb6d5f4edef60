package app.couple.adapter

import androidx.recyclerview.widget.OooOO0O_2
import com.lanlatix.weparty.couple.data.DiffItemCallback

/**
 * Same body as CoupleItemDiffCallback. Change diff rules in the items' areItemsTheSame and
 * areContentsTheSame.
 */
class RingItemDiffCallback : OooOO0O_2.OooOO0_2<DiffItemCallback>() {
    override fun OooO00o(
        oldItem: DiffItemCallback,
        newItem: DiffItemCallback
    ): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }

    override fun OooO0O0(
        oldItem: DiffItemCallback,
        newItem: DiffItemCallback
    ): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

}
