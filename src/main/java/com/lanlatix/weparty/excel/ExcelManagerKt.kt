/*
 * Lazily creates one shared ExcelManager and exposes it module-wide as an ExcelWriter.
 */
package com.lanlatix.weparty.excel

private val excelManagerLazy: Lazy<ExcelWriter> = lazy { ExcelManager() }

internal val excelManager get() = excelManagerLazy.value
