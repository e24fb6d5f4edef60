package com.lanlatix.weparty.module.excel

import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import app.excel.ExcelRow
import app.common.data.Result2

/**
 * Every call goes through getImpl()!!, which throws NullPointerException if getImpl() returns
 * null.
 */
object ExcelModule: BaseDynamicModule<IExcelService>(IExcelService::class), IExcelService {

    override fun getFeatureName(): String {
        return "excel"
    }

    override fun emptyService(): IExcelService {
        return object : IExcelService {
            override fun getImpl(): IExcelService? {
                return null
            }
            override suspend fun generateExcel(fileName: String, sheetName: String, rows: List<ExcelRow>) :Result2<String> {
                return  Result2.Failure(AABModuleNotInitError())
            }
        }
    }

    override suspend fun generateExcel(fileName: String, sheetName: String, rows: List<ExcelRow>): Result2<String> {
        return getImpl()!!.generateExcel(fileName, sheetName, rows)
    }
}
