package com.lanlatix.frame.mvvm.livedata

/**
 * Whether a value was set after a PendingLiveData observer subscribed.
 */
class ObserverFlag {
    @Volatile
    private var pending = false

    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    fun isPending(): Boolean = pending
}
