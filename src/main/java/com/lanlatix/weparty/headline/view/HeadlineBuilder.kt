/*
 * Builds the headline banner view for one global notice by matching its broadcastUri against
 * RoomNotifyType uris and instantiating the matching BaseHeadlineView subclass. Callers chain
 * setContext, setNotify and optionally setListener on one builder, then call create last; the
 * setters only store values, so their order among themselves does not matter. create returns null
 * when context or notify is unset, when no uri branch matches, or when a level-change notice is
 * not about room level. create only chooses and constructs the view and passes on the listener; it
 * does not call bindData.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.level.data.LevelType
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import room.headline.HeadlineClickListener
import app.room.notify.GlobalCalveTorNotify

class HeadlineBuilder {

    /**
     * Stays null until setNotify is called, and create returns null while it is null.
     */
    private var notify: GlobalCalveTorNotify? = null
    private var context: Context? = null
    /**
     * May be null because setListener accepts null; the views call it through a safe call, so
     * their button clicks then do nothing.
     */
    private var listener: HeadlineClickListener? = null

    /**
     * Each setter returns this so calls can be chained; calling a setter again replaces the
     * earlier value.
     */
    fun setNotify(n: GlobalCalveTorNotify): HeadlineBuilder {
        notify = n
        return this
    }

    fun setContext(c: Context): HeadlineBuilder {
        context = c
        return this
    }

    fun setListener(l: HeadlineClickListener?): HeadlineBuilder {
        listener = l
        return this
    }

    fun create(): BaseHeadlineView? {
        // Local vals shadow the nullable fields so the rest of create works with non-null values;
        // if either is missing, no view is inflated.
        val context = context ?: return null
        val notify = notify ?: return null
        // The branches below test equality in order and the first match wins, so if two
        // RoomNotifyType entries ever shared a uri only the earlier branch would be reached.
        val type = notify.broadcastUri
        var view: BaseHeadlineView? = null
        if (type == RoomNotifyType.SendGift.uri) {
            view = SendGiftGlobalHeadline(context)
        } else if (type == RoomNotifyType.SendBackPack.uri) {
            view = SendBackPackGlobalHeadLine(context)
        } else if (type == RoomNotifyType.SendRedPacket.uri) {
            view = RedPacketGlobalHeadline(context)
        } else if (type == RoomNotifyType.LuckyFruit.uri) {
            // LuckyFruitGlobalHeadline can also bind NEW_GREEDY_PRO_REWARD_NOTIFY notices, but
            // create sends that uri to LuckyProGlobalHeadline further down.
            view = LuckyFruitGlobalHeadline(context)
        } else if (type == RoomNotifyType.InviteReward.uri) {
            view = InviteRewardGlobalHeadline(context)
        } else if (type == RoomNotifyType.BriroNix.uri) {
            view = BriroNixGlobalHeadline(context)
        } else if (type == RoomNotifyType.SuperGift.uri) {
            view = SuperGiftGlobalHeadline(context)
        } else if (type == RoomNotifyType.Slot.uri) {
            view = SlotGlobalHeadline(context)
        } else if (type == RoomNotifyType.SlotPro.uri) {
            view = SlotProHeadline(context)
        } else if (type == RoomNotifyType.GREEDY_BOX_NOTIFY.uri) {
            view = GreedyBoxGlobalHeadline(context)
        } else if (type == RoomNotifyType.NEW_SLOT_REWARD_NOTIFY.uri) {
            view = NewSlotGlobalHeadline(context)
        } else if (type == RoomNotifyType.WORLD_CUP_POINTS_REACH_THRESHOLD.uri) {
            view = WorldCupPointsReachThresholdGlobalHeadline(context)
        } else if (type == RoomNotifyType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY.uri) {
            view = CommonGlobalHeadline(context)
        } else if (type == RoomNotifyType.GUARD_TREASURE_SUCCESS_NOTIFY.uri) {
            view = BrileLioSuccessHeadline(context)
        } else if (type == RoomNotifyType.DAILY_RECHARGE_REWARD_NOTIFY.uri) {
            view = DailyRechargeRewardGlobalHeadline(context)
        } else if (type == RoomNotifyType.LEVEL_UP_NOTIFY.uri) {
            view = LevelUpOtherGlobalHeadline(context)
        } else if (type == RoomNotifyType.BETTING_PK_NOTIFY.uri) {
            view = NorvoVoGlobalHeadline(context)
        } else if (type == RoomNotifyType.TEEN_PATTI_REWARD_NOTIFY.uri) {
            view = TeenPattiGlobalHeadline(context)
        } else if (type == RoomNotifyType.GREEDY_PRO_NOTIFY.uri) {
            view = GreedyProGlobalHeadline(context)
        } else if (type == RoomNotifyType.ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY.uri) {
            view = LotteryActivityGlobalHeadline(context)
        } else if (type == RoomNotifyType.NEW_GREEDY_PRO_REWARD_NOTIFY.uri) {
            view = LuckyProGlobalHeadline(context)
        } else if (type == RoomNotifyType.SVIP_GLOBAL_NOTIFY.uri) {
            view = SvipLevelUpGlobalHeadline(context)
        } else if (type == RoomNotifyType.RUSSIAN_ROULETTE_NOTIFY.uri) {
            view = RussianRouletteGlobalHeadline(context)
        } else if (type == RoomNotifyType.TEXAS_COWBOY_NOTIFY.uri) {
            view = TexasCowboyGlobalHeadline(context)
        } else if (type == RoomNotifyType.COMMON_LEVEL_CHANGE_NOTIFY.uri) {
            // A level-change uri with no nested notice returns null at once; for other level types
            // the branch leaves view null, so create still ends up returning null.
            val levelChangeNotify = notify.commonLevelChangeNotify ?: return null
            if (levelChangeNotify.levelType == LevelType.LEVEL_ROOM.value) {
                view = RoomLevelUpGlobalHeadline(context)
            }
        } else if (type == RoomNotifyType.ROCKET_CRUSH_NOTIFY.uri) {
            view = RocketCrushGlobalHeadline(context)
        } else if (type == RoomNotifyType.GREEDY_PERSONAL_REWARD_NOTIFY.uri) {
            view = GreedyPersonalGlobalHeadline(context)
        } else if (type == RoomNotifyType.DRAGON_TIGER_FIGHT_REWARD_NOTIFY.uri) {
            view = DragonTigerGlobalHeadline(context)
        } else if (type == RoomNotifyType.UEFA_REWARD_NOTIFY.uri) {
            view = UefaGlobalHeadline(context)
        } else if (type == RoomNotifyType.GIFT_LOTTERY_BIG_REWARD_NOTIFY.uri) {
            view = GiftFruitGlobalHeadline(context)
        }
        // The safe call skips assignment when no branch matched; for example, a notice whose uri
        // equals RoomNotifyType.Slot.uri yields a SlotGlobalHeadline carrying this listener.
        view?.headlineOpListener = listener
        return view
    }
}
