package com.lanlatix.frame.mvvm.livedata;

import androidx.lifecycle.LiveData;

/**
 * LiveData whose value anyone may set or post.
 */
public class MutableLiveData<T> extends LiveData<T> {

    public MutableLiveData() {
        super();
    }

    public MutableLiveData(T value) {
        super(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
