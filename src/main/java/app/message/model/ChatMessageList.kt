package app.message.model

/**
 * The latest messages of the 1:1 chat between uids[0] and uids[1]; empty when there are none.
 */
data class ChatMessageList(
    val uids: List<Long>,
    val messages: List<MessageItem> = emptyList()
)
