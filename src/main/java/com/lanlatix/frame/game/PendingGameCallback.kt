package com.lanlatix.frame.game

/**
 * A call into the game that waits for the game's reply: the callback to answer and the task that
 * fails it when no reply comes in time.
 */
class PendingGameCallback<T : Any>(
    val gameCallback: DataCallback<T>,
    val timeoutTask: Runnable
)
