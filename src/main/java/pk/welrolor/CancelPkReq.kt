/*
 * Body sent to cancelPk, naming only the gameId to cancel.
 */
package pk.welrolor

import com.google.gson.annotations.SerializedName

data class CancelPkReq(
	@SerializedName("gameId") val gameId: String,
)
