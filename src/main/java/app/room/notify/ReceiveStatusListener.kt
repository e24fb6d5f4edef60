/*
 * Receives integer status changes. isContentSame falls back to plain equality.
 */
package app.room.notify

interface ReceiveStatusListener {
    fun changeReceiveStatus(status: Int)

    fun isContentSame(newItem: ReceiveStatusListener): Boolean = this == newItem
}
