package com.lanlatix.frame.mvvm.livedata

/**
 * Makes the LiveData a view model pushes events through (a toast to show, a save that finished):
 * every value set reaches the observers there, so a second toast shows as the first did.
 */
object PushNotification {
    class Builder<T> {
        fun create(): androidx.lifecycle.MutableLiveData<T> = androidx.lifecycle.MutableLiveData()
    }
}
