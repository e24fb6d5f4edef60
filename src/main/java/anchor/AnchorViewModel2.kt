package anchor

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode

/**
 * The anchor view model that the anchor facade hands out (getOwnerController): the anchor
 * messages the home screen shows, the reply to one, and the fetch of pending ones.
 */
interface AnchorViewModel2 {

    val anchorMessagesLiveData: LiveData<AnchorMessage>

    fun replyAnchorMessage(messageId: Long, messageType: Int, replyCode: AnchorMessageReplyCode): LiveData<Result2<Any>>

    fun getAnchorMessages()
}
