/*
 * Declares a click hook with an index and id, whose default does nothing.
 */
package app.game.callback

interface RemoveGameMatchingListener {

    fun onRemoveGameMatchingClick(index: Int, id: Long) {}
}
