/*
 * Holds one event record whose fields Gson serializes under the names given in @SerializedName.
 * Only uid, isp and country can change after construction, through their setters; type must always
 * be supplied, and platform defaults to the Android value.
 */
package network.event

import com.lanlatix.frame.network.stat.Platform
import com.google.gson.annotations.SerializedName

class WebSocketEvent(
    @SerializedName("uid")
    private var uid: Long = 0L,
    @SerializedName("isp")
    private var isp: String = "",
    @SerializedName("country")
    private var country: String = "",
    @SerializedName("platform")
    private val platform: Int = Platform.ANDROID.platform,
    @SerializedName("type")
    private val type: Int,
    @SerializedName("value")
    private val value: Int = 0,
    @SerializedName("errorDetail")
    private val errorDetail: String = "",
    @SerializedName("timeoutUri")
    private val timeoutUri: String = ""
) {

    fun setCountry(newCountry: String) {
        country = newCountry
    }

    fun setIsp(newIsp: String) {
        isp = newIsp
    }

    fun setUid(newUid: Long) {
        uid = newUid
    }

    /**
     * Compares all eight fields, including the three mutable ones, so two equal events stop being
     * equal once a setter changes one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebSocketEvent) return false
        if (uid != other.uid) return false
        if (isp != other.isp) return false
        if (country != other.country) return false
        if (platform != other.platform) return false
        if (type != other.type) return false
        if (value != other.value) return false
        if (errorDetail != other.errorDetail) return false
        if (timeoutUri != other.timeoutUri) return false

        return true
    }

    /**
     * Combines the same eight fields as equals with the usual 31 multiplier; since uid, isp and
     * country feed in, an event must not be changed by a setter while it sits in a hash-based set
     * or map.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + isp.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + platform
        result = 31 * result + type
        result = 31 * result + value
        result = 31 * result + errorDetail.hashCode()
        result = 31 * result + timeoutUri.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebSocketEvent(uid=$uid, isp=$isp, country=$country, platform=$platform, type=$type, value=$value, errorDetail=$errorDetail, timeoutUri=$timeoutUri)"
    }


}
