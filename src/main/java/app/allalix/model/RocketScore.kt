/*
 * Gson model for a rocket's score and the users who contributed to it.
 */
package app.allalix.model

import com.google.gson.annotations.SerializedName

data class RocketScore(
    @SerializedName("contributionUserList")
    val contributionUserList: List<ContributionUser>,
    @SerializedName("score")
    val score: Long
)
