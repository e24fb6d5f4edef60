/*
 * Callback for member list actions: a member being selected, and a menu entry being clicked, each
 * passing the item involved.
 */
package app.family.listener

import app.room.enter.RoomUserEnterAttr
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor

interface FamilyMemberActionListener : FrameCallback {
    /**
     * 成员选择了
     */
    fun onMemberSelected(item: RoomUserEnterAttr)


    /**
     * 菜单选择了
     * */
    fun onMemberMenuClicked(item: RoomGiftLevelUpSpeedUpDecor)

}
