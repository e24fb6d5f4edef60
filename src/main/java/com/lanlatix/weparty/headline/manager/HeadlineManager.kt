/*
 * Listens for three kinds of typed network messages from construction onward and passes each, as a
 * GlobalCalveTorNotify, to every registered SessionListener through onSessionUpdate. Daily
 * recharge and lottery payloads are first wrapped in a new notify that carries their own uri and
 * the payload. The shared handler runs inside launch and branches on broadcastUri to fill in extra
 * display data first. Any branch that returns early drops the notify, so no listener hears of it.
 */
package com.lanlatix.weparty.headline.manager

import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.InviteNotifyType
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import room.headline.SessionListener
import kotlinx.coroutines.launch
import app.session.LocaleManagerHolder
import app.common.data.Result2
import app.room.notify.DailyRechargeRewardBroadcastNotify
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.LotteryActivityBroadcastNotify

class HeadlineManager : BaseFrame<SessionListener>(), HeadlineService {

    /**
     * Accepts any non-null payload for this message type and hands it to the handler unchanged.
     */
    private val globalCalveTorListener = object : TypedMessage<GlobalCalveTorNotify>() {

        override fun getMessageType(): String = "GLOBAL_ROOM_BROADCAST"

        override fun isValid(data: GlobalCalveTorNotify?): Boolean = data != null

        override fun dispatch(data: GlobalCalveTorNotify) {
            handleGlobalCalveTorNotify(data)
        }
    }

    // Wraps the daily recharge reward into a global broadcast so it goes through the same handling
    private val dailyRechargeRewardListener = object : TypedMessage<DailyRechargeRewardBroadcastNotify>() {

        override fun getMessageType(): String = RoomNotifyType.DAILY_RECHARGE_REWARD_NOTIFY.uri

        override fun isValid(data: DailyRechargeRewardBroadcastNotify?): Boolean = data != null

        override fun dispatch(data: DailyRechargeRewardBroadcastNotify) {
            // The timestamp is the time of receipt, not a value from the payload; the uri selects
            // the daily-recharge branch in the handler.
            handleGlobalCalveTorNotify(GlobalCalveTorNotify(System.currentTimeMillis(), RoomNotifyType.DAILY_RECHARGE_REWARD_NOTIFY.uri).also {
                it.pendingNotify = data
            })
        }
    }

    // Wraps the lottery activity reward into a global broadcast so it goes through the same handling
    private val lotteryRewardListener = object : TypedMessage<LotteryActivityBroadcastNotify>() {

        override fun getMessageType(): String = RoomNotifyType.ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY.uri

        override fun isValid(data: LotteryActivityBroadcastNotify?): Boolean = data != null

        override fun dispatch(data: LotteryActivityBroadcastNotify) {
            handleGlobalCalveTorNotify(GlobalCalveTorNotify(System.currentTimeMillis(), RoomNotifyType.ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY.uri).also {
                // The handler has no branch naming this uri, so unless another constant shares its
                // value, it reaches the final else and is forwarded without checks.
                it.extraNotify = data
            })
        }
    }

    /**
     * Subscribing here means messages are only handled once the lazy getter has built this
     * manager.
     */
    init {
        App.instance.networkService.subscribe(globalCalveTorListener)
        App.instance.networkService.subscribe(dailyRechargeRewardListener)
        App.instance.networkService.subscribe(lotteryRewardListener)
    }

    private fun handleGlobalCalveTorNotify(notify: GlobalCalveTorNotify) {
        launch {
            if (notify.broadcastUri == RoomNotifyType.SendGift.uri) {
                val giftSendNotify = notify.giftSendNotify ?: return@launch
                val giftId = giftSendNotify.giftId
                // A failed lookup drops the notify. A success with null data still notifies, with
                // an empty icon URL.
                val result = GiftModule.getGiftInfo(giftId.toLong())
                if (result is Result2.Success) {
                    notify.giftSendNotify?.giftIconUrl = result.data?.iconUrl ?: ""
                    notifyListeners {
                        it.onSessionUpdate(notify)
                    }
                }
            } else if (notify.broadcastUri == RoomNotifyType.InviteReward.uri) {
                // The mapped value is not used: this line only stops the notify when fromType
                // gives null.
                InviteNotifyType.fromType(notify.inviteRewardNotify?.type) ?: return@launch
                notifyListeners {
                    it.onSessionUpdate(notify)
                }
            } else if (notify.broadcastUri == RoomNotifyType.GUARD_TREASURE_SUCCESS_NOTIFY.uri) {
                // Only a known user whose isNormalAccount is false stops here. A null user info
                // lets the notify go on.
                if (ProfileModule.getCurrentUserInfo()?.isNormalAccount() == false) return@launch
                val roomBoxGlobalNotify = notify.roomBoxGlobalNotify ?: return@launch
                if (!BrileLioModule.checkBrileLio()) return@launch
                val brileLioConfig = BrileLioModule.getBrileLioConfig(roomBoxGlobalNotify.level)
                // The badge is empty when no config exists for the level or it has no name for the
                // tag. A missing locale holder makes the tag empty.
                roomBoxGlobalNotify.ownerBadge = brileLioConfig?.getLocalizedName(LocaleManagerHolder.getInstance()?.languageTag.orEmpty()).orEmpty()
                // A set gives one lookup when owner and partner share a uid; a failed lookup
                // leaves both avatars empty but still notifies.
                val ids = setOf(roomBoxGlobalNotify.ownerUid, roomBoxGlobalNotify.partnerUid)
                val userInfoResult = ProfileModule.getUserInfos(ids)
                val map = (userInfoResult as? Result2.Success)?.data
                roomBoxGlobalNotify.ownerAvatar = map?.get(roomBoxGlobalNotify.ownerUid)?.url.orEmpty()
                roomBoxGlobalNotify.partnerAvatar = map?.get(roomBoxGlobalNotify.partnerUid)?.url.orEmpty()
                notifyListeners {
                    it.onSessionUpdate(notify)
                }
            } else if (notify.broadcastUri == RoomNotifyType.DAILY_RECHARGE_REWARD_NOTIFY.uri) {
                // Wrapped recharge messages always carry this payload. Only a global broadcast
                // with this uri and no payload is dropped.
                notify.pendingNotify ?: return@launch
                notifyListeners {
                    it.onSessionUpdate(notify)
                }
            } else {
                // All other uris, including wrapped lottery rewards, reach listeners without
                // enrichment.
                notifyListeners {
                    it.onSessionUpdate(notify)
                }
            }
        }
    }
}
