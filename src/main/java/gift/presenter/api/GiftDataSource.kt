/*
 * Declares what a gift panel's data layer offers its views. It exposes observable PendingLiveData
 * states for balance, selection, counts, filters, sending and many send and lottery notifications.
 * It also declares command methods to select, load, filter, search and send gifts. Views observe
 * the fields and call the methods, and the interface itself fixes no order between them.
 */
package gift.presenter.api

import androidx.lifecycle.LiveData
import app.common.data.Result2
import java.util.UUID
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.weparty.effect.EffectSaveResource
import com.lanlatix.weparty.module.backpack.UserPackageInfo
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
import com.lanlatix.weparty.module.gift.data.SendGiftParam

interface GiftDataSource {
    val balanceState: PendingLiveData<Long>

    val giftDetailState: PendingLiveData<GiftInfo>

    val giftPairState: PendingLiveData<Pair<Int, GiftInfo>>

    val giftCountState: PendingLiveData<Int>

    /**
     * A plain value rather than an observable one, so readers see the state at the moment they
     * read it; it pairs with setPanelVisible.
     */
    val isGiftPanelOpen: Boolean

    val favoriteUserIds: PendingLiveData<Set<Long>>

    /**
     * Also a plain value read at call time, unlike the observable states around it.
     */
    val giftPageType: GiftPageType

    val selectedGiftInfo: PendingLiveData<GiftInfo>

    val giftFilterState: PendingLiveData<SendGiftParam>

    val newUserGiftState: PendingLiveData<NewUserGiftNotify>

    /**
     * The only field typed as a plain LiveData rather than a PendingLiveData.
     */
    val customGiftConfigs: LiveData<CustomGiftConfig>

    val lotteryState: PendingLiveData<SendBackpackItemNotify>

    val luckyLotteryState: PendingLiveData<BelriLorLotteryNotify>

    val userPackageState: PendingLiveData<UserPackageInfo>

    val sendingState: PendingLiveData<Boolean>

    val giftSendState: PendingLiveData<SendGiftParam>

    val giftSelectionState: PendingLiveData<SendGiftCPGuardItemNotify>

    val giftPageState: PendingLiveData<MomentSendGiftNotify>

    val giftLiveState: PendingLiveData<NewerSendFirstGiftNotify>

    val sendGiftNotify: PendingLiveData<SendGiftNotify>

    val giftTipState: PendingLiveData<SendBackpackItemNotify>

    /**
     * 设置/移除特定uid为送礼时默认选中的用户
     * @param uids 设置为selected的uid列表
     */
    fun setFavoriteUserIds(uids: Set<Long>)

    /**
     * 获取礼物Effect
     */
    fun getGiftEffectState(giftInfo: GiftInfo): LiveData<Result2<EffectSaveResource>>

    /**
     * 设置当前选中的礼物
     * @param position 在礼物面板的位置
     * @param giftInfo 礼物信息
     */
    fun setSelectedGift(position: Int, giftInfo: GiftInfo)

    /**
     * 加载礼物列表
     */
    fun getGifts(refresh: Boolean = false, pageType: GiftPageType, requestPosition: Int)

    /**
     * 设置panel是否显示
     */
    fun setPanelVisible(visible: Boolean)

    /**
     * 设置礼物筛选
     */
    fun setGiftPageFilter(param: SendGiftParam)

    fun setSearchKeyword(keyword: String?)

    fun setGiftLoading(openLoading: Boolean)

    /**
     * comboId defaults to null, so a caller that omits it sends without a combo id. The requested
     * count and its upper bound maxCount are passed separately.
     */
    fun sendGift(
        setToUid: Set<Long>,
        giftInfo: GiftInfo?,
        count: Int,
        maxCount: Int,
        comboId: Long? = null
    )

    /**
     * Has an empty default body, so implementations that do not override it ignore the call.
     */
    fun setGiftCount(count: Int) {

    }

    /**
     * Lives on the interface so callers can get an id without an implementation instance. A random
     * UUID string makes it very unlikely that two series share an id.
     */
    companion object {
        /** A new id for one combo series of sends (each combo-capable send starts one). */
        fun generateComboId(): String = UUID.randomUUID().toString()
    }
}
