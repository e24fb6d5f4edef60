package app.zalvovo.bridge

/**
 * The (empty) data of the resetGame call that clears the game before a new session starts.
 */
class HistoryVisitor {
    override fun toString(): String = "HistoryVisitor()"
}
