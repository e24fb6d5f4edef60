/*
 * Fills a UserContributionDialogFragment's ranking index and contribution list from its arguments
 * bundle, keeping the current values when there is no bundle.
 */
package com.lanlatix.weparty.operation.allalix.dialog

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.operation.allalix.data.FuelContribution

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class UserContributionDialogFragment_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        target as UserContributionDialogFragment
        // getInt falls back to a numeric string stored under the same key, so "2" gives 2, and
        // then to the current value.
        target.rankingIndex = target.arguments?.getInt("ranking_index", target.arguments?.getString("ranking_index")?.toIntOrNull() ?: target.rankingIndex) ?: target.rankingIndex
        target.contributionList = if (target.arguments == null) target.contributionList else target.arguments?.getSerializable("contribution_list") as? ArrayList<FuelContribution>
    }
}
