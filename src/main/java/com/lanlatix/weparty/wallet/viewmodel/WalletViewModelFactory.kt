/*
 * Builds WalletViewModel for a ViewModelProvider and throws IllegalArgumentException, naming the
 * class, for any class it does not know.
 */
package com.lanlatix.weparty.wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class WalletViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts ViewModel itself or any supertype, which then gets a
        // WalletViewModel.
        if (modelClass.isAssignableFrom(WalletViewModel::class.java)) {
            return WalletViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
