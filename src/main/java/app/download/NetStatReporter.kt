/*
 * Supplies the download configuration. It uses the app's shared OkHttp client, reports traffic for
 * each result as a network monitor statistic, and reads or saves files through the storage
 * service.
 */
package app.download

import app.common.data.Fetcher
import app.common.data.Result2
import app.download.config.DownloadConfig
import app.download.model.DownloadResultData as DownloadResult
import com.lanlatix.frame.download.downloader.HttpDownloader
import com.lanlatix.frame.download.downloader.TaskDownloader
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.network.stat.NetMonitorStatEvent
import com.lanlatix.weparty.App
import okhttp3.OkHttpClient

class NetStatReporter: DownloadConfig {

    override val okHttpClient: OkHttpClient
        get() = App.instance.networkService.okHttpClient

    /**
     * Copies the result's URL, host, size, duration, protocol, TLS version and CloudFront id onto
     * the event's fields, then reports it.
     */
    override fun reportTraffic(data: DownloadResult) {
        data.run {
            NetMonitorStatEvent(NetMonitorStatEvent.Action.TRAFFIC).apply {
                uri.setValue(url)
                host.setValue(data.host)
                amount.setValue(size)
                duration.setValue(data.duration)
                protocol.setValue(data.protocol)
                newVersion.setValue(tlsVersion)
                xAmzCfId.setValue(awsXAmzCfId)
            }.report()
        }
    }

    /**
     * The result comes from the file storage's save, which is given the caller's fetcher for the
     * given key.
     */
    override suspend fun queryStorage(key: String, fetcher: Fetcher): Result2<out Any> {
        return getStorageService().fileStorage.getFile(key).save(fetcher)
    }

    /**
     * Built once at construction, so the downloader keeps the client that okHttpClient returned at
     * that moment.
     */
    override val downloaders: List<TaskDownloader> = listOf(HttpDownloader(okHttpClient))
}
