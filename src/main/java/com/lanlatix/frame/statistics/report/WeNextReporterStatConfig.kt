package com.lanlatix.frame.statistics.report

import com.lanlatix.frame.statistics.ReportConfig

// Resolved once from the provider, which must be set before first access.
val statConfig: ReportConfig by lazy { statConfigProvider!!.invoke() }
