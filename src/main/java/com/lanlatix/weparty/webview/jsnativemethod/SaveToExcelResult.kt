package com.lanlatix.weparty.webview.jsnativemethod

/**
 * These are the codes sent in SaveToExcelRes: 0 is failure, 1 is success.
 */
enum class SaveToExcelResult(val result: Int) {
    FAILED(0),
    SUCCESS(1)
}
