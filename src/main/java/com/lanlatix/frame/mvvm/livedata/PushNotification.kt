package com.lanlatix.frame.mvvm.livedata

/**
 * Makes the LiveData a view model pushes one-shot events through (a toast to show, a save that
 * finished): each value reaches the observers once, as SingleLiveData delivers it.
 */
object PushNotification {
    class Builder<T> {
        fun create(): SingleLiveData<T> = SingleLiveData()
    }
}
