/*
 * Bubble variant that carries one QuickText for the given uid.
 */
package chat.emotion

import app.zalvovo.bridge.QuickText

data class QuickTextBubble(
    override val uid: Long,
    val quickText: QuickText
) : Bubble(uid)
