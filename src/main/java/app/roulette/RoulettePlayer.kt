/*
 * Pairs a roulette player's id with that player's avatar image URL.
 */
package app.roulette

data class RoulettePlayer(val playerId: Long, val avatarUrl: String)
