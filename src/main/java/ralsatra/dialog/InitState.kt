/*
 * Ralsatra state with a single flag, first, which is false when omitted.
 */
package ralsatra.dialog

data class InitState(
    val first: Boolean = false
) : RalsatraState
