/*
 * Holds one user's contribution entry, mapped by Gson from the named JSON keys; outside code can
 * read only url and score.
 */
package app.allalix.model

import com.google.gson.annotations.SerializedName

data class ContributionUser(
    @SerializedName("uid")
    private val uid: Long,
    @SerializedName("url")
    val url: String,
    @SerializedName("score")
    val score: Long,
    @SerializedName("num")
    private val num: Int,
    @SerializedName("rankRate")
    private val rankRate: Int,
    @SerializedName("hitRate")
    private val hitRate: Int,
) : ContributionBase()
