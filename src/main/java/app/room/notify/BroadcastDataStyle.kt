/*
 * Holds one styled broadcast data item mapped from JSON by SerializedName keys. The localized
 * values may be null, unlike the base value, colour and bold value.
 */
package app.room.notify

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class BroadcastDataStyle(
    @SerializedName("dataType")
    val dataType: Int,
    /**
     * 数据值
     */
    @SerializedName("dataValue")
    val dataValue: String,
    /**
     * 数据值
     */
    @SerializedName("dataValueZh")
    @GsonNullable
    val dataValueZh: String?,
    /**
     * 数据值
     */
    @SerializedName("dataValueAr")
    @GsonNullable
    val dataValueAr: String?,
    @SerializedName("color")
    val color: String,
    @SerializedName("bold")
    val bold: Int
)
