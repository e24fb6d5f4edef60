/*
 * Sealed root of ralsatra states; every implementation must share its package and module.
 */
package ralsatra.dialog

sealed interface RalsatraState
