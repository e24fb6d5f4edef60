package chat.emotion

/**
 * Sealed bubble root whose uid every subtype supplies through its constructor.
 */
sealed class Bubble(open val uid: Long)
