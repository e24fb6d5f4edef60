package app.action

import com.google.gson.annotations.SerializedName

data class UserActionReqData(
    @SerializedName("actionType")
    val actionType: Int,
    @SerializedName("actionObjectId")
    val actionObjectId : Long,
    @SerializedName("actionValue")
    val actionValue: Long,
) {
    /**
     * Factory methods fix actionType: 5 takes giftType and num, and 4 takes onLine and offLine, as
     * object id and value.
     */
    companion object {

        fun createActionTypeFive(giftType: Long, num: Long) =
            UserActionReqData(5, giftType, num)

        fun createActionTypeFour(onLine: Long, offLine: Long) =
            UserActionReqData(4, onLine, offLine)

        /**
         * The room task's mic monitors: seconds (value) spent on mic in the room (object id)
         * with enough users beside the reporter, action type 1.
         */
        fun create(roomId: Long, seconds: Long) =
            UserActionReqData(1, roomId, seconds)

    }
}
