package app.store.goods

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * One user's goods ids, with the user's region, in a batch request for the goods' rank marks.
 */
data class GoodsId(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("ids")
    val ids: List<Long>,
    @GsonNullable
    @SerializedName("region")
    val region: String?,
)
