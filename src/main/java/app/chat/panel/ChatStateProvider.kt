/*
 * Exposes wedding red packet upgrade notifications as observable chat state.
 */
package app.chat.panel

import androidx.lifecycle.LiveData
import app.room.api2.WeddingRedPacketUpgradeNotify

/**
 * 聊天状态提供者
 */
interface ChatStateProvider {
    val chatState: LiveData<WeddingRedPacketUpgradeNotify>
}
