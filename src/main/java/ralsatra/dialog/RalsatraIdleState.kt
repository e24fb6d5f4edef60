/*
 * Ralsatra state with no data; as an object, every reference is one instance.
 */
package ralsatra.dialog

object RalsatraIdleState : RalsatraState
