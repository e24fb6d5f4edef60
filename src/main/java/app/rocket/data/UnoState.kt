/*
 * Sealed root of the Uno states, so a when over them can be exhaustive.
 */
package app.rocket.data

sealed interface UnoState
