/*
 * Sealed root of exchange list entries, so a when over them can cover every subclass without an
 * else branch.
 */
package app.common.stub

sealed class ExchangeListItem
