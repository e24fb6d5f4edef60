/*
 * Statistics reporter for the "mic_emoji" event with a "btn" property; the caller supplies its
 * action.
 */
package app.evneren

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class MicEmojiStatEvent(

    override val action: StatAction

) : BaseReporter("mic_emoji") {

    val button = Property2("btn")

}
