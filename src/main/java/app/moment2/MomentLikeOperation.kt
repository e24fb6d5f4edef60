package app.moment2

import com.google.gson.annotations.SerializedName

class MomentLikeOperation(
    @SerializedName("likeCount")
    val likeCount: Long
) {
    /**
     * likeStatusIndex and liked are left out of equals, hashCode and toString; only likeCount decides
     * equality.
     */
    var likeStatusIndex: Int = 0
    var liked: Boolean = false
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MomentLikeOperation) return false

        if (likeCount != other.likeCount) return false

        return true
    }

    override fun hashCode(): Int {
        return likeCount.hashCode()
    }

    override fun toString(): String {
        return "MomentLikeOperation(likeCount=$likeCount)"
    }

}
