package com.lanlatix.weparty.webview

import androidx.lifecycle.Observer
import com.lanlatix.weparty.webview.data.OfflineH5GameInfo

/**
 * Shows the download progress of the page's offline game on the fragment's loading cover;
 * progress of other downloads (url to (progress, current, total)) is ignored.
 */
class DownloadObserver(
    private val gameInfo: OfflineH5GameInfo,
    private val fragment: WebViewFragment
) : Observer<Pair<String, Triple<Int?, Long, Long>>> {
    override fun onChanged(value: Pair<String, Triple<Int?, Long, Long>>) {
        if (value.first != gameInfo.downloadUrl) return
        val (progress, current, total) = value.second
        fragment.gameLoadingComp?.showProgress(progress, current, total)
    }
}
