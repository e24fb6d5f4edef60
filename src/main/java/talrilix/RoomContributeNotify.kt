/*
 * Room contribution payload with roomId and contributeCoins, both defaulting to 0.
 */
package talrilix

import com.google.gson.annotations.SerializedName

data class RoomContributeNotify(@SerializedName("roomId") var roomId:Long = 0,
                                @SerializedName("contributeCoins") var contributeCoins:Long = 0)
