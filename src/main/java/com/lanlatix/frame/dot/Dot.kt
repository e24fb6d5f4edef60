/*
 * Models badge state as a tree: each Dot holds a DotState in a MediatorLiveData, and a parent
 * registers every child's LiveData as a source, recomputing its own state whenever a child emits.
 * Shown NumDot counts are summed first; otherwise the first shown TextDot text wins; otherwise the
 * result is a HiddenDot that is shown if any HiddenDot child was shown. All writes go through
 * postEntity, which sets the value at once on the main thread and posts it from other threads.
 * Each Dot is also a coroutine scope on the main dispatcher with a supervisor job.
 */
package com.lanlatix.frame.dot

import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.isMainThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

public open class Dot(
    private val children: ArrayList<Dot>,
    private val tag: String
) : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatcher.main()) {

    private val liveData = MediatorLiveData<DotState>()

    private val liveDataReadOnly: LiveData<DotState> = liveData

    private val observer: Observer<DotState> by lazy {
        Observer {
            collectChildren()
        }
    }

    /**
     * MediatorLiveData observes its sources only while it has an active observer, so a parent
     * aggregates only while someone observes it.
     */
    init {
        children.forEach {
            liveData.addSource(it.getLiveData(), observer)
        }
    }

    fun getEntity() = liveData.value

    fun getLiveData(): LiveData<DotState> = liveDataReadOnly

    @CallSuper
    fun hide() {
        // The current state object is changed in place and posted again so that observers are
        // notified; with no state yet, nothing happens.
        getEntity()?.let {
            it.setShow(false)
            postEntity(it)
        }
    }

    @CallSuper
    fun show(entity: DotState) {
        postEntity(entity)
    }

    @CallSuper
    fun isVisible(): Boolean {
        return getEntity()?.isShown() == true
    }

    private fun collectChildren() {
        // A leaf dot has nothing to aggregate, so it re-posts its own value.
        if (children.isEmpty()) {
            getEntity()?.let {
                postEntity(it)
            }
        } else {
            var content = ""
            var num = 0
            var normalShow = false
            for (dot in children) {
                val entity = dot.getEntity()
                // For example, shown NumDot(2) and NumDot(3) children plus a shown TextDot give
                // num 5, and NumDot(5) is posted.
                if (entity is NumDot) {
                    if (entity.isShown()) {
                        num += entity.num
                    }
                } else if (entity is TextDot) {
                    if (entity.isShown() && content.isEmpty()) {
                        content = entity.text
                    }
                } else if (entity is HiddenDot) {
                    // normalShow stays true once any shown HiddenDot child is seen.
                    if (normalShow || entity.isShown()) {
                        normalShow = true
                    } else {
                        continue
                    }
                }
            }
            // A positive count outranks text, and text outranks the hidden or shown HiddenDot
            // fallback.
            if (num > 0) {
                postEntity(NumDot(num))
            } else if (content.isNotEmpty()) {
                postEntity(TextDot(content, true))
            } else {
                postEntity(HiddenDot(normalShow))
            }
        }
    }

    public fun removeChild(dot: Dot) {
        // The child's source is detached and the state is recomputed at once, so its last value
        // stops counting.
        children.remove(dot)
        liveData.removeSource(dot.getLiveData())
        collectChildren()
    }

    public fun addChild(dot: Dot) {
        children.add(dot)
        liveData.addSource(dot.getLiveData(), observer)
        collectChildren()
    }

    private fun postEntity(value: DotState) {
        // postValue delivers later on the main thread, and several posts before delivery keep only
        // the last value.
        if (isMainThread()) {
            liveData.value = value
        } else {
            liveData.postValue(value)
        }
    }
}
