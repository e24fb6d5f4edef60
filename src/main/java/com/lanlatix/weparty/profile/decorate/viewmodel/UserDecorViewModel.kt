/*
 * Serves profile decoration lookups by forwarding each request to the shared decor manager inside
 * a coroutine and returning a new one-shot LiveData that later receives the manager's result. The
 * view model registers itself as a listener on that manager when created, and relays each full
 * decor update into one long-lived cache LiveData. It unregisters when cleared. Callers must
 * observe the returned LiveData, since nothing is emitted until the launched coroutine finishes.
 */
package com.lanlatix.weparty.profile.decorate.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.profile.decorate.manager.getUserDecorManager
import app.profile.DecorUpdateListener
import kotlinx.coroutines.launch
import app.profile.repo.ProfileDecorRepo
import app.common.data.Result2 as Result

class UserDecorViewModel : BaseViewModel(), ProfileDecorRepo, DecorUpdateListener {

    @Volatile
    private var destroyed = false
    /**
     * Latest decors keyed by uid and then by type; every caller of getDecorCache shares this one
     * instance rather than getting one per request.
     */
    private val decors: PendingLiveData<Map<Long, Map<DecorType, DecorItem>>> = PendingLiveData()

    init {
        // Pairs with removeListener in onCleared; without that removal the manager would keep
        // referencing this view model after it is cleared.
        getUserDecorManager().addListener(this)
    }

    override fun getDecorWithConfigValue(
        uid: Long,
        decorType: DecorType,
        configValue: String,
        cache: Boolean,
    ): LiveData<Result<DecorItem>> {
        // A new LiveData per call, so concurrent requests never receive each other's results.
        val liveData = SingleLiveData<Result<DecorItem>>()
        getOrCreateScope().launch {
            val result = getUserDecorManager().applyDecor(uid, configValue, decorType, cache)
            liveData.emitValue(result)
        }
        return liveData
    }

    override fun getBatchDecor(
        uidSet: Set<Long>,
        decorType: DecorType,
        cache: Boolean
    ): LiveData<Result<Map<Long, DecorItem>>> {
        val liveData = SingleLiveData<Result<Map<Long, DecorItem>>>()
        getOrCreateScope().launch {
            val result = getUserDecorManager().getDecorMap(uidSet, decorType, cache)

            // A failure is passed through unchanged; only success data is rebuilt.
            val mapResult = when (result) {
                is Result.Success -> {
                    // Copy the entries into an insertion-ordered map
                    val map = LinkedHashMap<Long, DecorItem>()
                    for ((key, value) in result.data) {
                        map[key] = value
                    }
                    // The emitted map is a new container, so later changes to the manager's map do
                    // not show up in it.
                    Result.Success(map)
                }

                is Result.Failure -> result
            }
            liveData.emitValue(mapResult)
        }
        return liveData
    }

    override fun updateUserConfig(
        configType: DecorType,
        configValue: String,
    ): LiveData<Result<DecorItem>> {
        val liveData = SingleLiveData<Result<DecorItem>>()
        getOrCreateScope().launch {
            // The lookup uses only the type and the value; no uid is involved.
            val result = getUserDecorManager().findDecor(configType, configValue)
            liveData.emitValue(result)
        }
        return liveData
    }

    override fun getDecor(
        uid: Long,
        decorType: DecorType,
        cache: Boolean
    ): LiveData<Result<DecorItem>> {
        val liveData = SingleLiveData<Result<DecorItem>>()
        getOrCreateScope().launch {
            val result = getUserDecorManager().getDecor(uid, decorType, cache)
            liveData.emitValue(result)
        }
        return liveData
    }

    override fun getDecorCache(): PendingLiveData<Map<Long, Map<DecorType, DecorItem>>> {
        return decors
    }

    override fun onCleared() {
        super.onCleared()
        destroyed = true
        getUserDecorManager().removeListener(this)
    }

    override fun onDecorListUpdated(map: Map<Long, Map<DecorType, DecorItem>>) {
        // Drops updates that reach this listener once onCleared has set the flag.
        if (destroyed) return
        getDecorCache().emitValue(map, false)
    }
}
