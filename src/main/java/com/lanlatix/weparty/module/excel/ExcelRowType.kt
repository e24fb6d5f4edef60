package com.lanlatix.weparty.module.excel

/**
 * The kind of a row the web page hands to saveToExcel (ExcelRow.type): a bold title row or a data
 * row; a row of another kind is left empty.
 */
enum class ExcelRowType(val type: Int) {
    TITLE(1),
    DATA(2);
}
