package app.couple.adapter

import androidx.recyclerview.widget.OooOO0O_2
import com.lanlatix.weparty.couple.data.DiffItemCallback

/**
 * Both overrides defer to the items themselves, so diff rules live in the DiffItemCallback
 * implementations.
 */
class CoupleItemDiffCallback : OooOO0O_2.OooOO0_2<DiffItemCallback>() {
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
