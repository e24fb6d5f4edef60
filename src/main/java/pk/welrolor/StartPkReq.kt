/*
 * Body for startPk, naming the gameId and, as a String, the otherId.
 */
package pk.welrolor

import com.google.gson.annotations.SerializedName

data class StartPkReq(
	 @SerializedName("gameId") val gameId: String,
	 @SerializedName("otherId") val otherId: String
)
