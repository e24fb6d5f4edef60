/*
 * Body sent to acceptPk: the gameId plus a package info list, which may be null.
 */
package pk.welrolor

import app.compare.PkPackageInfos as PkPackageInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class AcceptPkReq(
	@SerializedName("gameId") val gameId: String,
	@SerializedName("packageInfos") @GsonNullable val packageInfos: List<PkPackageInfo>?,
)
