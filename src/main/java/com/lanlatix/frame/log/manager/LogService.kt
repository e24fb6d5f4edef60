/*
 * Gathers local log files for a time window (user xlogs, RTC media logs and Tencent effect logs),
 * zips them into one archive and uploads it through the storage client. Source files and the
 * archive are deleted only after the upload succeeds. A socket listener registered at construction
 * starts uploads and holds a mutex so they run one after another; uploadLog called directly does
 * not take that mutex. Work runs on an IO dispatcher in a supervisor scope. The class also
 * forwards user log reports to an HTTP API and uploads plain strings as files.
 */
package com.lanlatix.frame.log.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.log.data.NotifyLogType
import com.lanlatix.frame.log.data.ReportLogType
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.storage.file.getLogPath
import com.lanlatix.frame.storage.file.getRtcLogPath
import com.lanlatix.frame.storage.file.getTcMediaXLogPath
import com.lanlatix.frame.storage.file.getXlogZipPath
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.FormatPattern
import com.lanlatix.frame.util.ZipUtil
import com.lanlatix.frame.util.deleteDir
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.config.ConfigApi
import app.log.FrameServices
import app.log.Logger3
import logreport.ReportLogNotify
import logreport.ReportLogReq
import logreport.ReportLogType2
import app.common.data.Result2
import kotlin.coroutines.CoroutineContext

internal class LogService(val config: FrameServices) : LogService2, CoroutineScope {

    /**
     * The SupervisorJob keeps a failing launched coroutine from cancelling the scope or other
     * launches, so one failed upload does not stop later notify-triggered uploads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.io())
    /**
     * Delegating to scope makes the bare launch calls in this class run on the supervisor scope
     * and the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Lazy, so the API proxy is created on the first reportLog call rather than at construction.
     */
    private val logHttpService by lazy { config.networkClient.create(ConfigApi::class.java) }

    private val uploadMutex = Mutex()

    private val reportLogListener = object : TypedMessage<ReportLogNotify>() {
        // The network client routes messages of this type to this listener.
        override fun getMessageType(): String = "REPORT_USERLOG"
        // Every payload is accepted; null fields are handled later in uploadLog.
        override fun isValid(data: ReportLogNotify): Boolean = true
        override fun dispatch(data: ReportLogNotify) {
            // Each notify message starts its own upload on this service's scope; uploads run one
            // at a time.
            launch {
                uploadMutex.withLock {
                    uploadLog(ReportLogType2.NotifyLog(NotifyLogType.SOCKET, data))
                }
            }
        }
    }

    init {
        // Registering in init makes the listener active once the object is built; it stays active
        // until clearLogs unregisters it.
        config.networkClient.register(reportLogListener)
    }

    /**
     * Extract date from text log file, format: arbitrary_string.YYYY-MM-DD.(xlog|txt)
     *
     * @param fileName File name
     * @return Extracted date, format YYYYMMDD, return null if no date in file name
     */
    private fun extractTxtLogDate(fileName: String): String? {
        // The date must come directly before the extension. For a name like "a.1111-22-33.txt" the
        // result is "11112233", with the hyphens removed.
        val txtLogPattern = ".*(\\d{4}-\\d{2}-\\d{2})\\.(xlog|txt)$".toRegex()
        val matchResult = txtLogPattern.find(fileName)
        return if (matchResult != null && matchResult.groups.size >= 2) {
            matchResult.groupValues[1].replace("-", "")
        } else {
            null
        }
    }

    /**
     * Extract date from xlog file, format: arbitrary_string_YYYYMMDD.xlog
     *
     * @param fileName File name
     * @return Extracted date, format YYYYMMDD, return null if no date in file name
     */
    private fun extractXlogDate(fileName: String): String? {
        // Matches only an underscore followed by exactly eight digits and ".xlog" at the end. The
        // digits are returned unchanged and later compared as YYYYMMDD strings.
        val xlogPattern = ".*_(\\d{8})\\.xlog$".toRegex()
        val matchResult = xlogPattern.find(fileName)
        return if (matchResult != null && matchResult.groups.size >= 2) {
            matchResult.groupValues[1]
        } else {
            null
        }
    }

    /**
     * Deletes the whole Tencent media xlog directory in the background and returns at once.
     * Nothing happens when the path is null or is not an existing directory.
     */
    fun clearTCMediaXLog() {
        launch {
            val path = getTcMediaXLogPath() ?: return@launch
            val analyticsDir = File(path)
            if (analyticsDir.exists() && analyticsDir.isDirectory) {
                deleteDir(analyticsDir)
            }
        }
    }

    override suspend fun reportLog(req: ReportLogReq): Result2<Any> =
        logHttpService.reportUserLog(req)

    /**
     * Only detaches the socket listener; no log files are removed.
     */
    override fun clearLogs() {
        config.networkClient.unregister(reportLogListener)
    }

    override suspend fun uploadLog(reason: ReportLogType2): Result2<String> = withContext(Dispatcher.io()){
        var startTime = 0L
        var endTime = 0L
        var reportLogTypes: List<Int> = emptyList()
        when (reason) {
            is ReportLogType2.NotifyLog -> {
                // A missing notify or missing timestamps become 0. When both values are 0, the
                // date filtering below is turned off.
                startTime = reason.notify?.startTimestamp ?: 0L
                endTime = reason.notify?.endTimestamp ?: 0L
                // A null notify falls back to USER logs only. An empty list from the notify is
                // kept and then rejected below.
                reportLogTypes = reason.notify?.logTypes ?: listOf(ReportLogType.USER.type)
            }
            else ->{
                endTime = System.currentTimeMillis()
                // The window is the last 72 hours: 3*24*60*60*1000 = 259,200,000 ms before now.
                startTime = endTime - 3 * 24 * 60 * 60 * 1000L
                reportLogTypes = listOf(ReportLogType.USER.type)
            }
        }

        if (reportLogTypes.isEmpty()) {
            Logger3.info("tag_log", "uploadLog, reportLogTypes is empty")
            return@withContext Result2.Failure(CommonDataNullError())
        }

        // Calculate start date and end date strings (format YYYYMMDD)
        val startDateStr = DateUtils2.formatWithPattern(startTime, FormatPattern.YYYYMMDD)
        // These strings have a fixed width, so comparing them as strings gives the same order as
        // comparing the dates.
        val endDateStr = DateUtils2.formatWithPattern(endTime, FormatPattern.YYYYMMDD)
        
        val uploadFiles = mutableListOf<File>()
        var minDate = ""
        var maxDate = ""

        // Collect user log files
        if (reportLogTypes.contains(ReportLogType.USER.type)) {
            Logger3.setEnabled(true)
            val logDir = File(getLogPath())
            if (logDir.exists() && logDir.isDirectory) {
                logDir.listFiles()?.forEach { file ->
                    val fileName = file.name
                    val logDate = extractXlogDate(fileName)
                    
                    // If startTime and endTime are both 0, then don't filter by date, directly add all log files
                    if (startTime == 0L && endTime == 0L && !logDate.isNullOrEmpty()) {
                        uploadFiles.add(file)
                    } else if (!logDate.isNullOrEmpty() && logDate >= startDateStr && logDate <= endDateStr) {
                        uploadFiles.add(file)
                    } else {
                        // return@forEach works like continue and moves to the next file without
                        // updating minDate or maxDate.
                        return@forEach
                    }
                    
                    // Update minDate and maxDate
                    if (!logDate.isNullOrEmpty()) {
                        // minDate and maxDate track the range of dates actually collected; that
                        // range goes into the zip name.
                        if (minDate.isEmpty() || logDate < minDate) minDate = logDate
                        if (maxDate.isEmpty() || logDate > maxDate) maxDate = logDate
                    }
                }
            }
        }

        // Collect RTC media log files
        if (reportLogTypes.contains(ReportLogType.MEDIA.type)) {
            // A null or empty RTC path skips RTC collection.
            getRtcLogPath()?.takeIf { it.isNotEmpty() }?.let {
                val rtcDir = File(it)
                if (rtcDir.exists() && rtcDir.isDirectory) {
                    rtcDir.listFiles()?.forEach { file ->
                        if (file.isFile) {
                            // If startTime and endTime are both 0, then don't filter by time, directly add all log files
                            if (startTime == 0L && endTime == 0L) {
                                uploadFiles.add(file)
                            } else if (file.lastModified() in startTime..endTime) {
                                uploadFiles.add(file)
                            }
                        }
                    }
                }
            }
        }

        // Collect Tencent effect log files
        if (reportLogTypes.contains(ReportLogType.TENCENT_EFFECT.type)) {
            // The same date-from-name filter as the user logs, but the date uses the hyphenated
            // txt/xlog pattern.
            getTcMediaXLogPath()?.takeIf { it.isNotEmpty() }?.let {
                val analyticsDir = File(it)
                if (analyticsDir.exists() && analyticsDir.isDirectory) {
                    analyticsDir.listFiles()?.forEach { file ->
                        if (file.isFile) {
                            val fileName = file.name
                            val logDate = extractTxtLogDate(fileName)
                            
                            // If startTime and endTime are both 0, then don't filter by date, directly add all log files
                            if (startTime == 0L && endTime == 0L && !logDate.isNullOrEmpty()) {
                                uploadFiles.add(file)
                            } else if (!logDate.isNullOrEmpty() && logDate >= startDateStr && logDate <= endDateStr) {
                                uploadFiles.add(file)
                            } else {
                                return@forEach
                            }
                            
                            // Update minDate and maxDate
                            if (!logDate.isNullOrEmpty()) {
                                if (minDate.isEmpty() || logDate < minDate) minDate = logDate
                                if (maxDate.isEmpty() || logDate > maxDate) maxDate = logDate
                            }
                        }
                    }
                }
            }
        }

        // If no files to upload, return an empty result directly
        if (uploadFiles.isEmpty()) {
            Logger3.warn("tag_log", "uploadLog, no files to upload")
            // Finding no files counts as success with an empty string, not as a failure.
            return@withContext Result2.Success("")
        }

        // If minDate and maxDate are empty, use current date
        val today = DateUtils2.formatNow(FormatPattern.YYYYMMDD)
        // When only RTC files were collected, no dates were recorded, so both ends of the name
        // range use today.
        if (minDate.isEmpty()) minDate = today
        if (maxDate.isEmpty()) maxDate = today

        // Format: android_[tag]_[reason key]_[logTypes]_[startdate_enddate]_timestamp
        val logTypesStr = reportLogTypes.map { it.toString() }.fold("") { acc, it ->
            if (acc.isEmpty()) it else "${acc}_$it"
        }
        val zipFile = File(getXlogZipPath().toString())
        val zipFileName =
            "android_[${AppContextHolder.tag()}]_[${reason.key}]_[${logTypesStr}]_[${minDate}_${maxDate}]_${System.currentTimeMillis()}"
        val zipFilePath = File(zipFile.absolutePath, "$zipFileName.zip")
        // Compress files to specified path
        ZipUtil.zipFiles(uploadFiles, zipFilePath)

        // Upload file
        return@withContext config.storageClient.suspendUploadFile(
            UploadFile.LocalFile(
                zipFilePath.absolutePath,
                UploadFile.FileType.LOG,
                zipFileName
            )
        ).also { uploadRet->
            when (uploadRet) {
                is Result2.Failure -> {
                }
                is Result2.Success -> {
                    // Delete all files that have been uploaded
                    uploadFiles.forEach { file ->
                        deleteDir(file)
                    }
                    // The archive is removed only after every source file has been deleted.
                    deleteDir(zipFilePath)
                }
            }
        }
    }

    override suspend fun fetchLogUrl(fileName: String, str: String): Result2<String> =
        withContext(Dispatcher.io()){
            // The string is converted to bytes (UTF-8 by Kotlin's default) and uploaded as a
            // LONG_STRING file named fileName. The storage client's result is returned unchanged.
            config.storageClient.suspendUploadFile(
                UploadFile.ByteFile(
                    str.toByteArray(),
                    UploadFile.FileType.LONG_STRING,
                    fileName,
                    true
                )
            )
        }

}
