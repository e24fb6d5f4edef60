/*
 * One label; Gson reads labelId and icon from the keys lableId and lableIconUrl.
 */
package app.userlabel

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class UserLabel(
    @SerializedName("lableId")
    @Must
    var labelId: Long,
    @SerializedName("lableIconUrl")
    var icon: String,
    @SerializedName("labelName")
    @Must
    var labelName: String,
)
