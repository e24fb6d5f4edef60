/*
 * Immutable pair of an icon URL and description text for a reward.
 */
package app.reward2

data class RewardItem(val iconUrl: String, val desc: String)
