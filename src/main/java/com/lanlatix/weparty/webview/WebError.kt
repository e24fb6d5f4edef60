package com.lanlatix.weparty.webview

/**
 * Web 错误类型
 */
enum class WebError(val type: String) {

    /**
     * H5 加载资源失败
     */
    ERR_FILE_NOT_FOUND("net::ERR_FILE_NOT_FOUND"),
    /**
     * Each type is the net error text the WebView reports for a failed load.
     */
    ;

    companion object
}
