package app.profile

import com.lanlatix.frame.frame.FrameCallback

/**
 * Every method defaults to a no-op, so implementers override only the updates they need.
 */
interface UserNoteListener : FrameCallback {

    /**
     * 单个用户备注更新了
     */
    fun onNoteUpdated(uid: Long, noteName: String) {}

    /**
     * 用户备注更新了
     * @param notifyMap 备注集合
     */
    fun onNotesUpdated(notifyMap: Map<Long, String>) {}

    /**
     * 用户备注更新了
     * @param enable 开关状态
     */
    fun onNoteSwitchChanged(enable: Boolean) {}
}
