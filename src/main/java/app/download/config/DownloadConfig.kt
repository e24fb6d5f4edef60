package app.download.config

import app.common.data.Fetcher
import app.common.data.Result2
import app.download.model.DownloadResultData as DownloadResult
import com.lanlatix.frame.download.downloader.TaskDownloader
import okhttp3.OkHttpClient

/**
 * What the download service is built with: its HTTP client, the traffic report of each finished
 * download, and the storage a downloaded file is saved through.
 */
interface DownloadConfig {

    val okHttpClient: OkHttpClient

    fun reportTraffic(data: DownloadResult)

    /** Saves the file at [key] through [fetcher] (the fetcher writes it to the path it is given). */
    suspend fun queryStorage(key: String, fetcher: Fetcher): Result2<out Any>

    val downloaders: List<TaskDownloader>
}
