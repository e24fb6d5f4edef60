/*
 * Gson-mapped payload carrying an ordered list of medal ids.
 */
package medal.data

import com.google.gson.annotations.SerializedName

data class UpdateMyEquippedPosition(
    @SerializedName("medalIds") val medalIds: List<Long>
)
