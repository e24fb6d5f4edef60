/*
 * Copies two arguments into HonorTopShareDialogFragment: the serializable "extra_share_top_type",
 * cast to HonorPalaceTopType, into shareTopType, and the Parcelable "extra_share_data" into
 * shareData.
 */
package com.lanlatix.weparty.rank.solmedor.fragment

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.rank.solmedor.constants.HonorPalaceTopType

// Fills the fragment's properties from its arguments
class HonorTopShareDialogFragment_IBinder : ArgumentBinder {

    override fun inject(target: Any) {
        target as HonorTopShareDialogFragment
        target.shareTopType = if (target.arguments == null) {
            target.shareTopType
        } else {
            target.arguments?.getSerializable("extra_share_top_type") as? HonorPalaceTopType
        }
        // Handled like shareTopType: the value is kept when there is no arguments bundle;
        // otherwise a missing or mistyped entry becomes null.
        target.shareData = if (target.arguments == null) {
            target.shareData
        } else {
            target.arguments?.getParcelable<RankListItemData>("extra_share_data") as? RankListItemData
        }
    }
}
