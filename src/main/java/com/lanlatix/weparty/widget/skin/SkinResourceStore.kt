/*
 * Holds the latest SkinEntity for one resource type in a LiveData that observers read through
 * entities. Writers call updateEntity, which hands off to postEntity. The store also acts as a
 * coroutine scope on the io dispatcher with a supervisor job, so one failing child does not cancel
 * the others.
 */
package com.lanlatix.weparty.widget.skin

import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.isMainThread
import com.lanlatix.weparty.skin.data.SkinResourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class SkinResourceStore(val resourceType: SkinResourceType) : CoroutineScope {

    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.io)

    // 更新数据时可以直接调用 updateEntity，内部会处理线程切换
    private val mutableEntities = MutableLiveData<SkinEntity>()
    val entities: LiveData<SkinEntity> = mutableEntities

    /**
     * See [LiveData.postValue]
     */
    fun postEntity(entity: SkinEntity) {
        // On the main thread the value is set at once, so observers see it before this call
        // returns; from other threads it is posted instead.
        if (isMainThread()) {
            mutableEntities.value = entity
        } else {
            // Posts made before the main thread runs are merged, so observers only see the last
            // entity.
            mutableEntities.postValue(entity)
        }
    }

    /**
     * 更新皮肤资源数据
     */
    @CallSuper
    fun updateEntity(entity: SkinEntity) {
        postEntity(entity)
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
