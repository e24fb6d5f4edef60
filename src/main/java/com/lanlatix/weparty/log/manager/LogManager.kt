/*
 * Packs the app's log files into a zip archive and uploads it through the app's object storage
 * service. The archive can be limited to recent days by a file-name regex built from an
 * UploadLogType. The class also uploads strings as high-priority byte files and asks the server to
 * report a user's log. Server pushes reach the class only after registerNotify has run; each push
 * then starts a full upload in the class's own IO scope. Upload results come back as ApiResult
 * values.
 */
package com.lanlatix.weparty.log.manager

import app.common.data.Result2 as ApiResult
import android.text.SpannableStringBuilder
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.NotifyListener
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.storage.file.FilePath
import com.lanlatix.frame.util.AppInfoHolder
import com.lanlatix.frame.util.ZipUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.log.data.UploadLogType
import app.log.Logger3 as Logger
import applog.LogUploadTracker
import logapi.LogHttpService
import logproto.ReportUserLogParameterBinding
import logproto.UserInfoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext

class LogManager : StoreViewModel, CoroutineScope{
    /**
     * SupervisorJob keeps one failed upload started by launch from cancelling this scope or other
     * uploads.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatcher.io()

    override fun registerNotify() {
        App.instance().network().registerNotify(reportLogNotify)
    }

    /**
     * Flushes the logger first so that buffered entries are in the files before they are zipped.
     * Returns the storage upload result, or Success with an empty string when the directory is
     * missing, is not a directory, or holds no files.
     */
    override suspend fun uploadLog(type: UploadLogType): ApiResult<String> = withContext(Dispatcher.io()) {
        Logger.flush(true)
        // When the log directory path is null, the long-string directory is used instead.
        val logDirectoryFile = File(FilePath.getLogDirectoryAbsolutePath() ?: FilePath.getLongStringDirectoryAbsolutePath())
        if(logDirectoryFile.exists() && logDirectoryFile.isDirectory && logDirectoryFile.listFiles()?.isNotEmpty() == true) {
            val logParentDirectoryFile = File(FilePath.getLogParentDirectoryPath().toString())
            val filterPattern = filterPatternOf(type)
            // The name is the region id, an underscore, and the current time down to the minute.
            // The same name without ".zip" becomes the stored file's custom name.
            val targetZipFileName = "${AppInfoHolder.getRegionId()}_${SimpleDateFormat("yyMMddHHmm", Locale.ENGLISH).format(Date())}"
            // The archive is written into the parent of the log directory.
            val targetZipFile = File(logParentDirectoryFile.absolutePath, "$targetZipFileName.zip")
            // The last argument is the regex from filterPatternOf; for ALL it is an empty string.
            ZipUtil.zip(
                logDirectoryFile.absolutePath,
                targetZipFile.absolutePath,
                null,
                null,
                filterPattern
            )
            App.instance().oss().upload(
                UploadFile.PathFile(
                    filePath = targetZipFile.absolutePath,
                    fileType = UploadFile.FileType.LOG,
                    customFileName = targetZipFileName
                )
            ).also {
                // The tracker is told only about a successful upload; also returns the result
                // unchanged.
                if (it is ApiResult.Success) {
                    LogUploadTracker.onUploadSuccess()
                }
            }
        } else {
            ApiResult.Success("")
        }
    }

    /**
     * Replaces the server's success payload with a new Any, so callers learn only that it
     * succeeded; a failure is returned as is.
     */
    override suspend fun reportLog(anchorUid: Long): ApiResult<Any> {
        return when (val result = getLogHttpService().reportUserLog(
            ReportUserLogParameterBinding(
                anchorUid = anchorUid
            )
        )) {
            is ApiResult.Success -> ApiResult.Success(Any())
            is ApiResult.Failure -> result
        }
    }

    /**
     * The string is encoded with Kotlin's default UTF-8 and sent as a high-priority upload under
     * the given file name.
     */
    override suspend fun uploadLongString(fileName: String, str: String): ApiResult<String> = withContext(Dispatcher.io()) {
        App.instance().oss().upload(
            UploadFile.BytesFile(
                bytes = str.toByteArray(),
                fileType = UploadFile.FileType.LONG_STRING,
                fileNameWithExtension = fileName,
                isHighPriority = true
            )
        )
    }

    /**
     * Built on first use, so the HTTP service is created only when reportLog first runs.
     */
    private val logHttpService by lazy { App.instance().network().createService(LogHttpService::class.java) }

    private val reportLogNotify = object : NotifyListener<UserInfoItem> {
        override fun getUri(): String = "REPORT_USERLOG"
        // Null payloads are rejected, so onNotify always receives data.
        override fun accept(data: UserInfoItem?): Boolean = data != null
        override fun onNotify(data: UserInfoItem) {
            // Runs in this object's IO scope; the upload result is ignored.
            launch {
                uploadLog(UploadLogType.ALL)
            }
        }
    }

    private fun getLogHttpService() = logHttpService


    /**
     * 根据上传日志类型生成一个过滤的正则表达式
     */
    private fun filterPatternOf(type: UploadLogType): String {
        // Builds a file-name regex; for ALL it is empty.
        return when(type) {
            UploadLogType.ALL -> ""
            // For FIVE_DAY, the list holds today plus the four previous calendar days, five dates
            // in total.
            UploadLogType.FIVE_DAY -> {
                val calendarInstance = Calendar.getInstance()
                val today = Date(System.currentTimeMillis())
                val dateCompileList = ArrayList<Date>()
                dateCompileList.add(today)
                calendarInstance.time = today
                var index = 1
                while(index < 5){
                    // Calendar arithmetic carries across month and year boundaries.
                    calendarInstance.add(Calendar.DATE, -1)
                    val dateTime = calendarInstance.time
                    dateCompileList.add(dateTime)
                    index++
                }
                val sdf: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                val filterPattern = SpannableStringBuilder()
                dateCompileList.forEachIndexed { index, date ->
                    filterPattern.append("(.*").append(sdf.format(date)).append("\\.(xlog|clog)$)")
                    // "|" goes only between alternatives, never after the last one.
                    if(index< dateCompileList.size - 1) filterPattern.append("|")
                }
                filterPattern.toString()
            }
            else -> {
                // This branch covers TODAY: one alternative for today's date.
                val today = Date(System.currentTimeMillis())
                val sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                val todayDate = sdf.format(today)
                val lastNumber = todayDate.substring(todayDate.length - 1)
                val digitPattern = Pattern.compile("[0-9]")
                val digitNumber = Integer.decode(lastNumber)

                // Returns the today pattern when the last character of the formatted date is a
                // digit, otherwise an empty string.
                if (!digitPattern.matcher(lastNumber).matches()) ""
                else ".*$todayDate\\.(xlog|clog)$"
            }
        }
    }
}
