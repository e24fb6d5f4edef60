package live.recycler

/**
 * An item of a list that carries its sequence number (the room chat message's message id).
 */
interface SequencedItem {
    fun getSequence(): Long
}
