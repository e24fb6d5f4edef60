package com.lanlatix.weparty.excel

import app.common.data.Result2
import app.common.data.ServerError
import app.excel.ExcelRow
import app.log.Logger3
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.createOrExistsFile
import com.lanlatix.frame.util.deleteDir
import com.lanlatix.weparty.module.excel.ExcelRowType
import java.io.File
import kotlinx.coroutines.withContext
import oO0oOo0O.o00O0O00_2
import oO0oOo0O.o00O0O0_2
import oO0oOoOo.o0O00O0o_2
import oO0oOoOo.o0O00OO_2
import oO0oOoOo.o0O00_2
import oO0oOoOo.o0OoO00O_2
import oO0oOoo0.o0O00o00_2
import oO0oOoo0.o0O00oO0_2
import oO0oOoo0.o0O0O0Oo_2
import oO0oOoo0.o0O0O0o0_2
import oO0oOoo0.o0O0OOOo_2

class ExcelManager : ExcelWriter {

    companion object {
        private const val TAG = "tag_excel"
    }

    /**
     * All file work runs on the IO dispatcher. On success the same filePath is returned.
     */
    override suspend fun save(filePath: String, sheetName: String, data: List<ExcelRow>): Result2<String> {
        return withContext(Dispatcher.io()) {
            val file = File(filePath)
            // 删除原始文件
            file.deleteDir()
            // If the file cannot be created, a bare ServerError is returned and no workbook is
            // opened.
            if (!file.createOrExistsFile()) return@withContext Result2.Failure(ServerError())
            // This stays null until the workbook exists, so finally only closes one that was
            // opened.
            var writeBook: o0O0OOOo_2? = null
            try {
                // 创建样式
                val titleFormat = o0O0O0o0_2(o0O0O0o0_2.OooOOo0, 10, o0O0O0o0_2.OooOo0O)
                val titleCellWriteCellStyle = o0O0O0Oo_2(titleFormat).apply {
                    o000oOoO(o0O00_2.OooO0o)
                    OoooOoO(o0OoO00O_2.OooO0OO, o0O00O0o_2.OooO0o0)
                    OoooOo0(o0O00OO_2.o00o0O)
                }

                val dataFormat = o0O0O0o0_2(o0O0O0o0_2.OooOOo0, 10)
                val dataCellWriteCellStyle = o0O0O0Oo_2(dataFormat).apply {
                    OoooOoO(o0OoO00O_2.OooO0OO, o0O00O0o_2.OooO0o0)
                }

                // 以 UTF-8 编码创建工作簿
                writeBook = o00O0O00_2.OooO00o(file, o00O0O0_2().apply { OooOOoo("UTF-8") })
                val sheet = writeBook.OooO0oO(sheetName, 0)
                // The row position is the row's index in data, not a count of rows written. A row
                // of any other type writes nothing, but its index still advances, leaving an empty
                // row.
                data.forEachIndexed { index: Int, excelRow: ExcelRow ->
                    val list = excelRow.data
                    if (excelRow.type == ExcelRowType.TITLE.type) {
                        list.forEachIndexed { index1: Int, value: String ->
                            val cellData = o0O00o00_2(index1, index, value, titleCellWriteCellStyle)
                            sheet.OooO0O0(cellData)
                        }
                    } else if (excelRow.type == ExcelRowType.DATA.type) {
                        list.forEachIndexed { index1: Int, value: String ->
                            // 能转为数字的值按数字单元格写入
                            val number = value.toDoubleOrNull()
                            if (number == null) {
                                val cellData = o0O00o00_2(index1, index, value, dataCellWriteCellStyle)
                                sheet.OooO0O0(cellData)
                            } else {
                                val cellData = o0O00oO0_2(index1, index, number, dataCellWriteCellStyle)
                                sheet.OooO0O0(cellData)
                            }
                        }
                    }
                }
                writeBook.OooO0oo()
                Result2.Success(filePath)
            } catch (e: Exception) {
                // Any failure while building or writing is logged and returned as a Failure
                // carrying the cause.
                Logger3.e(TAG, "e:$e")
                Result2.Failure(ServerError(cause = e))
            } finally {
                // 关闭工作簿
                if (writeBook != null) {
                    // Errors on close are swallowed so they cannot replace the result already
                    // produced.
                    try {
                        writeBook.OooO0o()
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }
}
