/*
 * Server notice that a call has ended, giving its notify id and room id.
 */
package app.call.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class CallEndNotify(
    @Must @SerializedName("notifyId") var notifyId: Long,
    @Must @SerializedName("roomId") var roomId: Long
)
