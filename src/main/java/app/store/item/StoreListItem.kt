/*
 * Sealed root of the store list rows, whose subclasses must share this module and package.
 */
package app.store.item

sealed class StoreListItem
