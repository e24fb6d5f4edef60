/*
 * Wraps the visitor list payload: a mutable list of VisitorListInfo read from the infos key.
 */
package app.binding.placeholder

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class VisitorListResponse(
    @Must @SerializedName("infos") var infos: MutableList<VisitorListInfo>
) {
    override fun toString(): String = "VisitorListRes(infos=$infos)"
}
