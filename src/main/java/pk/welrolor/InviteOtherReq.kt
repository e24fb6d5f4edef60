/*
 * Body for inviteOther: gameId plus otherUid, a Long rather than a String.
 */
package pk.welrolor

import com.google.gson.annotations.SerializedName

data class InviteOtherReq(
	@SerializedName("gameId") val gameId: String,
	@SerializedName("otherUid") val otherUid: Long,
)
