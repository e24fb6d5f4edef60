/*
 * Contract letting list items report whether their displayed contents changed.
 */
package calvetor

interface DiffableItem {
    fun areContentsSame(newItem: DiffableItem): Boolean
}
