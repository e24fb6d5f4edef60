/*
 * Implements the excel service by passing generateExcel straight to the shared lazily created
 * writer and returning its Result2 unchanged; impl returns this same instance.
 */
package com.lanlatix.weparty.excel

import app.common.data.Result2
import app.excel.ExcelRow
import com.lanlatix.weparty.module.excel.IExcelService

class ExcelServiceImpl : IExcelService{
    override val impl: IExcelService
        get() = this
    override suspend fun generateExcel(
        filePath: String,
        sheetName: String,
        data: List<ExcelRow>
    ): Result2<String> {
        return excelManager.save(
            filePath, sheetName, data
        )
    }
}
