package app.share.request

import com.google.gson.annotations.SerializedName

/** A request naming one user: the partner RoomApi.addRoomPartner adds to the caller's room. */
data class UidRequest(@SerializedName("uid") val uid: Long)
