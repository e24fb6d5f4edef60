/*
 * Exposes Excel generation through a dynamically delivered feature module named "excel".
 * generateExcel is forwarded to the loaded implementation. When the module is absent, the empty
 * service answers with a Failure carrying AABModuleNotInitError instead of a file result.
 */
package com.lanlatix.weparty.module.excel

import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import app.excel.ExcelRow
import app.common.data.Result2

/**
 * Every call goes through impl!!, which throws NullPointerException if impl returns
 * null.
 */
object ExcelModule: BaseDynamicModule<IExcelService>(IExcelService::class), IExcelService {

    override val featureName: String get() {
        return "excel"
    }

    /**
     * The fallback reports no impl of its own and fails every generateExcel call without touching
     * the rows.
     */
    override fun emptyService(): IExcelService {
        return object : IExcelService {
            override val impl: IExcelService? get() {
                return null
            }
            override suspend fun generateExcel(fileName: String, sheetName: String, rows: List<ExcelRow>) :Result2<String> {
                return  Result2.Failure(AABModuleNotInitError())
            }
        }
    }

    override suspend fun generateExcel(fileName: String, sheetName: String, rows: List<ExcelRow>): Result2<String> {
        return impl!!.generateExcel(fileName, sheetName, rows)
    }
}
