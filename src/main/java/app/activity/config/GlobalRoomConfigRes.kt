/*
 * Gson response that maps each integer config key to a list of string values.
 */
package app.activity.config

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class GlobalRoomConfigRes(
    @SerializedName("configs")
    @Must
    var configs: Map<Int, List<String>>
)
