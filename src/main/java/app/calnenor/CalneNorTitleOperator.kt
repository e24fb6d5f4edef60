/*
 * Plain data for one title-row action: its type, icon resource, notice flag and attached listener.
 */
package app.calnenor

import com.lanlatix.weparty.module.room.data.CalneNorOperatorType
import app.room.notify.ReceiveStatusListener

data class CalneNorTitleOperator(
    val type: CalneNorOperatorType,
    val operatorIconRes: Int,
    var showOperatorINotice: Boolean? = false,
    var operatorData: ReceiveStatusListener? = null
)
