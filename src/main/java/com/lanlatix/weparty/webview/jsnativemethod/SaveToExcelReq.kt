/*
 * Names a file and a sheet, and carries the list of ExcelRow values for that sheet.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName
import app.excel.ExcelRow

data class SaveToExcelReq(
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("sheetName")
    val sheetName: String,
    @SerializedName("data")
    val data: List<ExcelRow>
)
