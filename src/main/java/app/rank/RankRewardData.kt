/*
 * Sealed root for rank reward entries, covering the detail, time and tips cases.
 */
package app.rank

sealed class RankRewardData
