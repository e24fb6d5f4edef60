/*
 * One label type with its icon, name and available labels, plus selectLabels, a Long list read
 * from labelSelected.
 */
package app.userlabel

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class UserLabelClass(
    @SerializedName("labelTypeId")
    @Must
    var classId: Long,
    @SerializedName("labelIconUrl")
    @Must
    var classIcon: String,
    @SerializedName("labelTypeName")
    @Must
    var className: String,
    @SerializedName("labelConfigs")
    var labels: List<UserLabel>,
    @SerializedName("labelSelected")
    var selectLabels: List<Long>
)
