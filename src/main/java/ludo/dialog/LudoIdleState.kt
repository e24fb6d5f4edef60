/*
 * Ludo state with no data; as an object, every reference is one instance.
 */
package ludo.dialog

object LudoIdleState : LudoState
