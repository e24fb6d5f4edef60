/*
 * Statistics reporter for the "media_error" event, carrying room_id, type, code and error
 * properties, with the action defaulting to CommonEventValue.Action.EMPTY.
 */
package app.statistics

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction

class MediaErrorEvent(override val action: StatAction = CommonEventValue.Action.EMPTY) :
    BaseReporter("media_error") {

    val roomId = Property2("room_id")
    val type = Property2("type")
    val code = Property2("code")
    val error = Property2("error")
}
