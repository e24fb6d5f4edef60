/*
 * Single shared UnoState with no data, distinct from UnoIdleState.
 */
package app.rocket.data

object UnoEmptyState : UnoState
