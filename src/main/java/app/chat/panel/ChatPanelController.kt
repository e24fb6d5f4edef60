package app.chat.panel

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.weparty.module.room.data.RoomChatMessagePanelStatus
import app.room.notify.UserMicStatus

/**
 * 聊天面板控制器
 */
interface ChatPanelController {

    /**
     * 面板展示状态
     */
    fun setPanelStatus(status: RoomChatMessagePanelStatus)

    /**
     * 关闭聊天面板
     */
    fun close(): LiveData<Result2<Any>>

    /**
     * 聊天面板item列表
     */
    val panelItems: LiveData<List<UserMicStatus>>

    /**
     * 聊天面板是否显示
     */
    val isPanelVisible: Boolean

    /**
     * 输入是否可用
     */
    val isInputEnabled: Boolean
}
