/*
 * Exposes couple (cp) relationship data and cp room events to the UI through LiveData. It
 * registers itself with coupleManager on creation and unregisters in onCleared. Request methods
 * each create a fresh SingleLiveData, start a coroutine that calls coupleManager or a loader and
 * emits the result into it, and return it before the call finishes. Room callbacks from
 * coupleManager are forwarded into long-lived fields, and callers observe them through the
 * matching getters.
 */
package com.lanlatix.weparty.couple.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cp.room.CpRoomListener
import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.room.data.CpRoomInfo
import com.lanlatix.weparty.couple.data.DissolveIntimacyReq
import com.lanlatix.weparty.couple.data.InviteIntimacyReq
import com.lanlatix.weparty.couple.manager.coupleManager
import com.lanlatix.weparty.module.couple.data.CoupleAwardResult
import com.lanlatix.weparty.module.couple.data.CoupleInfo
import com.lanlatix.weparty.module.couple.data.CoupleIntimacy
import com.lanlatix.weparty.module.couple.data.CoupleRankItem
import com.lanlatix.weparty.module.couple.data.CoupleRankingReward
import com.lanlatix.weparty.module.couple.data.CoupleRelation
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.couple.data.CpRoomNotify
import com.lanlatix.weparty.module.couple.data.CpFerrisWheelItem
import com.lanlatix.weparty.module.couple.data.CpUsingRingReq
import com.lanlatix.weparty.module.couple.data.ExtractorInput
import com.lanlatix.weparty.module.couple.data.GiftItem
import com.lanlatix.weparty.module.couple.data.GiftWallItem
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.couple.data.LoveHouseType
import com.lanlatix.weparty.module.couple.data.NotifyPayload
import com.lanlatix.weparty.module.couple.data.RoomListEmptyItem
import couple.CpService
import kotlinx.coroutines.launch

/*cp起始变量
* 定义伴侣信息相关的 LiveData 以及伴侣亲密度状态。
*/
class CoupleViewModel :
    BaseViewModel(),
    CpService,
    CpRoomListener {

    /**
     * The fields are typed as LiveData but built as MutableLiveData, and values reach them only
     * through emit2. Outside code can observe them but cannot set them.
     */
    private val cpInfoLiveData: LiveData<Result2<CoupleRelation>> = MutableLiveData() // 伴侣信息
    private val notifyLiveData: LiveData<CpRoomNotify> = MutableLiveData() // 房间通知消息
    private val roomInfoLiveData: LiveData<CpRoomInfo?> = MutableLiveData() // 房间信息
    /**
     * Fed only by onCpRoomStateChanged as a (uid, index) pair.
     */
    private val jaldeVikLiveData: LiveData<Pair<Long, Int>> = MutableLiveData()
    private val seatChangeLiveData: LiveData<Pair<Long, Int>> = MutableLiveData()
    internal val weeklyRankLiveData: LiveData<Result2<ApiResponse<GiftWallItem>>> = MutableLiveData() // 周排行榜数据
    internal val coupleUserLiveData: LiveData<Result2<CoupleUserInfo>> = MutableLiveData() // cp 用户信息
    /**
     * Public and mutable. It starts at the NoCouplePartner status, and nothing in this class
     * changes it afterwards.
     */
    var loveHouseStatus = LoveHouseType.NoCouplePartner.status // 爱情屋状态

    /**
     * Registration must happen here for the room callbacks below to fire. It is paired with
     * removeListener in onCleared, so the manager does not keep a cleared ViewModel.
     */
    init {
        coupleManager.addListener(this)
    }
    //拿房间信息
 /*获取cp房间信息。
通过 LiveData 发布房间信息，方便 UI 组件观察并更新数据。*/
    override fun getCpRoomInfo(): LiveData<CpRoomInfo?> = roomInfoLiveData


    // 获取我的亲密关系 uid 集合
    override fun getCoupleUids(): LiveData<Set<Long>> {
        // Each call returns its own object, so callers must observe the returned instance. The set
        // comes from coupleManager's cache, not from a fresh fetch.
        val liveData = SingleLiveData<Set<Long>>()
        getOrCreateScope().launch {
            val value = coupleManager.getCachedUids()
            liveData.emit2(value)
        }
        return liveData
    }

   // 拿couple userInfo
   /*根据指定的用户 UID 获取伴侣信息。
字段解释：
uids: 需要获取伴侣信息的 UID 列表。
 */

    override fun getCp(uids: List<Long>, refreshUserInfo: Boolean): LiveData<Map<Long, CoupleInfo>> {
        val liveData = SingleLiveData<Map<Long, CoupleInfo>>()
        getOrCreateScope().launch {
            // refreshUserInfo is passed through unchanged, so whether user info is reloaded is
            // decided by loadCpList.
            loadCpList(uids, refreshUserInfo, liveData)
        }
        return liveData
    }

    //拿cp 亲密度
    override fun getIntimacyInfo(
        otherUid: Long,
        couple: CoupleType?,
        status: IntimacyStatus,
        intimacy: CoupleIntimacy?
    ) {
        // This override returns nothing, so the result reaches callers only through whatever the
        // inner call updates. Inside launch, "this" is the coroutine scope, so
        // this@CoupleViewModel is needed to hand over the ViewModel.
        getOrCreateScope().launch {
            // Resolves to a different getIntimacyInfo with the ViewModel first and the arguments
            // reordered, not to this override. Calling the override here would recurse.
            getIntimacyInfo(this@CoupleViewModel, intimacy, otherUid, couple, status)
        }
    }


    // 按 uid 获取 cp 用户信息
    override fun getCoupleUserInfo(uid: Long): LiveData<Result2<CoupleUserInfo>> {
        val liveData = SingleLiveData<Result2<CoupleUserInfo>>()
        getOrCreateScope().launch {
            loadCp(uid, liveData)
        }
        return liveData
    }

    /**
     * Pushes the pair into the shared seat field rather than a per-call object, so every observer
     * of getSeatChangeLiveData sees each change.
     */
    override fun onCpRoomSeatChanged(uid: Long, index: Int) {
        // Seat changes from the cp room go to seatChangeLiveData, while onJaldeVikChanged feeds
        // jaldeVikLiveData. Observers of one never see the other's events.
        getSeatChangeLiveData().emit2(uid to index, false)
    }

    override fun getCoupleRelations(): LiveData<Result2<CoupleRelation>> {
        return cpInfoLiveData
    }

    override fun onCleared() {
        super.onCleared()
        // The listener is removed after the base cleanup, so room callbacks can still arrive until
        // this line runs.
        coupleManager.removeListener(this)
    }

    fun sendCpProposalIm(req: GiftItem): LiveData<Result2<Any?>> {
        val liveData = SingleLiveData<Result2<Any?>>()
        getOrCreateScope().launch {
            val config = coupleManager.confirmCoupleRequest(req)
            liveData.emit2(config)
        }
        return liveData
    }

    fun dissolveIntimacy(
        otherUid: Long,
        intimacyId: String,
        type: CoupleType
    ): LiveData<Result2<Any?>> {
        val liveData = SingleLiveData<Result2<Any?>>()
        getOrCreateScope().launch {
            // The request carries the numeric type.type rather than the enum. otherUid is passed
            // to coupleManager separately, not inside the request.
            val req = DissolveIntimacyReq(intimacyId, type.type)
            val config = coupleManager.acceptCoupleRequest(req, otherUid)
            liveData.emit2(config)
        }
        return liveData
    }

    fun getCommonActivityRewardInfo(activityId: Int): LiveData<Result2<ApiResponse<CoupleAwardResult>>> {
        val liveData = SingleLiveData<Result2<ApiResponse<CoupleAwardResult>>>()
        getOrCreateScope().launch {
            loadCommonActivityRewardInfo(activityId, liveData)
        }
        return liveData
    }

     /* 邀请建立亲密关系。
    返回: Result2<Any?> 表示请求的处理结果。*/

    fun inviteIntimacy(uid: Long, type: CoupleType): LiveData<Result2<Any?>> {
        val liveData = SingleLiveData<Result2<Any?>>()
        getOrCreateScope().launch {
            // As in dissolveIntimacy, the request is built inside the coroutine, and the raw
            // type.type value is what gets sent.
            val req = InviteIntimacyReq(uid, type.type)
            val config = coupleManager.applyCoupleAction(req)
            liveData.emit2(config)
        }
        return liveData
    }

    fun getCoupleUserLiveData(): LiveData<Result2<CoupleUserInfo>> = coupleUserLiveData

    fun getCpUserLevelRewards(): LiveData<Result2<ApiResponse<List<CoupleRankItem>>>> {
        val liveData = SingleLiveData<Result2<ApiResponse<List<CoupleRankItem>>>>()
        getOrCreateScope().launch {
            val result = coupleManager.getPositionList()
            // Both branches emit the same result unchanged, so observers receive failures as well
            // as successes and must check the Result2 subtype themselves.
            when(result){
                is Result2.Success -> {
                    liveData.emit2(result)
                }
                is Result2.Failure -> {
                    liveData.emit2(result)
                }
            }
        }
        return liveData
    }


   //与房间客户端通知

    /*通过 LiveData 转发消息到 notifyLiveData，供 UI 或其他组件订阅。
字段解释：
notify: 消息对象 CpRoomNotify。*/

    override fun onIntimacyOnMic(notify: CpRoomNotify) {
        super.onIntimacyOnMic(notify)
        // Forwards the notify to the shared notify field after the base handler has run. Every
        // observer of getNotifyLiveData receives each notify, not only the caller of one method.
        getNotifyLiveData().emit2(notify, false)
    }

    fun getCpFerrisWheel(): LiveData<Result2<ApiResponse<List<CpFerrisWheelItem>>>> {
        val liveData = SingleLiveData<Result2<ApiResponse<List<CpFerrisWheelItem>>>>()
        getOrCreateScope().launch {
            var config = coupleManager.getCoupleRecords()
            // Same pass-through as getCpUserLevelRewards: Success and Failure are both emitted as
            // received.
            when(config){
                is Result2.Success -> {
                    liveData.emit2(config)
                }
                is Result2.Failure -> {
                    liveData.emit2(config)
                }
            }
        }
        return liveData
    }

     /*获取 cp 排名奖励信息。

实现逻辑:
通过 coupleManager.getCoupleList() 获取排名奖励信息。
返回: Result2<ApiResponse<List<CoupleRankingReward>>>。*/

    fun getCpRankingRewards(): LiveData<Result2<ApiResponse<List<CoupleRankingReward>>>> {
        val liveData = SingleLiveData<Result2<ApiResponse<List<CoupleRankingReward>>>>()
        getOrCreateScope().launch {
            // Result comes from coupleManager.getCoupleList and is forwarded unchanged whichever
            // branch matches.
            var config = coupleManager.getCoupleList()
            when(config){
                is Result2.Success -> {
                    liveData.emit2(config)
                }
                is Result2.Failure -> {
                    liveData.emit2(config)
                }
            }

        }
        return liveData
    }

    fun getWeeklyRankLiveData(): LiveData<Result2<ApiResponse<GiftWallItem>>> {
        return weeklyRankLiveData
    }

    /**
     * Unlike the other loaders, this returns the shared weeklyRankLiveData instead of a new
     * object. Calls with different uids therefore feed one stream, and an observer may first see a
     * value left from an earlier uid.
     */
    fun getCpWeeklyRankBoard(uid: Long): LiveData<Result2<ApiResponse<GiftWallItem>>> {
        getOrCreateScope().launch {
            loadCpWeeklyRankBoard(uid)
        }
        return getWeeklyRankLiveData()
    }

    fun getJaldeVikLiveData(): LiveData<Pair<Long, Int>> = jaldeVikLiveData

    fun getNotifyLiveData(): LiveData<CpRoomNotify> = notifyLiveData

    fun getSeatChangeLiveData(): LiveData<Pair<Long, Int>> = seatChangeLiveData


    /**
     * 更新情侣关系戒指
     * @param req 戒指请求
     */
    fun updateCpUsingRing(req: CpUsingRingReq): LiveData<Result2<Any?>> {
        val liveData = SingleLiveData<Result2<Any?>>()
        getOrCreateScope().launch {
            // The ring request is forwarded as-is to coupleManager.updatePosition, and its Result2
            // is emitted unchanged.
            var value = coupleManager.updatePosition(req)
            liveData.emit2(value)
        }
        return liveData
    }

    /**
     * 更新情侣关系结婚时间
     * @param timestamp 结婚时间
     */
    fun updateCpWeddingTime(timestamp: Long): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            // The timestamp is wrapped in a NotifyPayload before the call. Its units are whatever
            // the caller passes, since nothing here converts them.
            val req = NotifyPayload(timestamp)
            val result = coupleManager.removeCouple(req)
            liveData.emit2(result)
        }
        return liveData
    }

    // 解锁好友位
    fun unlockedFriendPosition(): LiveData<Result2<Any?>> {
        val liveData = SingleLiveData<Result2<Any?>>()
        getOrCreateScope().launch {

            // Takes no input: the result of coupleManager.refreshCoupleData is emitted directly.
            var config = coupleManager.refreshCoupleData()
            liveData.emit2(config)
        }
        return liveData
    }
    // 回复提议
    fun replyProposal(req: RoomListEmptyItem): LiveData<Result2<Any?>> {
        val liveData = SingleLiveData<Result2<Any?>>()
        getOrCreateScope().launch {

            // The proposal reply object goes to coupleManager.sendCoupleRequest untouched.
            var config = coupleManager.sendCoupleRequest(req)
            liveData.emit2(config)
        }
        return liveData
    }
    // 发起提议
    fun inviteProposal(req: ExtractorInput): LiveData<Result2<Any?>> {
        val liveData = SingleLiveData<Result2<Any?>>()
        getOrCreateScope().launch {

            // The ExtractorInput request goes to coupleManager.submitCoupleAction, and its Result2
            // is emitted unchanged.
            var config = coupleManager.submitCoupleAction(req)
            liveData.emit2(config)
        }
        return liveData
    }

    override fun onCpRoomInfoChanged(info: CpRoomInfo?) {
        super.onCpRoomInfoChanged(info)
        // A null info is emitted as-is, so observers of getCpRoomInfo must handle null, not only a
        // room.
        getCpRoomInfo().emit2(info, false)
    }

    override fun onCpRoomStateChanged(uid: Long, index: Int) {
        // Packs uid and index into a Pair for jaldeVikLiveData. Unlike onCpRoomInfoChanged, it
        // does not call the super implementation first.
        getJaldeVikLiveData().emit2(uid to index, false)
    }

}
