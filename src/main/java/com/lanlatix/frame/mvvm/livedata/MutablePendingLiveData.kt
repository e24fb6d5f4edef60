package com.lanlatix.frame.mvvm.livedata

/**
 * PendingLiveData whose value may also be posted from any thread.
 */
open class MutablePendingLiveData<T> : PendingLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    public override fun postValue(value: T) {
        super.postValue(value)
    }
}
