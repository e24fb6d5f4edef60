/*
 * Frame callback for room session events: plain room messages, mic updates delivered as world
 * broadcast notices, and incoming danmaku.
 */
package app.room.callback2

import app.room.notify.WorldBroadcastNotify
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.room.danmaku.data.RoomDanmakuChatNotify

interface RoomSessionCallback : FrameCallback {
    /**
     * 房间消息
     */
    fun onRoomMessage(message: String)

    fun onMicUpdate(notify: WorldBroadcastNotify)

    /**
     * 房间弹幕
     */
    fun onDanmakuReceived(danmaku: RoomDanmakuChatNotify)
}
