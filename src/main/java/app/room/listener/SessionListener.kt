/*
 * Extends FrameCallback with session-list events: tab selection, list updates and additions,
 * loading and refresh flags, counts, reward info, incoming messages and single-session changes.
 * Every method has an empty default, so implementers override only the events they need.
 */
package app.room.listener

import app.message.model.SessionInfo
import app.message.model.UnreadActivityRewardInfo
import app.message.model.UnreadCommonMessageInfo
import com.lanlatix.frame.frame.FrameCallback

interface SessionListener : FrameCallback {

    fun onTabSelected(pos: Int): Unit = Unit

    fun onSessionListUpdated(sessionInfoList: List<SessionInfo>) {}

    fun onSessionListAdded(sessionList: List<SessionInfo>) {}

    fun onLoadingChanged(isLoading: Boolean){}

    fun onRefreshingChanged(isRefreshing: Boolean) {}

    fun onCountChanged(count: Int) {}

    fun onInfoChanged(info: UnreadActivityRewardInfo) {}

    fun onMessagesReceived(messageInfoList: List<UnreadCommonMessageInfo>) {}

    fun onSessionChanged(sessionInfo: SessionInfo) {}
}
