/*
 * Single shared UnoState with no data, distinct from UnoEmptyState.
 */
package app.rocket.data

object UnoIdleState : UnoState
