/*
 * Lists three log levels whose ordinal order runs DEBUG, INFO, ERROR.
 */
package com.lanlatix.frame.apm.utils

enum class ApmLogLevel {
    DEBUG,
    INFO,
    ERROR
}
