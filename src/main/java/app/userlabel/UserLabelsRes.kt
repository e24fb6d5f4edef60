/*
 * Gson response listing label types under the JSON key labels.
 */
package app.userlabel

import com.google.gson.annotations.SerializedName

data class UserLabelsRes(
    @SerializedName("labels")
    var labelClasses: List<UserLabelClass>
)
