/*
 * Lists loader modes, each with an integer code sent in reports.
 */
package com.lanlatix.frame.webview.loader

enum class LoaderType(val type: Int) {
    NORMAL(0),
    OKHTTP(1);

    companion object
}
