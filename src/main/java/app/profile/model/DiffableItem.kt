/*
 * Lets an entry judge whether another is the same item, with unchanged content.
 */
package app.profile.model

interface DiffableItem {
    fun areItemsTheSame(newItem: DiffableItem): Boolean

    fun areContentsTheSame(newItem: DiffableItem): Boolean
}
