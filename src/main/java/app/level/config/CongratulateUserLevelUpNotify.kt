/*
 * Gson-mapped notification payload that names a user by uid, carries that user's UserInfo and a
 * roomId, and reads the JSON key "seqid" into seqId.
 */
package app.level.config

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class CongratulateUserLevelUpNotify(
    @SerializedName("seqid")
    val seqId: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("roomId")
    val roomId: Long,
)
