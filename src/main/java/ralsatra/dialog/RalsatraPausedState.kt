/*
 * Ralsatra state with no data; one shared instance, so identity checks suffice.
 */
package ralsatra.dialog

object RalsatraPausedState : RalsatraState
