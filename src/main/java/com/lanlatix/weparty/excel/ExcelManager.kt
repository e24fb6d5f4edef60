/*
 * Writes a list of rows into a one-sheet Excel workbook with the jxl library on the I/O
 * dispatcher. save first removes whatever exists at the path and creates a fresh file. It then
 * builds two styles: bold, centred, grey-backed and bordered for title rows, and plain bordered
 * for data rows. Each row's list index becomes its sheet row and each value's index its column.
 * Rows whose type matches neither title nor data write nothing, leaving a blank row. The path
 * comes back as Success, while a failed file creation or any exception comes back as Failure.
 */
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
import jxl.Workbook
import jxl.WorkbookSettings
import jxl.format.Alignment
import jxl.format.Border
import jxl.format.BorderLineStyle
import jxl.format.Colour
import jxl.write.Label
import jxl.write.Number
import jxl.write.WritableCellFormat
import jxl.write.WritableFont
import jxl.write.WritableWorkbook

class ExcelManager : ExcelWriter {

    companion object {
        private const val TAG = "tag_excel"
    }

    override suspend fun save(filePath: String, sheetName: String, data: List<ExcelRow>): Result2<String> {
        return withContext(Dispatcher.io()) {
            val file = File(filePath)
            // 删除原始文件
            file.deleteDir()
            // Returning here happens before any workbook is opened, so the finally block has
            // nothing to close on this path.
            if (!file.createOrExistsFile()) return@withContext Result2.Failure(ServerError())
            // Kept nullable so the finally block can tell whether the workbook still needs closing
            // after an exception.
            var writeBook: WritableWorkbook? = null
            try {
                // 创建样式
                val titleFormat = WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD)
                val titleCellWriteCellStyle = WritableCellFormat(titleFormat).apply {
                    setAlignment(Alignment.CENTRE)
                    setBorder(Border.ALL, BorderLineStyle.THIN)
                    setBackground(Colour.GREY_25_PERCENT)
                }

                val dataFormat = WritableFont(WritableFont.ARIAL, 10)
                val dataCellWriteCellStyle = WritableCellFormat(dataFormat).apply {
                    setBorder(Border.ALL, BorderLineStyle.THIN)
                }

                // 以 UTF-8 编码创建工作簿
                writeBook = Workbook.createWorkbook(file, WorkbookSettings().apply { setEncoding("UTF-8") })
                val sheet = writeBook.createSheet(sheetName, 0)
                // The list index is used directly as the row, so a skipped entry at index 1 still
                // pushes the next entry down to row 2.
                data.forEachIndexed { index: Int, excelRow: ExcelRow ->
                    val list = excelRow.data
                    if (excelRow.type == ExcelRowType.TITLE.type) {
                        list.forEachIndexed { index1: Int, value: String ->
                            val cellData = Label(index1, index, value, titleCellWriteCellStyle)
                            sheet.addCell(cellData)
                        }
                    } else if (excelRow.type == ExcelRowType.DATA.type) {
                        list.forEachIndexed { index1: Int, value: String ->
                            // 能转为数字的值按数字单元格写入
                            val number = value.toDoubleOrNull()
                            // Example: "12" and "3.5" become numeric cells, while "12a" stays a
                            // text cell.
                            if (number == null) {
                                val cellData = Label(index1, index, value, dataCellWriteCellStyle)
                                sheet.addCell(cellData)
                            } else {
                                val cellData = Number(index1, index, number, dataCellWriteCellStyle)
                                sheet.addCell(cellData)
                            }
                        }
                    }
                }
                writeBook.write()
                writeBook.close()
                // Clearing the reference after a successful close stops the finally block from
                // closing the workbook a second time.
                writeBook = null
                Result2.Success(filePath)
            } catch (e: Exception) {
                Logger3.e(TAG, "e:$e")
                Result2.Failure(ServerError(throwable = e))
            } finally {
                // 关闭工作簿
                if (writeBook != null) {
                    // Close errors are swallowed so they cannot replace the Failure that the catch
                    // block is already returning.
                    try {
                        writeBook.close()
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }
}
