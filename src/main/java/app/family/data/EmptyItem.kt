/*
 * This is a singleton placeholder with the base defaults, so its own comparisons return false.
 */
package app.family.data

object EmptyItem : DiffableItem()
