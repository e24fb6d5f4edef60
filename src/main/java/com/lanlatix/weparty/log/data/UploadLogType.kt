/*
 * Selects which days of log files an upload includes.
 */
package com.lanlatix.weparty.log.data

enum class UploadLogType {
    TODAY,
    FIVE_DAY,
    ALL
}
