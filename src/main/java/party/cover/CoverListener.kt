/*
 * Callbacks from the cover list for tapping a cover, deleting an uploaded cover and adding a new
 * one.
 */
package party.cover

interface CoverListener {
    fun onItemClick(position: Int)

    fun onDeleteClick()

    fun onAddClick()
}
