/*
 * Builds the Gson request body for fetching the SVIP config. When no values are passed, it fills
 * the sequence id from the clock and the client version and platform from the two holder
 * singletons.
 */
package app.level

import app.common.data.AppBaseHolder
import com.lanlatix.frame.util.AppContextHolder
import com.google.gson.annotations.SerializedName

/**
 * Defaults are read at construction, so each instance carries the current millisecond as seqid.
 * Two requests built in the same millisecond with equal version and platform compare equal.
 */
class GetSVipConfigReq(
    @SerializedName("seqid") private val seqId: Long = System.currentTimeMillis(),
    @SerializedName("clientVersion") private val clientVersion: Int = AppContextHolder.instance.versionCode,
    @SerializedName("platform") private val platform: String = AppBaseHolder.instance.appId,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetSVipConfigReq) return false
        if (seqId != other.seqId) return false
        if (clientVersion != other.clientVersion) return false
        if (platform != other.platform) return false
        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + clientVersion
        result = 31 * result + platform.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetSVipConfigReq(seqId=$seqId, clientVersion=$clientVersion, platform=$platform)"
    }
}
