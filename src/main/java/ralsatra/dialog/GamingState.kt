/*
 * Ralsatra state holding a game id and a fromEngine flag, compared by value.
 */
package ralsatra.dialog

data class GamingState(
    val fromEngine: Boolean,
    val gameId: String,
) : RalsatraState
