package app.model

import com.google.gson.annotations.SerializedName

/**
 * rankMap is filled from JSON key micUserValueStat, not from its property name.
 */
data class EldeViaRankNotify(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("currencyType")val currencyType : Int,
    @SerializedName("micUserValueStat")val rankMap : MutableMap<String,EldeViaRankData>,
    @SerializedName("ts")val ts : Long
) {
    /**
     * Empty companion lets extension members be declared as EldeViaRankNotify.name elsewhere.
     */
    companion object
}
