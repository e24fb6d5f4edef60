/*
 * Sealed root of recharge list entries, so a when over them can be exhaustive.
 */
package app.common.stub

sealed class RechargeListItem
