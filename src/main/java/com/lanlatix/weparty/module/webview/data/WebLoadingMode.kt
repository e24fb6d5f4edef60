package com.lanlatix.weparty.module.webview.data

/**
 * When a web page's progress bar goes away: by default when the page finishes loading; with
 * FINISH_BY_WEB_PAGE_LOAD_SUCCESS only when the page reports through the JS bridge that it is
 * ready (games that keep loading after the page itself).
 */
enum class WebLoadingMode {
    FINISH_BY_WEB_PAGE_LOAD_SUCCESS
}
