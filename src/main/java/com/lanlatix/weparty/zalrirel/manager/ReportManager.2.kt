package com.lanlatix.weparty.zalrirel.manager

import report.ReportHandler

/**
 * Built on first access; Kotlin's default lazy is synchronized, so only one instance is ever
 * created.
 */
val reportManager: ReportHandler by lazy { ReportManager() }
