/*
 * LiveData that gates observers registered through observePending with per-observer flags.
 * observePending wraps the caller's observer and maps the wrapper to a new ObserverFlag. setValue
 * marks every flag pending before dispatch, and each wrapper forwards a change only when its flag
 * reports pending. Observers added with plain observe are not in the map and get changes as usual.
 */
package com.lanlatix.frame.mvvm.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

open class PendingLiveData<T> : LiveData<T> {
    // 观察者和对应的标记
    private val observers = HashMap<Observer<in T>, ObserverFlag>()

    constructor() : super()

    constructor(value: T) : super(value)

    /**
     * 移除观察者
     */
    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)
        observers.remove(observer)
    }

    /**
     * 在设置数据之前先修改观察者标记
     */
    public override fun setValue(value: T) {
        // The flags must be raised before super.setValue, because dispatch to active observers
        // happens inside that call.
        for ((_, v) in observers) {
            v.setPending(true)
        }
        super.setValue(value)
    }

    /**
     * Posting ends in setValue on the main thread, which raises the flags.
     */
    public override fun postValue(value: T) {
        super.postValue(value)
    }

    /**
     * 可以感知是否有订阅者接受到事件
     */
    fun observePending(owner: LifecycleOwner, observer: Observer<in T>) {
        // 设置代理实际观察者
        val wrapper = object : Observer<T> {
            override fun onChanged(value: T) {
                // The map key is the wrapper itself, so this looks up the flag stored in
                // observePending.
                val flag = observers[this]
                if (flag == null || !flag.isPending()) return
                observer.onChanged(value)
            }
        }
        observers[wrapper] = ObserverFlag()
        super.observe(owner, wrapper)
    }
}
