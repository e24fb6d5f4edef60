/*
 * Holds a banner's image URL and jump URL, which Gson maps from the keys imgUrl and jumpUrl into
 * icon and url; equality, hashing and text form are built from both strings.
 */
package operation.roomactivity.data

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class RoomBannerActivityInfo : BannerInfo2 {

    @Must
    @SerializedName("imgUrl")
    lateinit var icon: String
        private set

    @Must
    @SerializedName("jumpUrl")
    lateinit var url: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomBannerActivityInfo) return false
        if (icon != other.icon) return false
        if (url != other.url) return false
        return true
    }

    /**
     * Uses the same two fields as equals, so equal banners hash equally; reading either lateinit
     * field before it is set throws.
     */
    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomBannerActivityInfo(icon=$icon, url=$url)"
    }
}
