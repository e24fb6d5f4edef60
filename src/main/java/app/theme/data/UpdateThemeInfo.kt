/*
 * Request payload that names a theme by id together with its status and type, each marked @Must
 * and defaulting to zero.
 */
package app.theme.data

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class UpdateThemeInfo(
    @Must
    @SerializedName("themeId")
    val id: Long = 0L,
    @Must
    @SerializedName("status")
    val status: Int = 0,
    @Must
    @SerializedName("type")
    val type: Int = 0,
)
