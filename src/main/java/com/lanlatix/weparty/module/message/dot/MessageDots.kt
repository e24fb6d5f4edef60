package com.lanlatix.weparty.module.message.dot

import com.lanlatix.frame.dot.Dot

/**
 * The message dots, created once: the home tab's "MessageDot" has the message list's
 * "NormalMessageDot" below it, which gathers unread sessions and pending family requests.
 * MessageManager / FamilyManager update them when their counts change.
 */
private val session: Dot by lazy { NormalMessageSessionDot() }

private val normalMessage: Dot by lazy {
    Dot(arrayListOf(session, NormalFamilyRequestDot()), "NormalMessageDot")
}

private val message: Dot by lazy { Dot(arrayListOf(normalMessage), "MessageDot") }

fun messageDot(): Dot = message

fun normalMessageDot(): Dot = normalMessage

/** The unread sessions' dot, below the message list's dot. */
fun messageSessionDot(): Dot = session
