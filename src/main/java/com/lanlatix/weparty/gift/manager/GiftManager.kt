package com.lanlatix.weparty.gift.manager

import gift.api.GiftApi
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.SendGiftNotify as GiftMessage
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.gift.data.BelriLorLotteryNotify
import com.lanlatix.weparty.module.gift.data.MomentSendGiftNotify
import com.lanlatix.weparty.module.gift.data.NewUserGiftNotify
import com.lanlatix.weparty.module.gift.data.NewerSendFirstGiftNotify
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.data.SendGiftRes
import com.lanlatix.weparty.module.gift.data.ServerSendGiftNotify
import com.google.gson.reflect.TypeToken
import gift.ui.GiftListener
import app.common.net.ApiResponse
import app.common.data.Result2

class GiftManager constructor() {

    private val giftHttpService by lazy {
        App.instance.networkService.create(GiftApi::class.java)
    }

    // 加载礼物配置并展示，首选来源失败时再尝试另一来源
    private suspend fun getGifts(forceNet: Boolean = false, giftPageType: GiftPageType) {
        // Unless the fetch is forced, the server fetch is tried first, and skipped when
        // limitTimeGifts already has entries.
        if (!forceNet) {
            if (limitTimeGifts.isEmpty()) {
                val result = fetchGiftsFromServer()
                if (result !is Result2.Success) {
                    fetchGiftsFromNet()
                }
                // The gifts are shown on every path, even when both fetches fail, with whatever
                // gifts holds.
                showGifts(gifts, giftPageType)
            } else {
                showGifts(gifts, giftPageType)
            }
        } else {
            val result = fetchGiftsFromNet()
            if (result !is Result2.Success) {
                if (limitTimeGifts.isNotEmpty()) {
                    showGifts(gifts, giftPageType)
                } else {
                    fetchGiftsFromServer()
                    showGifts(gifts, giftPageType)
                }
            } else {
                showGifts(gifts, giftPageType)
            }
        }
    }

    private suspend fun giftExist(giftFile: WeFile): Boolean = giftFile.exists()

    /**
     * 按 id 获取礼物配置，缓存中没有的再从服务端拉取，始终返回 Success。
     */
    private suspend fun getGifts(idSet: MutableSet<Long>): Result2<MutableList<GiftInfo>> {
        val gifts = ArrayList<GiftInfo>()
        // Copy so that removing found ids never touches the caller's set and never modifies the
        // set being iterated, which would throw ConcurrentModificationException.
        val realIdSet = idSet.toMutableSet()
        idSet.forEach { id ->
            giftMap[id]?.also {
                gifts.add(it)
                realIdSet.remove(id)
            }
        }
        // With every id already in giftMap, or an empty set, no request is made.
        if (realIdSet.isEmpty()) {
            return Result2.Success(gifts)
        }
        // Only ids missing from giftMap are requested.
        val result = giftHttpService.getGiftConfigByIds(realIdSet)
        // On failure, the list holds only the gifts found in giftMap, still wrapped as Success.
        when (result) {
            is Result2.Failure -> {

            }
            is Result2.Success -> {
                result.data.data?.also { giftInfo ->
                    if (giftInfo.isNotEmpty()) {
                        gifts.addAll(giftInfo)
                        // Newly fetched gifts are preloaded at low priority.
                        preloadGifts(giftInfo, TaskPriority.LOW)
                    }
                }
            }
        }
        return Result2.Success(gifts)
    }

    /**
     * The TypeToken keeps the generic type ApiResponse<SendGiftRes>, which erasure would otherwise
     * lose, so Gson can parse it.
     */
    private val sendGiftResponseTypeToken = object : TypeToken<ApiResponse<SendGiftRes>>() {}

    private val comboFlag2ComboCntMap by lazy { HashMap<String, Int>() }

    /**
     * Each action class holds one notify and passes it to a single listener callback.
     */
    private class PersonalBackpackItemAction(private val notify: SendBackpackItemNotify) : (GiftListener) -> Unit {
        override fun invoke(it: GiftListener) {
            it.onPersonalBackpackItemReceived(notify)
        }
    }

    private class SendBackpackItemAction(private val notify: SendBackpackItemNotify) : (GiftListener) -> Unit {
        override fun invoke(it: GiftListener) {
            it.onSendBackpackItemReceived(notify)
        }
    }

    private class NewUserGiftAction(private val notify: NewUserGiftNotify) : (GiftListener) -> Unit {
        override fun invoke(it: GiftListener) {
            it.onNewUserGiftNotified(notify)
        }
    }

    private class NewerSendGiftAction(private val notify: NewerSendFirstGiftNotify) : (GiftListener) -> Unit {
        override fun invoke(it: GiftListener) {
            it.onGiftWallUpdated(notify)
        }
    }

    private class BelriLorRewardAction(private val notify: BelriLorLotteryNotify) : (GiftListener) -> Unit {
        override fun invoke(it: GiftListener) {
            it.onBelriLorLotteryNotified(notify)
        }
    }

    private class CompensateSendGiftComboAction(
        private val giftInfo: GiftInfo?,
        private val sendGiftNotify: ServerSendGiftNotify,
        private val combo: Int
    ) : (GiftListener) -> Unit {
        override fun invoke(listener: GiftListener) {
            // With no giftInfo, the listener is not called.
            val result = giftInfo?.let { gift ->
                GiftMessage(
                    roomId = sendGiftNotify.roomId,
                    sender = sendGiftNotify.sender,
                    receivers = sendGiftNotify.receivers.toSet(),
                    message = gift,
                    quantity = sendGiftNotify.giftCount,
                    sendTimeMills = System.currentTimeMillis(),
                    playCount = 0L,
                    startAnimationTimeMills = System.currentTimeMillis(),
                    notifyUserInfo = sendGiftNotify.notifyUserInfo,
                    giftTotalCount = combo * sendGiftNotify.giftCount,
                    giftSeriesId = sendGiftNotify.giftComboId,
                    showEffect = sendGiftNotify.giftScene,
                    giftExtraInfo = sendGiftNotify.extraInfo?.giftExtraInfo
                )
            }
            result?.also {
                listener.onGiftEffectReceived(it)
            }
        }
    }

    private class MomentSendGiftAction(
        private val sendGiftNotify: MomentSendGiftNotify
    ) : (GiftListener) -> Unit {
        override fun invoke(listener: GiftListener) {
            listener.onRedPacketUpdated(sendGiftNotify)
        }
    }
}
