/*
 * Gives HonorRemarkDialogFragment its honorData for Router injection, from the Parcelable stored
 * under "extra_honor_data".
 */
package com.lanlatix.weparty.rank.solmedor.fragment

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.rank.data.RankListItemData

// Copies the fragment's arguments into its fields.
class HonorRemarkDialogFragment_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        // Throws ClassCastException if the target is another type.
        val fragment = target as HonorRemarkDialogFragment
        // Without arguments, the current value is kept. With arguments but a missing or
        // non-RankListItemData entry, the safe cast sets null.
        fragment.honorData = if(fragment.arguments == null) fragment.honorData else fragment.arguments?.getParcelable<Parcelable?>("extra_honor_data") as? RankListItemData
    }
}
