/*
 * Gson-mapped notice that a user achieved a medal, carrying type, level, sub-level, name and
 * static and dynamic image URLs.
 */
package medal.data

import com.google.gson.annotations.SerializedName

data class MedalAchieveNotify(
    @SerializedName("seqid") val seqId: Long,
    @SerializedName("uid") val uid: Long,
    @SerializedName("medalId") val medalId: Long,
    @SerializedName("type") val type: Int,
    @SerializedName("level") val level: Int,
    @SerializedName("subLevel") val subLevel: Int,
    @SerializedName("url") val url: String,
    @SerializedName("dynamicUrl") val dynamicUrl: String,
    @SerializedName("name") val name: String,
)
