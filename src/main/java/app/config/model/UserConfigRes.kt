/*
 * Gson response holding config values keyed by integer config id, plus ts.
 */
package app.config.model

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class UserConfigRes(
    @Must
    @SerializedName("configs") val configs: Map<Int, String>,
    @SerializedName("ts") val ts: Long,
)
