package com.lanlatix.frame.mvvm.livedata;

/**
 * LiveData whose value anyone may set or post; observers may also take only values set after they
 * came (observePending).
 */
public class MutableLiveData<T> extends PendingLiveData<T> {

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
