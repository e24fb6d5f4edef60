/*
 * Callback contract, extending FrameCallback, through which each kind of gift event reaches its
 * own method with its own notify or data type. None of the eleven methods has a default body, so
 * every implementer must define all of them.
 */
package gift.ui

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.gift.data.BelriLorLotteryNotify
import com.lanlatix.weparty.module.gift.data.MomentSendGiftNotify
import com.lanlatix.weparty.module.gift.data.NewUserGiftNotify
import com.lanlatix.weparty.module.gift.data.NewerSendFirstGiftNotify
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.data.SendGiftCPGuardItemNotify
import com.lanlatix.weparty.module.gift.data.SendGiftNotify

/**
 * 礼物系统回调接口。
 *
 */
interface GiftListener : FrameCallback {
    fun onCustomGiftConfigUpdated(info: CustomGiftConfig)
    fun onGiftWallUpdated(notify: NewerSendFirstGiftNotify)
    fun onRedPacketUpdated(notify: MomentSendGiftNotify)
    fun onBelriLorLotteryNotified(notify: BelriLorLotteryNotify)
    fun onGiftReceived(gift: GiftInfo)
    /**
     * Broadcasts and banners both carry SendBackpackItemNotify, so the method that is called, not
     * the payload type, tells them apart.
     */
    fun onGiftBroadcastReceived(notify: SendBackpackItemNotify)
    fun onGiftEffectReceived(notify: SendGiftNotify)
    fun onGiftBannerReceived(notify: SendBackpackItemNotify)
    fun onNewUserGiftNotified(notify: NewUserGiftNotify)
    /**
     * pageType is nullable, so implementers must handle a gift list that arrives without a page
     * type.
     */
    fun onGiftPageUpdated(gifts: List<GiftInfo>, pageType: GiftPageType?)
    fun onGiftStateChanged(notify: SendGiftCPGuardItemNotify)
}
