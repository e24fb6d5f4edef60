/*
 * Declares the red-packet grab contract: observable dismiss results paired with a String, grab
 * notifications, a Result2-wrapped packet list and a plain packet list, plus one command,
 * dismissGrabDialog.
 */
package game.livedata

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.weparty.module.game.data.GrabDialogDismissResult
import com.lanlatix.weparty.module.game.data.RedPacketGrabNotify
import com.lanlatix.weparty.module.room.data.RedPacketInfo

interface RedPacketGrabSource {
    /**
     * 点击红包触发关闭抢红弹窗的动作
     */
    fun getGrabDialogDismissResults(): PendingLiveData<Pair<String, GrabDialogDismissResult>>

    /**
     * Takes the packet id as a Long, whereas getGrabDialogDismissResults pairs each result with a
     * String.
     */
    fun dismissGrabDialog(redPacketId: Long)

    /**
     * 抢红包结果
     */
    fun getGrabState(): PendingLiveData<RedPacketGrabNotify>

    /**
     * 抢红包状态
     */
    fun getRedPacketState(): LiveData<Result2<List<RedPacketInfo>>>

    /**
     * 红包
     */
    fun getRedPackets(): LiveData<List<RedPacketInfo>>
}
