package app.room.cpstar

import com.google.gson.annotations.SerializedName

/**
 * 家族 审核 请求
 */
data class FamilyReviewReq(
    @SerializedName("id")
    val id: Int,
    @SerializedName("status")
    val status: Int,
)
