package com.lanlatix.weparty.room.attr.setting

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.attr.data.WelcomeMsgLifecycleObserver
import com.lanlatix.weparty.room.attr.data.WelcomeMsgSettingResult

/**
 * Keeps the welcome message that the editor saved as the current room's (the room id is the
 * owner's uid) when the editor returns OK.
 */
class WelcomeMsgResultCallback(
    val fragment: RoomSettingFragment,
    registry: ActivityResultRegistry
) : WelcomeMsgLifecycleObserver(registry) {

    override fun handleResult(result: WelcomeMsgSettingResult) {
        // -1 is Activity.RESULT_OK, so cancelled or failed edits are dropped.
        if (result.resultCode != -1) {
            return
        }
        val ownerUid = RoomModule.getOwnerUid()
        // With no current owner uid, the edited message is discarded without saving.
        if (ownerUid != null) {
            fragment.attrViewModel.cacheWelcomeMsg(ownerUid.toLong(), result.msg)
        }
    }
}
