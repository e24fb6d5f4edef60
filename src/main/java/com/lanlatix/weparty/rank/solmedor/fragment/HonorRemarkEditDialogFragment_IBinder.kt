/*
 * Copies the "extra_honor_data" Parcelable argument into honorData. With no arguments bundle the
 * field keeps its value; a missing or mistyped entry sets it to null.
 */
package com.lanlatix.weparty.rank.solmedor.fragment

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.rank.data.RankListItemData

// Fills the fragment's properties from its arguments
class HonorRemarkEditDialogFragment_IBinder : ArgumentBinder {

    override fun inject(target: Any) {
        target as HonorRemarkEditDialogFragment
        target.honorData = if (target.arguments == null) {
            target.honorData
        } else {
            target.arguments?.getParcelable<RankListItemData>("extra_honor_data") as? RankListItemData
        }
    }
}
