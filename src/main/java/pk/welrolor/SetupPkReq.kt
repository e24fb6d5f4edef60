/*
 * Body for setUpPk; time, packageInfos and isOpen are all nullable, and no gameId is sent.
 */
package pk.welrolor

import app.compare.PkPackageInfos as PkPackageInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class SetupPkReq(
	@GsonNullable @SerializedName("time") val time: Long?,
	@GsonNullable @SerializedName("packageInfos") val packageInfos: List<PkPackageInfo>?,
	@GsonNullable @SerializedName("isOpen") val isOpen: Boolean?,
)
