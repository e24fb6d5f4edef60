/*
 * Bridges the network service's help notifications to HelpNotifyListener subscribers. An anonymous
 * TypedMessage handler claims the "USER_FOR_HELP_NOTIFY" message type, and each payload it
 * dispatches goes to notifyUserReqHelp, which calls onHelpNotify on the listeners BaseFrame holds
 * through notifyListeners.
 */
package com.lanlatix.weparty.zalrirel.manager

import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.zalrirel.data.UserReqHelpNotify
import report.HelpNotifyRegistry

internal class ZalriRelManager : BaseFrame<HelpNotifyRegistry.HelpNotifyListener>(), HelpNotifyRegistry {
    private val userReqHelpListener = object : TypedMessage<UserReqHelpNotify>() {
        override fun getMessageType(): String = "USER_FOR_HELP_NOTIFY"
        // Only a non-null payload counts as valid; a null one is reported invalid.
        override fun isValid(data: UserReqHelpNotify?): Boolean = data != null
        override fun dispatch(data: UserReqHelpNotify) {
            notifyUserReqHelp(data)
        }
    }

    init {
        // Registration happens in the constructor, so help notifications are received only once
        // zalriRelManager has been accessed.
        App.instance.networkService.registerListener(userReqHelpListener)
    }

    private fun notifyUserReqHelp(notify: UserReqHelpNotify) {
        notifyListeners { it.onHelpNotify(notify) }
    }

    companion object
}
