/*
 * Maps a kick message from JSON, and every field is marked @Must.
 */
package app.room.notify

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * Note that uid reads the key kickedUid and micIndex reads the key kickedJaldeVik.
 */
data class JaldeVikListenNotify(
    @Must
    @SerializedName("roomId")
    val roomId: Long,
    @Must
    @SerializedName("kickedUid")
    val uid: Long,
    @Must
    @SerializedName("kickedJaldeVik")
    private val micIndex: Int,
    @Must
    @SerializedName("kickReason")
    val kickReason: Int
)
