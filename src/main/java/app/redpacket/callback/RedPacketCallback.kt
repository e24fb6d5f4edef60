package app.redpacket.callback

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.module.game.data.GrabDialogDismissResult
import com.lanlatix.weparty.module.game.data.RedPacketGrabNotify
import com.lanlatix.weparty.module.room.data.RedPacketInfo

/**
 * 红包抢夺事件回调接口
 */
interface RedPacketCallback : FrameCallback {

    /**
     * 红包加载完成
     *
     * @param redPackets 红包列表
     */
    fun onRedPacketsLoaded(redPackets: List<RedPacketInfo>)

    /**
     * 抢夺结果返回
     *
     * @param notify 抢夺结果通知
     */
    fun onGrabResult(notify: RedPacketGrabNotify)


    /**
     * 抢夺对话框关闭
     *
     * @param roomUid 房间ID
     * @param result 对话框关闭结果
     */
    fun onGrabDialogDismiss(roomUid: String, result: GrabDialogDismissResult)

}
