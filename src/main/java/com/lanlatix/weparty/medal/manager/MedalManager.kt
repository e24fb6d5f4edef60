/*
 * Caches medal definitions fetched over HTTP and queues medal-achievement records for listeners to
 * show one at a time. A lookup serves cached entries and fetches the full medal list when any id
 * misses. It fetches again if the last successful fetch is 30 minutes old or more. Achievements
 * come from a pushed network message or from the history list that prepare() loads. Both paths
 * clone the cached medal, set the record's subLevel on the clone and pass it to addAchieveRecords,
 * which queues ids not yet in shownMedalIds. Listeners only ever see the queue head, and
 * showNextMedalAchieveRecord removes entries and announces the next one.
 */
package com.lanlatix.weparty.medal.manager

import android.os.SystemClock
import app.log.Logger3
import com.lanlatix.frame.data.json.fromJson3
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.medal.data.MedalData
import app.common.data.Result2
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import medal.api.MedalApi
import medal.data.HistoryMedalRecord
import medal.data.MedalAchieveNotify

/**
 * Created on first access; Kotlin's default lazy is synchronized, so all callers share one
 * instance.
 */
// The property's getter and getMedalManager() would share one JVM name.
@get:JvmName("medalManagerInstance")
val medalManager: MedalManager2 by lazy { MedalManager() }

fun getMedalManager(): MedalManager2 = medalManager

class MedalManager : BaseFrame<MedalManager2.MedalAchieveListener>(), MedalManager2 {

    companion object {
        private const val TAG = "MedalManager"

        /**
         * Equals 1,800,000 ms, measured on elapsedRealtime, which counts from boot and ignores
         * wall-clock changes. Because lastRefreshTime starts at 0, if the device booted less than
         * 30 minutes ago the first expiry check skips the fetch.
         */
        private const val MIN_REFRESH_INTERVAL = 1 * 30 * 60 * 1000L // 30分钟
    }

    /**
     * Keyed by medalId. Each successful fetch overwrites entries, and nothing removes them, so ids
     * missing from a later response keep their old data.
     */
    private val allMedalInfoCache: ConcurrentHashMap<Long, MedalData> by lazy {
        ConcurrentHashMap()
    }
    private val shownMedalIds: HashSet<Long> = HashSet()
    private val pendingAchieveQueue: LinkedList<MedalData> = LinkedList()

    private val medalHttpService: MedalApi by lazy {
        App.instance.networkService.get(MedalApi::class.java)
    }

    /**
     * Set only on a successful fetch, so after a failed request the next lookup tries again.
     */
    private var lastRefreshTime: Long = 0L

    // 接收勋章到账通知消息
    private val notifyReceiver = object : TypedMessage<MedalAchieveNotify>() {
        override fun getMessageType() = "URI_USER_MEDAL_NOTIFY"

        override fun isValid(data: MedalAchieveNotify?): Boolean {
            return data != null
        }

        override fun dispatch(data: MedalAchieveNotify) {
            handleMedalAchieveNotify(data)
        }
    }

    /**
     * Runs in the constructor, so pushes are received from the first access of the lazy singleton
     * onward.
     */
    init {
        App.instance.networkService.register(notifyReceiver)
    }

    override suspend fun getMedalData(uid: Long): MedalData? = getMedalDataBy(uid)

    override suspend fun getMedalMap(ids: List<Long>): Map<Long, MedalData> = getMedalDataBy(ids)

    suspend fun getMedalDataBy(medalId: Long): MedalData? {
        val medalMap = getMedalDataBy(listOf(medalId))
        return medalMap[medalId]
    }

    /**
     * Example: for ids [1, 2] with only 1 cached, the whole list is fetched and 2 is added if the
     * response has it. Ids still missing are left out of the map rather than mapped to null. After
     * a successful fetch the expiry check that follows returns at once.
     */
    suspend fun getMedalDataBy(
        medalIdList: List<Long>,
    ): Map<Long, MedalData> {
        val map = HashMap<Long, MedalData>()
        val noCacheIdList = mutableListOf<Long>()
        medalIdList.forEach {
            val medalInfo = allMedalInfoCache[it]
            if (medalInfo == null) {
                noCacheIdList.add(it)
            } else {
                map[it] = medalInfo
            }
        }

        // 有id未命中缓存时，走http刷新缓存后再取
        if (noCacheIdList.isNotEmpty()) {
            refreshMedalCache()
            noCacheIdList.forEach {
                val medalInfo = allMedalInfoCache[it]
                if (medalInfo != null) {
                    map[it] = medalInfo
                }
            }
        }

        refreshIfExpired()

        return map
    }

    override fun showNextMedalAchieveRecord(
        disRemove: Boolean,
        medalId: Long?,
    ) {
        // With a null medalId the head is popped, and LinkedList.pop throws NoSuchElementException
        // when the queue is empty.
        if (disRemove) {
            if (medalId == null) {
                pendingAchieveQueue.pop()
            } else {
                // Removes every queued entry with this medalId, wherever it sits, not only the
                // head.
                val iterator = pendingAchieveQueue.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next.medalId == medalId) {
                        iterator.remove()
                    }
                }
            }
        }

        // peek leaves the head in place, so a call with disRemove false announces the same head
        // again.
        val next = pendingAchieveQueue.peek()
        if (next != null) {
            notifyListeners {
                it.onMedalAchieved(next)
            }
        }
    }

    private fun addAchieveRecords(list: List<MedalData>) {
        val currentUnShownList = mutableListOf<MedalData>()
        list.forEach {
            if (!shownMedalIds.contains(it.medalId)) {
                currentUnShownList.add(it)
            }
        }
        // An id is marked once it is queued. A notify for that medal clears its id first, so a
        // new subLevel is queued again. Ids repeated within one list are all queued,
        // because the check runs before this addAll.
        shownMedalIds.addAll(currentUnShownList.map { it.medalId })
        pendingAchieveQueue.addAll(currentUnShownList)
        showNextMedalAchieveRecord(false)
    }

    private suspend fun refreshIfExpired() {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastRefreshTime < MIN_REFRESH_INTERVAL) {
            return
        }
        prepareInner(false)
    }

    /**
     * Only prepare() passes true; expiry refreshes just reload definitions.
     */
    private suspend fun prepareInner(includeRecord: Boolean) {
        refreshMedalCache()
        if (!includeRecord) return

        val historyMedalAchieveList = getHistoryMedalAchieveList()
        if (historyMedalAchieveList.isNotEmpty()) {
            addAchieveRecords(historyMedalAchieveList)
        }
    }

    private fun handleMedalAchieveNotify(notify: MedalAchieveNotify) {
        launch {
            val curMedalData = getMedalDataBy(notify.medalId)
            if (curMedalData == null) {
                Logger3.w(TAG, "handleMedalAchieveNotify return, for can not find MedalInfo from cache.")
                return@launch
            }

            // The pushed record goes first in the list, ahead of any history records fetched next.
            val medalData = curMedalData.clone().apply { curSubLevel = notify.subLevel }
            val historyMedalInfoList = getHistoryMedalAchieveList()
            val list = mutableListOf<MedalData>()
            list.add(medalData)
            list.addAll(historyMedalInfoList)

            // Lets this medal be queued again even if it was shown before. History records for
            // other ids are still filtered by shownMedalIds.
            shownMedalIds.remove(notify.medalId)
            addAchieveRecords(list)
        }
    }

    private suspend fun refreshMedalCache() {
        val res = medalHttpService.getMedals()
        // On failure the cache keeps its old entries and lastRefreshTime is unchanged.
        if (res is Result2.Success) {
            lastRefreshTime = SystemClock.elapsedRealtime()
            res.data.data?.forEach {
                allMedalInfoCache[it.medalId] = it
            }
        }
    }

    private suspend fun getHistoryMedalAchieveList(): List<MedalData> {
        val records = mutableListOf<MedalData>()
        val historyMedalData = medalHttpService.getMessageList()
        // Each record's content is parsed from JSON. A record is dropped if its content does not
        // parse or its medalId is still unknown after the lookup, which may itself trigger a
        // fetch.
        if (historyMedalData is Result2.Success && !historyMedalData.data.data?.records.isNullOrEmpty()) {
            historyMedalData.data.data?.records?.let { list ->
                list.forEach {
                    val historyRecord = it.content.fromJson3(HistoryMedalRecord::class.java)
                    if (historyRecord != null) {
                        val medalData = getMedalDataBy(historyRecord.medalId)
                        medalData?.let {
                            val element = medalData.clone().apply { curSubLevel = historyRecord.subLevel }
                            records.add(element)
                        }
                    }
                }
            }
        }
        return records
    }

    /**
     * Returns at once; the fetches and any queueing happen later in the launched coroutine.
     */
    override fun prepare() {
        launch {
            prepareInner(true)
        }
    }
}
