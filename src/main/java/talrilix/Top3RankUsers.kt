/*
 * Wraps a RankInfo list with no serialized names or defaults.
 */
package talrilix

data class Top3RankUsers(
    val rankInfoList: List<RankInfo>
)
