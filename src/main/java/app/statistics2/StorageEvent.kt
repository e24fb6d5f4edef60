/*
 * Reporter in the "storage" category whose action is Action.EMPTY unless another is passed.
 */
package app.statistics2

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.frame.statistics.StatAction

class StorageEvent(
    override val action: StatAction = Action.EMPTY
) : BaseReporter("storage")
