/*
 * Request body describing a penalty against a reported moment topic or reply, serialized by Gson
 * under each SerializedName. Every field is private and has no getter, so serialization alone
 * reads the values and an instance is sent as built. Value equality and hashing cover all seven
 * fields.
 */
package app.moment2

import com.lanlatix.weparty.moment.data.MomentReasonType
import com.google.gson.annotations.SerializedName

/**
 * Every argument but reason must be passed. When reason is omitted it takes the value of
 * MomentReasonType.DELETE_MOMENT_REPLY_TYPE, and equals still compares it like any other field.
 */
class AdminPenalizeReq(
    @SerializedName("operations")
    private val operations: List<Int>,
    @SerializedName("reportedTopicId")
    private val reportedTopicId: Long,
    @SerializedName("reportedReplyId")
    private val reportedReplyId: Long,
    @SerializedName("momentType")
    private val momentType: Int,
    @SerializedName("reportedUid")
    private val reportedUid: Long,
    @SerializedName("extraParams")
    private val extraParams: String,
    @SerializedName("reason")
    private val reason: Int = MomentReasonType.DELETE_MOMENT_REPLY_TYPE.value,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdminPenalizeReq) return false

        if (operations != other.operations) return false
        if (reportedTopicId != other.reportedTopicId) return false
        if (reportedReplyId != other.reportedReplyId) return false
        if (momentType != other.momentType) return false
        if (reportedUid != other.reportedUid) return false
        if (extraParams != other.extraParams) return false
        if (reason != other.reason) return false

        return true
    }

    /**
     * Folds the fields in declaration order with the multiplier 31. Int fields are added directly
     * and Long fields through their hashCode, so requests that equals calls equal always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = operations.hashCode()
        result = 31 * result + reportedTopicId.hashCode()
        result = 31 * result + reportedReplyId.hashCode()
        result = 31 * result + momentType
        result = 31 * result + reportedUid.hashCode()
        result = 31 * result + extraParams.hashCode()
        result = 31 * result + reason
        return result
    }

    override fun toString(): String {
        return "AdminPenalizeReq(" +
                "operations=$operations, " +
                "reportedTopicId=$reportedTopicId, " +
                "reportedReplyId=$reportedReplyId, " +
                "momentType=$momentType, " +
                "reportUid=$reportedUid, " +
                "extraParams=$extraParams, " +
                "reason=$reason)"
    }
}
