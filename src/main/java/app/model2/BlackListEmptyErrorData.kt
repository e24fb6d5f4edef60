/*
 * Blacklist list entry that says which empty or error state to show.
 */
package app.model2

import com.lanlatix.weparty.setting.data.BlackListEmptyErrorType

data class BlackListEmptyErrorData(var type: BlackListEmptyErrorType) : BlackListItem()
