package app.chat.panel

import android.text.Editable
import app.chat.message.ChatMessage
import app.room.notify.AtMeMessage
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.mvvm.livedata.PendingLiveData

/**
 * 聊天消息面板
 */
interface ChatMessageView : FrameCallback {
    /**
     * 聊天消息
     */
    val messageList: PendingLiveData<List<ChatMessage>>

    /**
     * 显示消息
     */
    fun showMessages(messages: MutableList<ChatMessage>)

    /**
     * 追加消息
     */
    fun appendMessages(messages: List<ChatMessage>)

    /**
     * 更新消息
     */
    fun updateMessage(index: Int, message: ChatMessage)

    /**
     * 显示At消息的弹框
     */
    fun showPopup(message: AtMeMessage?)

    /**
     * 设置输入框内容
     */
    fun setInputText(text: Editable?)
}
