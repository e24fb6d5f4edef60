package anchor

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode
import rewardnotify.RewardNotify

/**
 * The anchor view model that the anchor facade hands out (getOwnerController): the anchor
 * messages the home screen shows, the reply to one, and the fetch of pending ones; the high potential
 * conversion rewards pushed to the user, which the room's reward banner shows.
 */
interface AnchorViewModel2 {

    val anchorMessagesLiveData: LiveData<AnchorMessage>

    val rewardNotifyLiveData: PendingLiveData<RewardNotify>

    fun replyAnchorMessage(messageId: Long, messageType: Int, replyCode: AnchorMessageReplyCode): LiveData<Result2<Any>>

    fun getAnchorMessages()
}
