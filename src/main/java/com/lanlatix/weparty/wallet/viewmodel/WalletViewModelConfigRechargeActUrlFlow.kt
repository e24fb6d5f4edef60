/*
 * Triggers a settings fetch through the wallet manager and discards any returned value.
 */
package com.lanlatix.weparty.wallet.viewmodel

import com.lanlatix.weparty.wallet.manager.getWalletManager

internal suspend fun WalletViewModel.configRechargeActUrlFlow() {
    getWalletManager().fetchSettings()
}
