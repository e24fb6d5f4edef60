/*
 * Fetches withdraw records for a version code and posts their inner data to rechargeListLiveData;
 * any non-success result becomes a generic ServerError, which drops the original error.
 */
package com.lanlatix.weparty.wallet.viewmodel

import app.common.data.Result2 as DataResource
import app.common.data.ServerError
import com.lanlatix.weparty.wallet.manager.getWalletManager

internal suspend fun WalletViewModel.diamondTransferGoldConfigFlow(versionCode: Long) {
    when (val result = getWalletManager().fetchWithdrawRecords(versionCode)) {
        is DataResource.Success -> {
            // The !! requires the success payload to carry non-null data; a null throws instead of
            // posting a Failure.
            val data = result.data.data!!
            postLiveData(rechargeListLiveData, DataResource.Success(data))
        }
        else -> {
            postLiveData(rechargeListLiveData, DataResource.Failure(ServerError()))
        }
    }
}
