package com.lanlatix.frame.mvvm.livedata

/**
 * LiveData that view models publish values through (BaseViewModel.send).
 */
open class PublishData<T> : MutableLiveData<T>()
