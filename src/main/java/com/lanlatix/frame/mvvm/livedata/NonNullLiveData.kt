/*
 * LiveData whose getValue never returns null, with public setValue and postValue.
 */
package com.lanlatix.frame.mvvm.livedata

import androidx.lifecycle.LiveData

/**
 * 非空的liveData
 */
open class NonNullLiveData<T>: LiveData<T>() {

    override fun getValue(): T {
        // Before any value is set, the stored value is null, so this throws NullPointerException.
        return super.getValue()!!
    }

    public override fun setValue(value: T) {
        super.setValue(value)
    }

    public override fun postValue(value: T) {
        super.postValue(value)
    }
}
