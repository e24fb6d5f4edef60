/*
 * Keeps the latest SkinStyleEntity in a LiveData and exposes one shared instance through
 * getSkinStyleObserveData. Writers call updateEntity, which delegates to postEntity, so callers on
 * any thread can publish. Observers subscribe to entities. The object is also a coroutine scope on
 * the io dispatcher with a supervisor job.
 */
package com.lanlatix.weparty.widget.skin

import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.isMainThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.common.data.lazyUnsynchronized
import kotlin.coroutines.CoroutineContext

/**
 * 皮肤风格观察数据封装类
 */
class SkinStyleObserveData : CoroutineScope {

    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.io)

    // 更新数据时可以直接调用 updateEntity，内部会处理线程切换
    private val mutableEntities = MutableLiveData<SkinStyleEntity>()
    val entities: LiveData<SkinStyleEntity> = mutableEntities

    /**
     * See [LiveData.postValue]
     */
    fun postEntity(entity: SkinStyleEntity) {
        // Assigning value directly keeps a main-thread update synchronous; postValue is required
        // elsewhere because setValue may only run on the main thread.
        if (isMainThread()) {
            mutableEntities.value = entity
        } else {
            mutableEntities.postValue(entity)
        }
    }

    /**
     * 更新皮肤风格数据
     */
    @CallSuper
    fun updateEntity(entity: SkinStyleEntity) {
        postEntity(entity)
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}

/**
 * Returns the same instance on every call; it is built by the delegate below on first access.
 */
fun getSkinStyleObserveData() = skinStyleObserveDataDelegate.value

private val skinStyleObserveDataDelegate = lazyUnsynchronized {
    SkinStyleObserveData()
}
