package com.lanlatix.weparty.module.excel

import com.lanlatix.frame.aab.ChainedService
import app.excel.ExcelRow
import app.common.data.Result2

/**
 * The not-loaded stub in ExcelModule always answers generateExcel with a Failure.
 */
interface IExcelService : ChainedService<IExcelService> {
    /**
     * 生成Excel文件
     * @param fileName 文件名
     * @param sheetName 工作表名称
     * @param rows 行数据列表
     */
     suspend fun generateExcel(fileName: String, sheetName: String, rows: List<ExcelRow>): Result2<String>
}
