package com.lanlatix.frame.image.util

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.util.extractHost
import app.common.data.AppBaseHolder
import app.common.data.Result2
import java.io.IOException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * CloudFlare Trace Data Collector
 * 
 * Collects /cdn-cgi/trace data for a failed image request and uploads it to OSS.
 * 
 * Uses the host from the failed request URL to build the trace endpoint.
 * 
 * Features:
 * - Collects CloudFlare trace data when errors occur
 * - Extracts host from failed URL to match error domain
 * - Uploads collected data to OSS
 * - Prevents duplicate collection for the same host (thread-safe)
 * - Only processes CloudFlare URLs (identified by a non-empty CF-RAY value)
 */
private const val TAG_IMAGE_OKHTTP_FETCHER = "tag_image_okhttp_fetcher"

object CloudFlareTraceCollector {
    
    /**
     * With zero idle connections and a 1 ms keep-alive, the pool keeps no connection for reuse, so
     * each trace request opens a fresh one. Connect, read and write each time out after 5 s.
     */
    private val traceHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .connectionPool(ConnectionPool(0, 1, TimeUnit.MILLISECONDS))
            .build()
    }
    
    // Track collected hosts to prevent duplicate collection (thread-safe)
    private val collectedHosts = Collections.newSetFromMap(
        ConcurrentHashMap<String, Boolean>()
    )    
    // Track hosts currently being processed to prevent concurrent duplicate collection
    private val processingHosts = Collections.newSetFromMap(
        ConcurrentHashMap<String, Boolean>()
    )    
    // Mutex for atomic operations on collectedHosts and processingHosts
    private val collectMutex = Mutex()     
    /**
     * Collect CloudFlare trace data and upload to OSS
     * 
     * Only processes URLs that are identified as CloudFlare URLs (via CF-RAY value).
     * Uses the host from the failed URL to build the trace URL.
     * 
     * Process:
     * 1. Verify this is a CloudFlare URL (cfRay is non-empty)
     * 2. Extract host from failed URL
     * 3. Check if already collected for this host (thread-safe)
     * 4. Build trace URL using failed URL's host
     * 5. Send request to CloudFlare trace endpoint
     * 6. Format trace response with metadata
     * 7. Upload to OSS
     * 8. Mark host as collected to prevent duplicates
     * 
     * @param url The URL that failed
     * @param errorMessage Error message for context
     * @param cfRay CF-RAY header value (indicates this is a CloudFlare URL, mandatory)
     * @return OSS URL if upload successful, null otherwise
     */
    suspend fun collectAndUpload(
        url: String,
        cfRay: String?,
        errorMessage: String?,
    ): String? = withContext(Dispatcher.io) {
        try {
            // Only process CloudFlare URLs (must have CF-RAY header)
            if (!cfRay.isNonEmpty()) {
                // URLs without a CF-RAY value are logged only in debug builds.
                if (AppBaseHolder.isDebug) {
                    AppBaseHolder.logger.d(
                        TAG_IMAGE_OKHTTP_FETCHER,
                        "CloudFlareTraceCollector, not a CloudFlare URL: $url"
                    )
                }
                return@withContext null
            }
            
            val host = url.extractHost()
            // An empty host would give an unusable trace URL and a dedupe key shared by all such
            // URLs, so it is rejected before the lock is taken.
            if (host.isEmpty()) {
                AppBaseHolder.logger.error(
                    TAG_IMAGE_OKHTTP_FETCHER,
                    "CloudFlareTraceCollector, failed to extract host from URL: $url"
                )
                return@withContext null
            }
            
            // Atomically check and mark host for processing (prevent concurrent duplicate collection)
            val shouldProcess = collectMutex.withLock {
                // Both sets are checked and processingHosts is updated under one lock, so two
                // callers failing on the same host at once cannot both proceed. The second caller
                // gets null instead of waiting for the first.
                if (collectedHosts.contains(host)) {
                    if (AppBaseHolder.isDebug) {
                        AppBaseHolder.logger.d(
                            TAG_IMAGE_OKHTTP_FETCHER,
                            "CloudFlareTraceCollector, trace already collected for host: $host, skipping: $url"
                        )
                    }
                    return@withLock false
                }
                
                if (processingHosts.contains(host)) {
                    if (AppBaseHolder.isDebug) {
                        AppBaseHolder.logger.d(
                            TAG_IMAGE_OKHTTP_FETCHER,
                            "CloudFlareTraceCollector, trace already processing for host: $host, skipping: $url"
                        )
                    }
                    return@withLock false
                }
                
                // Mark as processing atomically
                processingHosts.add(host)
                true
            }
            
            if (!shouldProcess) {
                return@withContext null
            }
            
            // Process trace collection (outside of lock)
            try {
                // Build trace URL from the failed request's host
                val traceUrl = "https://$host/cdn-cgi/trace"
                
                // Collect trace data
                val traceData = fetchTraceReport(traceUrl, url, cfRay, errorMessage)
                
                // Returning here still runs the finally below, which clears the processing mark
                // without marking the host collected.
                if (traceData == null) {
                    AppBaseHolder.logger.error(
                        TAG_IMAGE_OKHTTP_FETCHER,
                        "CloudFlareTraceCollector, failed to collect trace for: $url"
                    )
                    return@withContext null
                }
                
                // Upload to OSS
                val ossUrl = uploadTrace(traceData)
                
                // A failed fetch or upload leaves the host out of collectedHosts, so the next
                // failure on that host tries again. Nothing here ever removes a host from
                // collectedHosts, so each host is traced at most once per process.
                if (ossUrl != null) {
                    // Mark host as collected only after successful upload
                    collectMutex.withLock {
                        collectedHosts.add(host)
                        AppBaseHolder.logger.i(
                            TAG_IMAGE_OKHTTP_FETCHER,
                            "CloudFlareTraceCollector, trace uploaded successfully: $ossUrl, host: $host"
                        )
                    }
                } else {
                    AppBaseHolder.logger.error(
                        TAG_IMAGE_OKHTTP_FETCHER,
                        "CloudFlareTraceCollector, failed to upload trace for: $url"
                    )
                }
                
                // This value becomes the result of withContext: the OSS URL, or null when the
                // upload failed.
                ossUrl
            } finally {
                // Always remove from processing set
                collectMutex.withLock {
                    // This runs on every exit from the inner try, including the early null return
                    // and thrown exceptions. Without it a host could stay in processingHosts and
                    // every later failure on that host would be skipped.
                    processingHosts.remove(host)
                }
            }
        } catch (e: Exception) {
            // Any exception, from host extraction through upload, is logged and reported as null
            // rather than rethrown.
            AppBaseHolder.logger.error(
                TAG_IMAGE_OKHTTP_FETCHER,
                "CloudFlareTraceCollector, error collecting trace for: $url",
                e
            )
            null
        }
    }
    
    /**
     * Null and "" both count as empty. A blank string such as " " counts as non-empty.
     */
    fun String?.isNonEmpty(): Boolean = !(this == null || this.length == 0)
    
    /**
     * Fetch CloudFlare trace report
     * 
     * Requests the /cdn-cgi/trace endpoint and formats the response with metadata.
     * 
     * @param traceUrl CloudFlare trace endpoint URL
     * @param originalUrl Original failed URL
     * @param cfRay CF-RAY header value
     * @param errorMessage Error message
     * @return Formatted trace report string, null if failed
     */
    private fun fetchTraceReport(
        traceUrl: String,
        originalUrl: String,
        cfRay: String?,
        errorMessage: String?,
    ): String? {
        try {
            val request = Request.Builder()
                .url(traceUrl)
                .get()
                .build()
            
            // This is a blocking call. It is only reached from collectAndUpload, which runs on
            // Dispatcher.io.
            val response = traceHttpClient.newCall(request).execute()
            if (!response.isSuccessful) {
                AppBaseHolder.logger.error(
                    TAG_IMAGE_OKHTTP_FETCHER,
                    "CloudFlareTraceCollector, trace request failed: $traceUrl, code: ${response.code}"
                )
                response.close()
                return null
            }
            
            // A missing body and an empty body are both treated as a failed trace.
            val traceBody = response.body?.string()
            if (traceBody.isNullOrEmpty()) {
                AppBaseHolder.logger.error(
                    TAG_IMAGE_OKHTTP_FETCHER,
                    "CloudFlareTraceCollector, trace response is empty: $traceUrl"
                )
                return null
            }
            
            // Format the report
            val report = buildString {
                // The metadata header comes before the raw trace body. A null errorMessage prints
                // as "null".
                appendLine("=== CloudFlare Trace Report ===")
                appendLine("Timestamp: ${System.currentTimeMillis()}")
                appendLine("Original URL: $originalUrl")
                appendLine("CF-RAY: $cfRay")
                appendLine("Error Message: $errorMessage")
                appendLine()
                appendLine("=== CloudFlare Trace Data ===")
                appendLine(traceBody)
            }
            
            if (AppBaseHolder.isDebug) {
                AppBaseHolder.logger.d(
                    TAG_IMAGE_OKHTTP_FETCHER,
                    "CloudFlareTraceCollector, trace collected:\n$report"
                )
            }
            
            return report
        } catch (e: IOException) {
            AppBaseHolder.logger.error(
                TAG_IMAGE_OKHTTP_FETCHER,
                "CloudFlareTraceCollector, failed to collect trace: $traceUrl",
                e
            )
            return null
        }
    }
    
    /**
     * Upload trace report to OSS
     * 
     * Converts the trace data to a byte array and uploads it using UploadFile.ByteFile.
     * 
     * @param traceData Formatted trace report
     * @return OSS URL if upload successful, null otherwise
     */
    private suspend fun uploadTrace(traceData: String): String? {
        // Every failure, including an exception thrown by the upload, becomes null, so the caller
        // handles it like a failed upload.
        return try {
            // Create a filename for the trace file
            val fileName = "${System.currentTimeMillis()}_trace"
            
            // Create ByteFile from trace data
            val byteFile = UploadFile.ByteFile(
                bytes = traceData.toByteArray(Charsets.UTF_8),
                fileType = UploadFile.FileType.LONG_STRING,
                fileName = fileName,
                isPublic = false,
                compress = false
            )
            
            // Upload using OSS service
            when (val result = ossService().suspendUploadFile(byteFile)) {
                is Result2.Success -> {
                    result.data
                }
                is Result2.Failure -> {
                    AppBaseHolder.logger.error(
                        TAG_IMAGE_OKHTTP_FETCHER,
                        "CloudFlareTraceCollector, failed to upload trace: ${result.error}"
                    )
                    null
                }
            }
        } catch (e: Exception) {
            AppBaseHolder.logger.error(
                TAG_IMAGE_OKHTTP_FETCHER,
                "CloudFlareTraceCollector, error uploading trace",
                e
            )
            null
        }
    }
}
