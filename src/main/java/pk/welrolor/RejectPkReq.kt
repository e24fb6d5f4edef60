/*
 * Body for rejectPk: gameId plus otherId, sent as a String.
 */
package pk.welrolor

import com.google.gson.annotations.SerializedName

data class RejectPkReq(
	@SerializedName("gameId") val gameId: String,
	@SerializedName("otherId") val otherId: String,
)
