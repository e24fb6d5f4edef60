/*
 * Maps one JSON row to a numeric type and its string cells.
 */
package app.excel

import com.google.gson.annotations.SerializedName

data class ExcelRow(
    @SerializedName("type")
    var type: Int,
    @SerializedName("data")
    var data: List<String>
)
