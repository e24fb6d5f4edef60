package com.lanlatix.frame.util

/**
 * Told when the network becomes available or unavailable (see addNetworkListener).
 */
interface NetworkStateListener {
    fun onNetworkStateChanged(available: Boolean)
}
