/*
 * Holds a roulette player's color ints alongside a list of float positions.
 */
package app.roulette

data class RoulettePlayerColor(val colors: List<Int>, val positions: List<Float>)
