package com.lanlatix.frame.mvvm.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class SingleLiveData<T> : MutableLiveData<T>() {

    /**
     * Each observer receives only the first change after subscribing,
     * then it is removed.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, object : Observer<T> {
            override fun onChanged(value: T) {
                // Removed before delivery, so a value set inside the callback is not delivered to
                // it again.
                removeObserver(this)
                observer.onChanged(value)
            }
        })
    }
}
