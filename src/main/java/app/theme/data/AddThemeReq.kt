/*
 * Request body for adding a theme: the image URL, the dynamic resource URL and a buyUpdateNum that
 * is null unless given.
 */
package app.theme.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class AddThemeReq(
    @SerializedName("img")
    val imgUrl: String,
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String,
    @GsonNullable
    @SerializedName("buyUpdateNum")
    val buyUpdateNum: Int? = null,
)
