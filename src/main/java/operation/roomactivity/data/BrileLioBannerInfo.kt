/*
 * Carries a single image URL mapped by Gson, with equality, hashing and text form based on that
 * URL alone, so two instances with the same URL are interchangeable in sets and maps.
 */
package operation.roomactivity.data

import com.google.gson.annotations.SerializedName

class BrileLioBannerInfo : BannerInfo2 {

    @SerializedName("imgUrl")
    lateinit var imgUrl: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrileLioBannerInfo) return false

        if (imgUrl != other.imgUrl) return false

        return true
    }

    /**
     * Reading imgUrl before it is set throws, so an instance with no URL cannot be hashed.
     */
    override fun hashCode(): Int {
        return imgUrl.hashCode()
    }

    override fun toString(): String {
        return "BrileLioBannerInfo(imgUrl=$imgUrl)"
    }
}
