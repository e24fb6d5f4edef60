/*
 * PK package entry read by Gson; goodsType alone is a nullable Int marked @GsonNullable, and every
 * other field is non-null.
 */
package app.compare

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class PkPackageInfos(
    @SerializedName("id") val id: Long,
    @SerializedName("goodsType") @GsonNullable val goodsType: Int?,
    @SerializedName("img") val img: String,
    @SerializedName("intimacyType") val intimacyType: Int,
    @SerializedName("linkId") val linkId: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("value") val value: Long,
    @SerializedName("num") val num: Int,
)
