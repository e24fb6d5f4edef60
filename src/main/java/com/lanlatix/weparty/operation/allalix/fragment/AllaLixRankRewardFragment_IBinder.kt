/*
 * Fills rankData of an AllaLixRankRewardFragment from the Parcelable stored under
 * "extra_flow_data".
 */
package com.lanlatix.weparty.operation.allalix.fragment

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.operation.allalix.data.AllaLixRankNotify

public class AllaLixRankRewardFragment_IBinder : ArgumentBinder {

    public override fun bind(target: Any) {
        //inject
        (target as AllaLixRankRewardFragment).apply {
            // With no arguments the current rankData is kept; a missing key sets it to null.
            rankData =  if (this.arguments == null) this.rankData else this.arguments?.getParcelable<AllaLixRankNotify>("extra_flow_data") as? AllaLixRankNotify
        }
    }
}
