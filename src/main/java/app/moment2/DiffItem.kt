/*
 * Lets list items compare identity and content against another item.
 */
package app.moment2

interface DiffItem {
    fun areContentsTheSame(newItem: DiffItem): Boolean
    fun areItemsTheSame(newItem: DiffItem): Boolean
}
