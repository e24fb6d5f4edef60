/*
 * FrameCallback interface for wedding red-packet pushes: info updates, a grab result tied to a
 * room id, and reward notifications, each delivering its notify object.
 */
package app.wedding

import app.room.api2.WeddingRedPacketAddCoinsNotify
import app.room.api2.WeddingRedPacketUpgradeNotify
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.room.data.WeddingRedPacketRewardNotify

interface WeddingRedPacketListener : FrameCallback {
    /** 信息推送 **/
    fun onWeddingRedPacketInfo(info: WeddingRedPacketUpgradeNotify)
    /** 抢币成功 **/
    fun onWeddingRedPacketGrabbed(roomId: Long, notify: WeddingRedPacketAddCoinsNotify)
    fun onWeddingRedPacketReward(notify: WeddingRedPacketRewardNotify)
}
