/*
 * Suspending contract for writing rows into a named sheet at a file path.
 */
package com.lanlatix.weparty.excel

import app.common.data.Result2
import app.excel.ExcelRow

interface ExcelWriter {
    suspend fun save(
            filePath: String,
            sheetName: String,
            data: List<ExcelRow>
        ): Result2<String>
}
