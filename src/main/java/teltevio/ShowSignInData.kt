/*
 * Sign-in display state. Only showDialog is a var, so it can change after creation.
 */
package teltevio

import com.lanlatix.weparty.module.operation.teltevio.data.DailySignInRewardsInfo

data class ShowSignInData(
        val showEntry: Boolean,
        var showDialog: Boolean,
        val isSignIn: Boolean,
        val rewards: List<DailySignInRewardsInfo>,
)
