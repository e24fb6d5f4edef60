/*
 * Sealed root of wallet history list entries, so a when over them can be exhaustive.
 */
package app.common.stub

sealed class WalletListItem
