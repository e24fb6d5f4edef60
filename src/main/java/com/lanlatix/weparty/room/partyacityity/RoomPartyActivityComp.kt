/*
 * Ties a room screen to party-activity status and a room-level speedup dialog. On delayed load it
 * requests activity status for the room owner's uid, and each successful status is sent as a
 * MY_ACTIVITY chat message. Profile decor updates go to showSpeedUpDialogIfNeeded, which shows the
 * dialog at most once per local day per owner uid. The show times in speedUpShownTimes are loaded
 * in onCreate from RoomPartyActivityLocalService and written back as JSON just before each dialog
 * shows.
 */
package com.lanlatix.weparty.room.partyacityity

import android.content.Intent
import android.text.format.DateUtils

import androidx.lifecycle.LifecycleOwner

import app.common.data.Result2 as DataResource
import app.common.data.lazyUnsynchronized
import app.chat.message.ChatMessage
import app.chat.message.MyActivityMsgContent
import app.util.resource.ResourceUtil

import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.entereffect.EnterEffectModule
import com.lanlatix.weparty.module.party.PartyModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class RoomPartyActivityComp(lifecycleOwner: LifecycleOwner) : BaseRoomComp(lifecycleOwner) {

    private val partyActivityViewModel = lazyUnsynchronized {
        PartyModule.getPartyActivityViewModel(viewModelStoreOwner)
    }
    /**
     * The store comes from the fragment when there is one, else from the host activity; the !!
     * throws if both are null.
     */
    private val chatMessageViewModel = createViewModelLazy(
        ChatMessageViewModel::class,
        { (fragment ?: hostActivity!!).viewModelStore },
        { RoomViewModelFactory() }
    )

    // 房主uid -> 上次弹出房间等级加速弹窗的时间
    private var speedUpShownTimes = hashMapOf<Long, Long>()
    private val userDecorViewModel = lazyUnsynchronized {
        ProfileModule.observeUserRelation(viewModelStoreOwner)
    }
    private val enterEffectViewModel = lazyUnsynchronized { EnterEffectModule.createEffectView(viewModelStoreOwner)
    }

    fun getPartyActivityViewModel() = partyActivityViewModel.value
    private fun getChatMessageViewModel() = chatMessageViewModel.value
    private fun getEnterEffectViewModel()= enterEffectViewModel.value

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Runs the base immediate-load step again for the new intent.
        onImmediateLoad()
    }

    override fun onDelayLoad() {
        // When no room info is available, nothing is requested.
        val roomInfo = roomService.joinController.getRoomInfo()
        roomInfo?.let {
            getPartyActivityViewModel()?.getRoomPartyActivity(it.ownerUid)
        }
    }

    override fun observeViewModel() {
        // 活动状态作为聊天消息发送
        getPartyActivityViewModel()?.statusLiveData?.observe(viewLifecycleOwner) {
            if (it is DataResource.Success) {
                getChatMessageViewModel().sendMessages(
                    mutableListOf(
                        ChatMessage.create(
                            MessageType.MY_ACTIVITY,
                            MyActivityMsgContent(it.data)
                        )
                    )
                )
            }
        }

        // 速度加成信息
        getEnterEffectViewModel()?.observeProfileDecor()?.observe(viewLifecycleOwner){
            showSpeedUpDialogIfNeeded(it)
        }
    }

    fun showSpeedUpDialogIfNeeded(roomSpeedUpInfo: RoomGiftLevelUpSpeedUpDecor) {
        // This check comes first, so an owner already shown today skips all further checks.
        if (isSpeedUpShownToday()) return
        val info = roomSpeedUpInfo.speedupInfo ?: return

        // Both bounds must be positive and the server timestamp must fall in the inclusive range:
        // with begin 100 and end 200, a serverTimeTs of 200 qualifies and 201 does not.
        if (info.speedupBegin > 0 && info.speedupEnd > 0
            && roomSpeedUpInfo.serverTimeTs in info.speedupBegin..info.speedupEnd
        ) {
            val times = info.speedupTimes
            if (times <= 0) return
            // The time is recorded before the dialog is built, so a second decor update that
            // arrives right after is stopped by isSpeedUpShownToday.
            saveSpeedUpShownTime()
            CommonDialog.Builder()
                .setHeaderImage(App.instance.ossService.getFullUrl("/big_img/party_activity/room_upgrade_speed_header_ic.png"))
                .setTitle(ResourceUtil.getString(R.string.room_level_acceleration))
                .setTitleColor(com.lanlatix.weparty.R.color.color_FFFF8811)
                .setContent(ResourceUtil.getString(R.string.room_level_acceleration_desc, times))
                .setCancelable(false)
                .build()
                .show(fragmentManager)
        }
    }


    fun isSpeedUpShownToday(): Boolean {
        RoomModule.getOwnerUid()?.let {
            val time = speedUpShownTimes[it]
            // DateUtils.isToday compares against the device's current local day, so the dialog can
            // show again after local midnight; a missing owner uid gives false.
            if (time != null && DateUtils.isToday(time)) {
                return true
            }
        }
        return false
    }

    fun saveSpeedUpShownTime() {
        RoomModule.getOwnerUid()?.let {
            // With no owner uid nothing is recorded; otherwise the whole map is serialized again,
            // and a null JSON result is stored as an empty string.
            speedUpShownTimes[it] = System.currentTimeMillis()
            RoomPartyActivityLocalService.showRoomLevelUpSpeedUpTimeMap = speedUpShownTimes.toJson2() ?: ""
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Replaces the empty starting map; when parsing yields null, an empty map is used.
        speedUpShownTimes = RoomPartyActivityLocalService.showRoomLevelUpSpeedUpTimeMap.froJsonErrorNull<HashMap<Long, Long>>()
           ?:hashMapOf()
    }
}
