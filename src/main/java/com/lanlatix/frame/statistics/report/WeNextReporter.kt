/*
 * Stores analytics events in a Room table and uploads them to config.uploadUrl as JSON arrays over
 * OkHttp, either in timed batches or one event at a time. report adds event_id and sends the event
 * either to reportNow, which tries an immediate upload and stores the event only if that fails, or
 * to reportLater, which only stores it. Two loops started at construction run batchReport every 5
 * s and reduceData every 5 min. The AtomicBoolean reporting keeps batches from overlapping, and
 * reducing marks a running deletion, which batchReport skips.
 */
package com.lanlatix.frame.statistics.report

import android.database.sqlite.SQLiteFullException
import android.os.SystemClock
import androidx.room.Room
import app.common.data.AppBaseHolder
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.statistics.EventReporter
import com.lanlatix.frame.statistics.ReportConfig
import com.lanlatix.frame.statistics.report.stat.WeNextReportStatEvent
import com.lanlatix.frame.statistics.report.storage.WeNextStatDatabase
import com.lanlatix.frame.util.IoUtil
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okio.Buffer
import app.report.data.WeNextReportData
import app.stat.WeNextStatData as StatItem

internal class WeNextReporter(val config: ReportConfig) : EventReporter, CoroutineScope {

    companion object {
        private const val TAG = "tag_stat_wenext"
        /**
         * The stored-row cap that reduceData enforces; MAX_DATA_COUNT_LIMITED equals it.
         */
        private const val MAX_DATA_COUNT = 10_000
        private const val BATCH_SIZE = 10
        private const val REPORT_INTERVAL = 5 * 1000L
        private const val REDUCE_INTERVAL = 5 * 60 * 1000L
        private const val MAX_DATA_COUNT_LIMITED = MAX_DATA_COUNT
    }

    /**
     * SupervisorJob keeps a failing child coroutine from cancelling the scope and with it the two
     * timer loops.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.io())
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * The database is built at construction under a fixed file name, so every instance opens the
     * same file.
     */
    private val database = Room.databaseBuilder(
        config.context, WeNextStatDatabase::class.java, "wenext_stat_db.db"
    ).build()

    private val statDao = database.statDao()

    private val reporting = AtomicBoolean(false)
    private val reducing = AtomicBoolean(false)

    init {
        // 定时上报数据
        scheduleReport()
        // 定时裁减数据
        scheduleReduceData()
    }

    /**
     * 定时上报
     */
    private fun scheduleReport() {
        // The first upload runs 5 s after construction. Each later one starts 5 s after the
        // previous pass ends, so a slow send lengthens the period.
        launch {
            delay(REPORT_INTERVAL)
            while (true) {
                batchReport()
                delay(REPORT_INTERVAL)
            }
        }
    }

    /**
     * 定时裁剪数据
     */
    private fun scheduleReduceData() {
        launch {
            // The first trim runs 5 minutes after construction.
            delay(REDUCE_INTERVAL)
            while (true) {
                reduceData()
                delay(REDUCE_INTERVAL)
            }
        }
    }

    /**
     * 批量上报
     */
    private suspend fun batchReport() {
        if (AppBaseHolder.isDebug) {
            AppBaseHolder.logger.d(TAG, "batchReport, start")
        }
        // 检查是否正在裁减数据，此时不能上报
        if (reducing.get()) {
            AppBaseHolder.logger.i(TAG, "batchReport, data reducing")
            return
        }
        // 检查是否在上报中，如果是，此时不能上报
        if (!reporting.compareAndSet(false, true)) {
            AppBaseHolder.logger.i(TAG, "batchReport, reporting")
            return
        }

        // 批量获取上报数据，数量为 BATCH_SIZE
        var dataJsonList: List<StatItem> = emptyList()
        try {
            // A failed load leaves the list empty, which is handled the same as having nothing to
            // send.
            dataJsonList = statDao.loadBatch(BATCH_SIZE)
        } catch (e: Exception) {
            AppBaseHolder.logger.error(TAG, "batchReport, getEarliestRecords, e:$e")
        }
        if (dataJsonList.isEmpty()) {
            reporting.set(false)
            if (AppBaseHolder.isDebug) AppBaseHolder.logger.d(TAG, "batchReport, dataJsonList is empty")
            return
        }

        // Rows whose JSON can't be parsed are left out of the payload, but their ids stay in
        // dataJsonList and are deleted with the batch after a successful send.
        val dataList = dataJsonList.mapNotNull { it.data.froJsonErrorNull<WeNextReportData>() }

        // 如果数据为空，暂不上报
        val data = dataList.toJson2()
        // The rows stay stored and are loaded again on the next pass.
        if (data.isNullOrEmpty()) {
            reporting.set(false)
            AppBaseHolder.logger.error(TAG, "batchReport, data is empty")
            return
        }

        // 上报
        if (sendToServer(data)) {
            // 从本地删除上报成功的数据
            try {
                statDao.deleteByIds(dataJsonList.map { it.id })
            } catch (e: Exception) {
                AppBaseHolder.logger.error(TAG, "batchReport, deleteByIds, e:$e")
            }
        }
        reporting.set(false)
    }

    /**
     * 清空所有数据
     */
    private suspend fun clearData() {
        // Claims reducing so batchReport skips while the table is wiped. If another deletion holds
        // the flag, nothing is cleared.
        if (!reducing.compareAndSet(false, true)) {
            AppBaseHolder.logger.i(TAG, "clearData, reducing")
            return
        }

        try {
            statDao.deleteAll()
        } catch (e: Exception) {
            AppBaseHolder.logger.error(TAG, "clearData, deleteAll, e:$e")
            reducing.set(false)
            return
        }
        AppBaseHolder.logger.i(TAG, "clearData")

        reducing.set(false)

        // 上报清空数据事件
        WeNextReportStatEvent(WeNextReportStatEvent.Action.CLEAR_DATA).report()
    }

    /**
     * 裁减数据，最多保留 MAX_DATA_COUNT_LIMITED 条数据
     */
    private suspend fun reduceData() {
        if (AppBaseHolder.isDebug) AppBaseHolder.logger.d(TAG, "reduceData, start")
        var allIds: List<Long> = emptyList()
        try {
            // The ids are read before the flag is claimed, so a table under the cap is never
            // blocked. A failed read yields an empty list, which counts as under the cap.
            allIds = statDao.getIds()
        } catch (e: Exception) {
            AppBaseHolder.logger.error(TAG, "reduceData, getAllIds, e:$e")
        }
        if (allIds.size <= MAX_DATA_COUNT_LIMITED) {
            if (AppBaseHolder.isDebug) AppBaseHolder.logger.d(TAG, "reduceData, size:${allIds.size} <= $MAX_DATA_COUNT_LIMITED")
            return
        }
        if (!reducing.compareAndSet(false, true)) {
            AppBaseHolder.logger.i(TAG, "reduceData, reducing")
            return
        }

        // Keeps the last 10,000 ids in getIds order. For example, 10,250 ids means the first 250
        // are deleted.
        val toDelIds = allIds.subList(0, allIds.size - MAX_DATA_COUNT_LIMITED)

        try {
            // Deletes at most 500 ids per call; 1,200 ids go in as 500, 500 and 200. An exception
            // stops the loop, and chunks already deleted stay deleted.
            toDelIds.chunked(500).forEach {
                statDao.deleteByIds(it)
            }
        } catch (e: Exception) {
            AppBaseHolder.logger.error(TAG, "reduceData, deleteByIds, e:$e")
            reducing.set(false)
            return
        }

        AppBaseHolder.logger.i(TAG, "reduceData, toDelIds:$toDelIds")
        reducing.set(false)

        // 上报裁减数据事件
        WeNextReportStatEvent(WeNextReportStatEvent.Action.REDUCE_DATA).apply {
            // Reports how many ids were targeted for deletion.
            amountParam.value = toDelIds.size
        }.report()
    }

    /**
     * 添加待上报数据到本地，等待定时任务批量上报
     */
    fun reportLater(events: Map<String, Any?>) {
        // Runs asynchronously, so the caller returns before the row is written.
        launch {
            val data = events.toJson2()
            if (data.isNullOrEmpty()) {
                AppBaseHolder.logger.error(TAG, "reportLater, data is empty")
                return@launch
            }
            if (AppBaseHolder.isDebug) AppBaseHolder.logger.d(TAG, "reportLater, data:$data")
            try {
                statDao.insert(StatItem(data = data))
            } catch (e: SQLiteFullException) {
                AppBaseHolder.logger.error(TAG, "reportLater, e:$e")
                // 触发删除所有数据
                clearData()
            }
        }
    }

    /**
     * 立即上报数据，数据仅在发送失败或者网络不可用时写入本地
     */
    fun reportNow(events: Map<String, Any?>) {
        launch {
            // Wrapped in a list so the server gets the same array shape that batchReport sends.
            val data = listOf(events).toJson2()
            if (data.isNullOrEmpty()) {
                AppBaseHolder.logger.error(TAG, "reportNow, data is empty")
                return@launch
            }
            if (AppBaseHolder.isDebug) AppBaseHolder.logger.d(TAG, "reportNow, data:$data")
            // 发送到服务器成功，则直接返回
            if (sendToServer(data)) return@launch
            // 发送到服务器失败，则将数据写入数据库，等待批量上报任务稍后上报
            try {
                // The bare map is stored, not the list, so batchReport can later combine it with
                // other rows into one array.
                events.toJson2()?.let { statDao.insert(StatItem(data = it)) }
            } catch (e: SQLiteFullException) {
                AppBaseHolder.logger.error(TAG, "reportNow, e:$e")
                // 触发删除所有数据
                clearData()
            }
        }
    }

    override fun report(eventId: String, events: MutableMap<String, Any?>, immediate: Boolean) {
        // Mutates the caller's map before it is serialized.
        events["event_id"] = eventId
        if (immediate) {
            reportNow(events)
        } else {
            reportLater(events)
        }
    }

    /**
     * Blocking call that is only run inside this scope's coroutines. It returns true only when
     * isSuccessful, meaning a 2xx code; any exception is logged and gives false.
     */
    private fun sendToServer(data: String): Boolean {
        val start = SystemClock.elapsedRealtime()

        var total = 0L
        var response: Response? = null
        try {
            val body = data.toRequestBody("application/json; charset=utf-8".toMediaType())
            // Sizing writes the whole body into a buffer again, so it is done only in debug
            // builds.
            total = if (AppBaseHolder.isDebug) measureBodySize(body) else 0L

            val request = Request.Builder()
                .url(config.uploadUrl)
                .post(body)
                .addHeader("app", AppBaseHolder.versionName)
                .build()

            val call = config.httpClient.newCall(request)
            response = call.execute()
            return if (response.isSuccessful) {
                if (AppBaseHolder.isDebug) {
                    AppBaseHolder.logger.d(
                        TAG,
                        "sendToServer, success, bodySize:${total}, data:$data"
                    )
                }
                // Both branches return from the function here, so the fall-through false below is
                // reached only after an exception.
                return true
            } else {
                AppBaseHolder.logger.error(
                    TAG,
                    "sendToServer, failed, code:${
                        response.code
                    }"
                )
                false
            }
        } catch (e: Exception) {
            AppBaseHolder.logger.error(TAG, "sendToServer, error:$e")
        } finally {
            // Runs on success, on an error code and on an exception. If execute threw, response is
            // still null.
            IoUtil.close(response)
        }
        return false
    }

    /**
     * Counts the body's bytes by writing it into an okio Buffer, and falls back to 0 if writing
     * throws.
     */
    private fun measureBodySize(body: RequestBody): Long {
        return try {
            val buffer = Buffer()
            body.writeTo(buffer)
            buffer.size
        } catch (e: Exception) {
            0L
        }
    }
}
