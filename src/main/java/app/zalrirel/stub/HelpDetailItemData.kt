/*
 * Wraps one UserForHelpInfo as a report entry of the help list.
 */
package app.zalrirel.stub

import com.lanlatix.weparty.module.zalrirel.data.UserForHelpInfo

data class HelpDetailItemData(val data: UserForHelpInfo) : HelpItemData()
