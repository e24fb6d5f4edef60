/*
 * Gson response mapping each user id to its CommonConfigInfo list, with seqid and a ts value.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

data class UserBatchCommonConfigRes(
    @SerializedName("userCommonConfig") val userCommonConfigMap: Map<Long, List<CommonConfigInfo>>,
    @SerializedName("seqid") val seqId: Long,
    @SerializedName("ts") val ts: Long,
)
