/*
 * Holds a Gson-parsed member entry effect, of which only url and styleType are publicly readable,
 * and defines value equality, hashing and a debug string over all six fields.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

class RoomMemberEnterEffect {
    @SerializedName("url")
    lateinit var url: String
        private set

    @SerializedName("scaleRatio")
    private var scaleRatio: Float = 0f

    @SerializedName("dynamicResourceUrl")
    private lateinit var dynamicResourceUrl: String

    @SerializedName("newAnimType")
    private var newAnimType: Float = 0f

    @SerializedName("styleType")
    var styleType: Int = 0
        private set

    @SerializedName("newDynamicResourceUrl")
    private lateinit var newDynamicResourceUrl: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomMemberEnterEffect) return false

        if (url != other.url) return false
        // Float compareTo orders totally, so NaN matches NaN and -0f differs from 0f, agreeing
        // with Float.hashCode below where a plain != would not.
        if (scaleRatio.compareTo(other.scaleRatio) != 0) return false
        if (dynamicResourceUrl != other.dynamicResourceUrl) return false
        if (newAnimType.compareTo(other.newAnimType) != 0) return false
        // dynamicResourceUrl and newDynamicResourceUrl are private lateinit strings, so both must
        // be set from the JSON before comparing, hashing or printing, or access throws.
        if (newDynamicResourceUrl != other.newDynamicResourceUrl) return false
        return styleType == other.styleType
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + scaleRatio.hashCode()
        result = 31 * result + dynamicResourceUrl.hashCode()
        result = 31 * result + newAnimType.hashCode()
        result = 31 * result + newDynamicResourceUrl.hashCode()
        result = 31 * result + styleType
        return result
    }

    override fun toString(): String {
        return "RoomMemberEnterEffect(url=$url, scaleRatio=$scaleRatio, dynamicResourceUrl=$dynamicResourceUrl, newAnimType=$newAnimType, newDynamicResourceUrl=$newDynamicResourceUrl, styleType=$styleType)"
    }
}
