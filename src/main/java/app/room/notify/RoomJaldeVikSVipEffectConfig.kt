/*
 * Pairs SVip effect URLs with a locally set display switch.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

data class RoomJaldeVikSVipEffectConfig(
    @SerializedName("show")
    private val show: Boolean,
    @SerializedName("normalUrl")
    val normalUrl: String,
    @SerializedName("lockUrl")
    val lockUrl: String,
    var localCanShowSVipJaldeVik: Boolean
) {
    /**
     * True only when the deserialized show flag and the mutable local switch both hold.
     */
    fun shouldShowSVipEffect(): Boolean = show && localCanShowSVipJaldeVik
}
