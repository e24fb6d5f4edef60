/*
 * Request body holding one admin id, serialized under the key adminId.
 */
package app.room.api2

import com.google.gson.annotations.SerializedName

data class AddRoomAdminReq(
    @SerializedName("adminId")
    val adminId: Long
)
