/*
 * Ludo state with no data; one shared instance, so identity checks suffice.
 */
package ludo.dialog

object LudoPausedState : LudoState
