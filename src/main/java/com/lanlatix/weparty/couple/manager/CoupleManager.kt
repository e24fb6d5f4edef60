/*
 * Keeps the signed-in user's couple and friend relations and turns server push messages into
 * queued dialogs and floating notices. CoupleManager implements CoupleService mostly by forwarding
 * requests to two HTTP services and passing each Failure's error through convertError. It updates
 * cpUid and intimacyUidSet from invite replies, dissolutions and the user's own confirmed relation
 * lookup. Push listeners registered in init feed noticeQueue and onlineNotifyQueue.
 * isShowingNotice and isShowingOnlineNotice let one item of each queue show at a time, and the
 * dialog and float-view callbacks clear the flag before asking for the next item. Level display
 * configs start from local tables and can be replaced by pullCoupleConfigs.
 */
package com.lanlatix.weparty.couple.manager

import android.app.Activity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.room.data.CpRoomInfo
import com.lanlatix.frame.storage.cache.TimeoutLruCache
import com.lanlatix.frame.util.ActivityLifecycleObserver
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.weparty.couple.adapter.CoupleTypeAdapter
import com.lanlatix.weparty.couple.data.CP_DEFAULT_URL_PREFIX
import com.lanlatix.weparty.couple.data.CommonActivityRewardInfoReq
import com.lanlatix.weparty.couple.data.CoupleNotify
import com.lanlatix.weparty.couple.data.CoupleNotifyType
import com.lanlatix.weparty.couple.data.CoupleTypeData
import com.lanlatix.weparty.module.couple.data.CpRoomNotify
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.data.CpWeeklyRankBoardReq
import com.lanlatix.weparty.couple.data.DissolveIntimacyReq
import com.lanlatix.weparty.couple.data.friendCardBgs
import com.lanlatix.weparty.couple.data.InviteIntimacyReq
import com.lanlatix.weparty.couple.data.levelMedalPaths
import com.lanlatix.weparty.couple.data.lightGradients
import com.lanlatix.weparty.couple.data.medalPngs
import com.lanlatix.weparty.couple.data.onlineNotifyDecos
import com.lanlatix.weparty.couple.data.pairAfPaths
import com.lanlatix.weparty.couple.data.personalAfPaths
import com.lanlatix.weparty.couple.data.coupleCardSvgas
import com.lanlatix.weparty.couple.data.ReportIntimacyOnMicTimeReq
import com.lanlatix.weparty.couple.data.strongGradients
import com.lanlatix.weparty.couple.dialog.CoupleLevelUpDialog
import com.lanlatix.weparty.couple.dialog.CoupleComplianceRewardDialog
import com.lanlatix.weparty.couple.view.CoupleOnlineFloatView
import com.lanlatix.weparty.couple.view.CoupleOnlineNotify
import com.lanlatix.weparty.couple.data.CPUserInfo
import com.lanlatix.weparty.module.couple.data.CoupleAwardResult
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.CoupleInviteNotify
import com.lanlatix.weparty.module.couple.data.CoupleLevelUpNotify
import com.lanlatix.weparty.module.couple.data.CoupleRankingReward
import com.lanlatix.weparty.module.couple.data.CoupleReleasedNotify
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.couple.data.ChoiceModel
import com.lanlatix.weparty.couple.data.CoupleWeeklyCompleteNotify
import com.lanlatix.weparty.module.couple.data.IntimacyRecord
import com.lanlatix.weparty.module.couple.data.CpFerrisWheelItem
import com.lanlatix.weparty.module.couple.data.GiftItem
import com.lanlatix.weparty.module.couple.data.CoupleRankItem
import com.lanlatix.weparty.module.couple.data.GiftWallItem
import com.lanlatix.weparty.module.couple.data.CoupleIntimacy
import com.lanlatix.weparty.module.couple.data.CpProtectRankBoard
import com.lanlatix.weparty.module.couple.data.IntimacyBlockType
import com.lanlatix.weparty.module.couple.data.CoupleRelation
import com.lanlatix.weparty.module.couple.data.IntimacyOnlineNotify
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.module.couple.data.ExtractorInput
import com.lanlatix.weparty.module.couple.data.RingConfig
import com.lanlatix.weparty.couple.data.LoveHouseType
import com.lanlatix.weparty.module.couple.data.RoomListEmptyItem
import com.lanlatix.weparty.module.couple.data.CpUsingRingReq
import com.lanlatix.weparty.module.couple.data.NotifyPayload
import com.lanlatix.weparty.module.couple.data.CoupleInfo
import com.lanlatix.weparty.couple.dialog.CpCommonDialog
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.RoomModule
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as simpleLazy
import couple.api.CoupleApi
import couple.api.CpProtectApi
import app.cp.room.CpRoomListener
import app.couple.adapter.getCoupleLevelIconPath
import app.couple.adapter.getCoupleTypeName
import app.couple.adapter.getGenderHeadlineUrl
import couple.databinding.CpDialogUserInfoBinding
import app.ui.decoration.SpaceItemDecoration
import floatview.FloatView as FloatViewFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger3
import app.common.net.ApiResponse
import app.couple.error.toCoupleError as convertError
import app.util.resource.ResourceUtil
import java.util.LinkedList
import viewmodel.ToastHelper
import com.lanlatix.weparty.couple.R as CoupleR

/**
 * Listeners are CpRoomListener instances reached through BaseFrame's notifyListeners. Each
 * instance registers its push handlers and lifecycle observer in init, so a second instance would
 * register them again.
 */
class CoupleManager : BaseFrame<CpRoomListener>(), CoupleService {

    /**
     * 是否正在处理挂起的亲密关系请求
     */
    private var isHandlingHanging: Boolean = false

    /**
     * 当前弹窗实例
     */
    private var currentDialog: BaseDialogFragment? = null

    /**
     * 是否已经弹出情侣通知
     */
    internal var isShowingNotice: Boolean = false

    /**
     * 是否已经弹出情侣上线通知
     */
    private var isShowingOnlineNotice: Boolean = false

    /**
     * 我的CpUid
     */
    private var cpUid: Long? = null

    /**
     * 情侣上线通知队列
     */
    private var onlineNotifyQueue: LinkedList<IntimacyOnlineNotify> = LinkedList()

    /**
     * 情侣通知队列
     */
    private var noticeQueue: LinkedList<CoupleNotify> = LinkedList()

    /**
     * 情侣等级数据
     */
    private val levelConfigs = HashMap<Int, RingConfig>()

    /**
     * cp接口
     */
    private val coupleHttpService by lazy {
        // Created on first use. Every request wrapper below goes through this service except
        // getCoupleDetail.
        App.instance.networkService.createHttpService(CoupleApi::class.java)
    }

    /**
     * 守护接口
     */
    private val guardHttpService by lazy {
        // Used only by getCoupleDetail.
        App.instance.networkService.createHttpService(CpProtectApi::class.java)
    }

    /**
     * 情侣缓存
     */
    private val intimacyInfoCache by lazy(IntimacyInfoCacheFactory)

    /**
     * Used only by showCoupleOnlineNotice, which reads it on Dispatcher.Main.
     */
    private val floatViewFactory by simpleLazy {
        FloatViewFactory()
    }

    /**
     * 我的亲密关系 uid set
     */
    private val intimacyUidSet = HashSet<Long>()

    /**
     * The push handlers below share one shape. isValid drops null payloads, getMessageType gives
     * the key the network service routes on, and onNotify passes the payload to a handle method.
     */
    private val weeklyCompleteListener = object : TypedMessage<CoupleWeeklyCompleteNotify>() {
        override fun isValid(data: CoupleWeeklyCompleteNotify?): Boolean {
            return data != null
        }

        override fun getMessageType(): String {
            return "URI_CP_WEEKLY_TASK_COMPLETE_NOTIFY"
        }

        override fun onNotify(data: CoupleWeeklyCompleteNotify) {
            handleCoupleWeeklyCompleteNotify(data)
        }
    }

    private val intimacyInviteListener = object : TypedMessage<CoupleInviteNotify>() {
        override fun isValid(data: CoupleInviteNotify?): Boolean {
            return data != null
        }

        override fun getMessageType(): String {
            return "INTIMACY_INVITE_NOTIFY"
        }

        override fun onNotify(data: CoupleInviteNotify) {
            handleCoupleInviteNotify(data)
        }
    }

    private val intimacyDissolveListener = object : TypedMessage<CoupleReleasedNotify>() {
        override fun isValid(data: CoupleReleasedNotify?): Boolean {
            return data != null
        }

        override fun getMessageType(): String {
            return "INTIMACY_DISSOLVE_NOTIFY"
        }

        override fun onNotify(data: CoupleReleasedNotify) {
            handleCoupleReleasedNotify(data)
        }
    }

    private val intimacyOnlineListener = object : TypedMessage<IntimacyOnlineNotify>() {
        override fun isValid(data: IntimacyOnlineNotify?): Boolean {
            return data != null
        }

        override fun getMessageType(): String {
            return "INTIMACY_ONLINE_NOTIFY"
        }

        override fun onNotify(data: IntimacyOnlineNotify) {
            handleCoupleOnlineNotify(data)
        }
    }

    private val intimacyOnMicNotify = object : TypedMessage<CpRoomNotify>() {
        override fun isValid(data: CpRoomNotify?): Boolean {
            return data != null
        }

        override fun getMessageType(): String {
            return "INTIMACY_ONMIC_NOTIFY"
        }

        override fun onNotify(data: CpRoomNotify) {
            // The payload is handed to a coroutine started by the frame's launch before listeners
            // are notified.
            launch {
                handleIntimacyOnMicNotify(data)
            }
        }
    }

    private val coupleEnterOnMicNotify = object : TypedMessage<CpRoomInfo>() {
        override fun isValid(data: CpRoomInfo?): Boolean {
            return data != null
        }

        override fun getMessageType(): String {
            return "URI_CP_ENTER_ROOM_NOTIFY"
        }

        override fun onNotify(data: CpRoomInfo) {
            launch {
                handleCoupleEnterOnMicNotify(data)
            }
        }
    }

    /**
     * Accepts any payload, including null, and ignores it. showCoupleProposeDialog fetches the
     * couples from the server again.
     */
    private val proposalListener = object : TypedMessage<Any>() {
        override fun isValid(data: Any?): Boolean {
            return true
        }

        override fun getMessageType(): String {
            return "URI_CP_PROPOSAL_NOTIFY"
        }

        override fun onNotify(data: Any) {
            showCoupleProposeDialog()
        }
    }

    /**
     * As with the proposal listener, the payload is ignored and showCpPartyProposeDialog reloads
     * the couples from the server.
     */
    private val partyProposalListener = object : TypedMessage<Any>() {
        override fun isValid(data: Any?): Boolean {
            return true
        }

        override fun getMessageType(): String {
            return "URI_CP_PARTY_PROPOSAL_NOTIFY"
        }

        override fun onNotify(data: Any) {
            showCpPartyProposeDialog()
        }
    }

    private val coupleWeddingStartNotify = object : TypedMessage<ChoiceModel>() {
        override fun isValid(data: ChoiceModel?): Boolean {
            return data != null
        }

        override fun getMessageType(): String {
            return "START_CP_WEEDING_NOTIFY"
        }

        override fun onNotify(data: ChoiceModel) {
            launch {
                handleCoupleWeddingStartNotify(data)
            }
        }
    }

    private val levelUpListener = object : TypedMessage<CoupleLevelUpNotify>() {
        override fun isValid(data: CoupleLevelUpNotify?): Boolean {
            return data != null
        }

        override fun getMessageType(): String {
            return "CP_LEVEL_UP_NOTIFY"
        }

        override fun onNotify(data: CoupleLevelUpNotify) {
            // Called before the level-up dialog is launched on the main thread.
            EmotionModule.doGetOp5Info()
            handleCoupleLevelUpNotify(data)
        }
    }

    /**
     * Added as a lifecycle observer in init; each resumed activity retries the notice queue.
     */
    private val activityLifecycleCallback by lazy {
        ActivityLifecycleListener()
    }

    /**
     * initLevelConfigs runs first, so getPositionInfo has defaults for levels 1 to 12 before any
     * push arrives or pullCoupleConfigs replaces them. None of these listeners is removed anywhere
     * in this class.
     */
    init {
        initLevelConfigs()
        App.instance.networkService.registerListener(intimacyInviteListener)
        App.instance.networkService.registerListener(intimacyDissolveListener)
        App.instance.networkService.registerListener(intimacyOnlineListener)
        App.instance.networkService.registerListener(intimacyOnMicNotify)
        App.instance.networkService.registerListener(coupleEnterOnMicNotify)
        App.instance.networkService.registerListener(weeklyCompleteListener)
        App.instance.networkService.registerListener(proposalListener)
        App.instance.networkService.registerListener(partyProposalListener)
        App.instance.networkService.registerListener(coupleWeddingStartNotify)
        App.instance.networkService.registerListener(levelUpListener)
        AppUtil.addLifecycleObserver(activityLifecycleCallback)
    }

    /**
     * Brings the cached relation state in line with a dissolution. The uid leaves intimacyUidSet,
     * and cpUid is cleared only for the Couple type, so a Friend dissolution leaves cpUid as it
     * was. Listeners then get IntimacyDissolvedListenerAction.
     */
    private fun onIntimacyDissolved(uid: Long, type: Int) {
        intimacyUidSet.remove(uid)
        if (type == CoupleType.Couple.type) {
            cpUid = null
        }
        notifyListeners(IntimacyDissolvedListenerAction(uid, type))
    }

    /**
     * Mirror of onIntimacyDissolved for an accepted relation; for the Couple type the new uid
     * replaces cpUid.
     */
    private fun onIntimacyAdded(uid: Long, type: Int) {
        intimacyUidSet.add(uid)
        if (type == CoupleType.Couple.type) {
            cpUid = uid
        }
        notifyListeners(IntimacyAddedListenerAction(uid, type))
    }

    /**
     * Like most request wrappers here, a Success passes through unchanged and a Failure is rebuilt
     * with its error converted by convertError.
     */
    override suspend fun getCoupleInfoByUid(req: CommonActivityRewardInfoReq): Result2<ApiResponse<CoupleAwardResult>> {
        val result = coupleHttpService.getCommonActivityRewardInfo(req)
        return when (result) {
            is Result2.Success -> result
            is Result2.Failure -> Result2.Failure(convertError(result.error))
        }
    }

    override suspend fun sendCoupleRequest(req: RoomListEmptyItem): Result2<ApiResponse<Any>> {
        val result = coupleHttpService.replyProposal(req)
        return when (result) {
            is Result2.Success -> result
            is Result2.Failure -> Result2.Failure(convertError(result.error))
        }
    }

    override fun getCoupleId(): Long? {
        return cpUid
    }

    override suspend fun getCoupleStatus(req: CpWeeklyRankBoardReq): Result2<ApiResponse<GiftWallItem>> {
        val result = coupleHttpService.getCpWeeklyRankBoard(req)
        return when (result) {
            is Result2.Success -> result
            is Result2.Failure -> Result2.Failure(convertError(result.error))
        }
    }

    /**
     * Unlike the other wrappers, the result of reportIntimacyOnMicTime is returned as is, without
     * convertError on a Failure.
     */
    override suspend fun inviteFriends(uidList: List<Long>, type: Long): Result2<Any> {
        return coupleHttpService.reportIntimacyOnMicTime(ReportIntimacyOnMicTimeReq(uidList, type))
    }

    override suspend fun getCoupleList(): Result2<ApiResponse<List<CoupleRankingReward>>> {
        val result = coupleHttpService.getCpRankingRewards()
        return when (result) {
            is Result2.Success -> result
            is Result2.Failure -> Result2.Failure(convertError(result.error))
        }
    }

    override suspend fun submitCoupleAction(req: ExtractorInput): Result2<ApiResponse<Any>> {
        val result = coupleHttpService.inviteProposal(req)
        return when (result) {
            is Result2.Success -> result
            is Result2.Failure -> Result2.Failure(convertError(result.error))
        }
    }

    override suspend fun getPositionList(): Result2<ApiResponse<List<CoupleRankItem>>> {
        val result = coupleHttpService.getCpUserLevelRewards()
        return when (result) {
            is Result2.Success -> result
            is Result2.Failure -> Result2.Failure(convertError(result.error))
        }
    }

    override suspend fun updatePosition(req: CpUsingRingReq): Result2<ApiResponse<Any>> {
        val result = coupleHttpService.updateCpUsingRing(req)
        return when (result) {
            is Result2.Success -> result
            is Result2.Failure -> Result2.Failure(convertError(result.error))
        }
    }

    override fun getIntimacyTip(type: Int): String? {
        return getCoupleLevelIconPath(type)
    }

    /**
     * blockType is only logged. If the user's profile can't be loaded, no dialog is shown.
     */
    override fun showNoIntimacyRemindDialog(uid: Long, blockType: IntimacyBlockType) {
        launch {
            Logger3.d("tag_couple", "showNoIntimacyRemindDialog, uid:$uid, blockType:$blockType")
            val userInfo = ProfileModule.getUserInfo(uid) ?: return@launch
            showChooseInviteTypeDialog(userInfo)
        }
    }

    /**
     * online is sent as 1 or 0. When the query is for the current user with Confirmed status, the
     * result also rebuilds the cached relation state. For example, type null with no couples and
     * friends A and B leaves cpUid null and the set {A, B}. A Failure is logged and returned
     * without convertError.
     */
    override suspend fun getIntimacyInfo(
        uid: Long,
        type: Int?,
        status: Int,
        online: Boolean
    ): Result2<ApiResponse<CoupleRelation>> {
        // Runs in frameContext(), the context where cpUid and intimacyUidSet are written here.
        return withContext(frameContext()) {
            val result = coupleHttpService.getIntimacyInfo(uid, type, status, if (online) 1 else 0)
            when (result) {
                is Result2.Success -> {
                    Logger3.d("tag_couple", "CoupleManager getIntimacyInfo, ${result.data.data}")
                    if (uid == ProfileModule.getCurrentUid() && status == IntimacyStatus.Confirmed.status) {
                        val cpInfo = result.data.data?.couples?.getOrNull(0)
                        val friends = result.data.data?.friends ?: emptyList()
                        // With a non-null type and a couple present, the set is not cleared, so
                        // uids added by earlier calls stay in it.
                        if (type == null || cpInfo == null) {
                            cpUid = null
                            intimacyUidSet.clear()
                        }
                        if (cpInfo != null) {
                            // Index 0 of couples is taken as the cp. Every uid in friends is also
                            // counted as an intimacy uid.
                            cpUid = cpInfo.uid
                            intimacyUidSet.add(cpInfo.uid)
                        }
                        for (friend in friends) {
                            intimacyUidSet.add(friend.uid)
                        }
                    }
                }

                is Result2.Failure -> {
                    Logger3.d("tag_couple", "CoupleManager getIntimacyInfo, ${result.error}")
                }
            }

            return@withContext result
        }
    }

    /**
     * Returns a copy, so callers can't change intimacyUidSet. Unlike getIntimacyUids, it reads the
     * set on the caller's thread.
     */
    override fun getCachedUids(): Set<Long> {
        val uidSet = HashSet<Long>().apply {
            addAll(intimacyUidSet)
        }
        return uidSet
    }

    override fun getIntimacyName(type: Int): String? {
        return CoupleType.findByType(type)?.let { getCoupleTypeName(it) }
    }

    /**
     * Leaves type at its default. For the current uid this call also refreshes cpUid and
     * intimacyUidSet through getIntimacyInfo. A Success with null data becomes
     * CommonDataNullError.
     */
    override suspend fun getCoupleSignStatus(uid: Long): Result2<IntimacyRecord> {
        val result = getIntimacyInfo(uid, status = IntimacyStatus.Confirmed.status)
        when (result) {
            is Result2.Success -> {
                val data = result.data.data
                if (data != null) {
                    val cp = data.couples?.getOrNull(0)
                    val list = data.friends ?: emptyList()
                    // Only the first couple is kept; friends default to an empty list when absent.
                    return Result2.Success(IntimacyRecord(cp, list, data.maxFriendCount))
                } else {
                    return Result2.Failure(CommonDataNullError())
                }
            }
            is Result2.Failure -> return result
        }
    }

    override suspend fun confirmCoupleRequest(req: GiftItem): Result2<ApiResponse<Any>> {
        val result = coupleHttpService.cpProposalIm(req)
        return when (result) {
            is Result2.Success -> result
            is Result2.Failure -> Result2.Failure(convertError(result.error))
        }
    }

    /**
     * A position above 12 with no config of its own falls back to level 12, so position 15 returns
     * levelConfigs[12]. A missing position of 12 or less, such as 0, returns null.
     */
    override fun getPositionInfo(position: Int): RingConfig? {
        val config = levelConfigs[position]
        return if (config == null && position > 12) {
            levelConfigs[12]
        } else {
            config
        }
    }

    override suspend fun getCoupleRecords(): Result2<ApiResponse<List<CpFerrisWheelItem>>> {
        val result = coupleHttpService.getCpFerrisWheel()
        return when (result) {
            is Result2.Success -> result
            is Result2.Failure -> Result2.Failure(convertError(result.error))
        }
    }

    override fun pullOfflineInvite() {
        launch {
            val inviteResult = getIntimacyInfo(
                ProfileModule.getCurrentUid(),
                status = IntimacyStatus.UnConfirm.status
            )
            // Pending invites are queued as Couple from couples and as Friend from friends, then shown
            // one at a time.
            if (inviteResult is Result2.Success) {
                for (info in inviteResult.data.data?.couples ?: emptyList()) {
                    enqueueNotice(CoupleNotify(CoupleNotifyType.Invite, CoupleType.Couple, info))
                }
                for (info in inviteResult.data.data?.friends ?: emptyList()) {
                    enqueueNotice(CoupleNotify(CoupleNotifyType.Invite, CoupleType.Friend, info))
                }
                showNextCoupleNoticeDialog()
            }
            // The second lookup finds accepted couples in the Proposed state. Proposals made by
            // the current user are skipped, so only the other side's proposal is queued.
            val proposeResult = getIntimacyInfo(
                ProfileModule.getCurrentUid(),
                status = IntimacyStatus.Confirmed.status
            )
            if (proposeResult is Result2.Success) {
                for (info in proposeResult.data.data?.couples ?: emptyList()) {
                    if (info.status == LoveHouseType.Proposed.status
                        && info.proposalUid != ProfileModule.getCurrentUid()
                    ) {
                        enqueueNotice(CoupleNotify(CoupleNotifyType.Proposed, CoupleType.Couple, info))
                    }
                }
                // If the first call already opened a dialog, isShowingNotice makes this call
                // return, and the proposals wait in the queue.
                showNextCoupleNoticeDialog()
            }
        }
    }

    /**
     * The result is discarded. The call is made for the refresh of cpUid and intimacyUidSet that
     * getIntimacyInfo performs for the current user.
     */
    override fun getMyCpAndFriends() {
        launch {
            val uid = ProfileModule.getCurrentUid()
            getCoupleSignStatus(uid)
        }
    }

    override fun getIntimacyRange(min: Int, max: Int): String? {
        return getGenderHeadlineUrl(min, max)
    }

    /**
     * Copies the set inside frameContext(), the same context getIntimacyInfo writes it in.
     */
    override suspend fun getIntimacyUids(): Set<Long> {
        return withContext(frameContext()) {
            HashSet<Long>().apply {
                addAll(intimacyUidSet)
            }
        }
    }

    /**
     * Only an Accept that succeeds records the new relation. A Reject or a Failure leaves cpUid
     * and intimacyUidSet unchanged, and a Failure is returned with its error converted.
     */
    override suspend fun updateCoupleSetting(req: HangingIntimacyReq, otherUid: Long): Result2<ApiResponse<Any>?> {
        return withContext(frameContext()) {
            val result = coupleHttpService.hangingIntimacy(req)
            when (result) {
                is Result2.Success -> {
                    if (req.status == CoupleHangingStatus.Accept.status) {
                        onIntimacyAdded(otherUid, req.type)
                    }
                }
                is Result2.Failure -> {
                    return@withContext Result2.Failure(convertError(result.error))
                }
            }
            return@withContext result
        }
    }

    /**
     * Calls unlockedFriendPosition. unlockPositionAndInviteFriend sends the friend invite only
     * after this succeeds.
     */
    override suspend fun refreshCoupleData(): Result2<ApiResponse<Any>> {
        val result = coupleHttpService.unlockedFriendPosition()
        return when (result) {
            is Result2.Success -> result
            is Result2.Failure -> Result2.Failure(convertError(result.error))
        }
    }

    override suspend fun applyCoupleAction(req: InviteIntimacyReq): Result2<ApiResponse<Any>> {
        val result = coupleHttpService.inviteIntimacyV2(req)
        return when (result) {
            is Result2.Success -> result
            is Result2.Failure -> Result2.Failure(convertError(result.error))
        }
    }

    /**
     * Looks up each uid's relation list for one type. The cache is read first when useCache is
     * true, and the remaining uids go to the server in one batch. Results are written back to the
     * cache even when useCache is false. A uid cached with an empty list counts as a hit. On a
     * Failure, or when the server leaves a uid out, that uid has no entry in the returned map.
     */
    override suspend fun getCoupleBadges(
        uidList: List<Long>,
        type: CoupleType,
        useCache: Boolean
    ): Map<Long, List<CoupleInfo>> {
        return withContext(frameContext()) {
            val intimacyMap = HashMap<Long, List<CoupleInfo>>()
            val missUids = ArrayList<Long>()
            for (uid in uidList) {
                val cached = if (useCache) intimacyInfoCache.get(buildCacheKey(uid, type)) else null
                if (cached != null) {
                    intimacyMap[uid] = cached
                } else {
                    missUids.add(uid)
                }
            }
            if (missUids.isNotEmpty()) {
                val result = coupleHttpService.getIntimacyInfoListByUid(missUids, type.type)
                if (result is Result2.Success) {
                    result.data.data?.forEach { (uid, list) ->
                        intimacyInfoCache.put(buildCacheKey(uid, type), list)
                        intimacyMap[uid] = list
                    }
                }
            }
            intimacyMap
        }
    }

    /**
     * Sends dissolveIntimacy. On Success, onIntimacyDissolved removes otherUid and, for the Couple
     * type, clears cpUid; a Failure is returned with its error converted.
     */
    override suspend fun acceptCoupleRequest(req: DissolveIntimacyReq, otherUid: Long): Result2<ApiResponse<Any>> {
        return withContext(frameContext()) {
            val result = coupleHttpService.dissolveIntimacy(req)
            when (result) {
                is Result2.Success -> {
                    onIntimacyDissolved(otherUid, req.type)
                }
                is Result2.Failure -> {
                    return@withContext Result2.Failure(convertError(result.error))
                }
            }
            return@withContext result
        }
    }

    /**
     * Forwards to updateCpWeddingTime with the usual error conversion.
     */
    override suspend fun removeCouple(req: NotifyPayload): Result2<ApiResponse<Any>> {
        val result = coupleHttpService.updateCpWeddingTime(req)
        return when (result) {
            is Result2.Success -> result
            is Result2.Failure -> Result2.Failure(convertError(result.error))
        }
    }

    /**
     * 处理亲密关系邀请通知
     */
    private fun handleCoupleInviteNotify(notify: CoupleInviteNotify) {
        // Queues an Invite notice with the pushed type and user, then tries to show the head of
        // the queue. The notice waits if another is showing or the user is in a room.
        launch {
            enqueueNotice(CoupleNotify(CoupleNotifyType.Invite, notify.coupleType, notify.userInfo))
            showNextCoupleNoticeDialog()
        }
    }

    /** 通知开关关闭时不入队 */
    private fun enqueueNotice(notify: CoupleNotify) {
        // A notice is queued only while CoupleService.isWebUnavailable is true; otherwise it is
        // discarded without being stored.
        if (!CoupleService.isWebUnavailable) {
            return
        }
        noticeQueue.add(notify)
    }

    /**
     * Being in a joined channel holds back the notice queue and the weekly-complete dialog.
     */
    fun isInRoom(): Boolean {
        return RoomModule.isChannelJoined()
    }

    /**
     * Asks for the Couple type with Confirmed status and returns the first couple, or
     * CommonDataNullError when there is none. For the current uid this also refreshes cpUid.
     */
    suspend fun getCp(uid: Long): Result2<CoupleUserInfo> {
        val result = getIntimacyInfo(uid, CoupleType.Couple.type, IntimacyStatus.Confirmed.status)
        when (result) {
            is Result2.Success -> {
                val cp = result.data.data?.couples?.getOrNull(0)
                return if (cp != null) {
                    Result2.Success(cp)
                } else {
                    Result2.Failure(CommonDataNullError())
                }
            }
            is Result2.Failure -> return result
        }
    }

    /**
     * Joins the owner uid and the type's numeric value, so each uid has one cache entry per type;
     * uid 42 with type value 1 gives "42_1".
     */
    private fun buildCacheKey(ownerUid: Long, type: CoupleType): String {
        return "${ownerUid}_${type.type}"
    }

    /**
     * Forwards the room info to each listener's onCpRoomInfo.
     */
    private fun handleCoupleEnterOnMicNotify(info: CpRoomInfo) {
        notifyListeners { it.onCpRoomInfo(info) }
    }

    /**
     * Shown only outside a room, on a FragmentActivity, and when RoomModule reports an owner uid
     * above 0. The dialog is created on Dispatcher.Main in a new CoroutineScope, not in the
     * frame's scope.
     */
    private fun handleCoupleWeeklyCompleteNotify(notify: CoupleWeeklyCompleteNotify) {
        if (isInRoom()) {
            return
        }
        val activity = AppUtil.getTopActivity() as? FragmentActivity ?: return
        val ownerUid = RoomModule.getOwnerUid()
        if (ownerUid != null && ownerUid > 0L) {
            CoroutineScope(Dispatcher.Main).launch {
                CoupleComplianceRewardDialog.newInstance(notify).show(activity.supportFragmentManager)
            }
        }
    }

    /**
     * Unlike the notice queue, level-up dialogs are not queued and are shown even inside a room.
     */
    private fun handleCoupleLevelUpNotify(notify: CoupleLevelUpNotify) {
        CoroutineScope(Dispatcher.Main).launch {
            val activity = AppUtil.getTopActivity() as? FragmentActivity ?: return@launch
            CoupleLevelUpDialog.newInstance(notify).show(activity.supportFragmentManager)
        }
    }

    /**
     * showNextOnlineNotice starts a float view only when none is showing; otherwise the notice
     * waits in onlineNotifyQueue.
     */
    private fun handleCoupleOnlineNotify(notify: IntimacyOnlineNotify) {
        launch {
            onlineNotifyQueue.add(notify)
            showNextOnlineNotice()
        }
    }

    private fun handleCoupleReleasedNotify(notify: CoupleReleasedNotify) {
        launch {
            // The cached state is updated before the BreakUp notice is queued. Listeners therefore
            // learn of the dissolution even if enqueueNotice drops the notice or it waits behind
            // another.
            onIntimacyDissolved(notify.userInfo.uid, notify.coupleType.type)
            enqueueNotice(CoupleNotify(CoupleNotifyType.BreakUp, notify.coupleType, notify.userInfo))
            showNextCoupleNoticeDialog()
        }
    }

    fun initLevelConfigs() {
        // Builds the local defaults for levels 1 to 12 from the resource tables at index level -
        // 1, so each table needs at least 12 entries. Gradients and pendants are stored as is; the
        // other fields get CP_DEFAULT_URL_PREFIX.
        for (i in 1..12) {
            // levelImageUrl and levelBadgeUrl are built from the same path.
            val config = RingConfig(
                level = i,
                levelImageUrl = CP_DEFAULT_URL_PREFIX + levelMedalPaths[i - 1],
                levelBadgeUrl = CP_DEFAULT_URL_PREFIX + levelMedalPaths[i - 1],
                badgeImageUrl = CP_DEFAULT_URL_PREFIX + medalPngs[i - 1],
                pairCardUrl = CP_DEFAULT_URL_PREFIX + pairAfPaths[i - 1],
                personalCardUrl = CP_DEFAULT_URL_PREFIX + personalAfPaths[i - 1],
                friendCardUrl = CP_DEFAULT_URL_PREFIX + friendCardBgs[i - 1],
                cpCardUrl = CP_DEFAULT_URL_PREFIX + coupleCardSvgas[i - 1],
            )
            config.strongGradient = strongGradients[i - 1]
            config.lightGradient = lightGradients[i - 1]
            config.onlineNotifyPendant = onlineNotifyDecos[i - 1]
            levelConfigs[i] = config
        }
    }

    /**
     * Forwards the notice to each listener's onIntimacyOnMic.
     */
    private fun handleIntimacyOnMicNotify(notify: CpRoomNotify) {
        notifyListeners { it.onIntimacyOnMic(notify) }
    }

    /**
     * 好友位已满时先解锁位置，否则直接邀请好友
     */
    private fun onConfirmInviteFriend(myCpAndFriendInfo: IntimacyRecord, inviteUserInfo: UserInfo) {
        // When the friend list has reached friendPositionNum, the user is first offered to unlock
        // a position, and confirming unlocks and then invites. Otherwise the Friend invite is sent
        // at once.
        if (myCpAndFriendInfo.friends.size >= myCpAndFriendInfo.friendPositionNum) {
            launch(Dispatcher.Main) {
                val activity = AppUtil.getTopActivity() as? FragmentActivity ?: return@launch
                val dialog = CommonDialog.Builder()
                    .setThemeColor(CommonThemeColor.RED.value)
                    .setTopIcon(CoupleR.drawable.couple_unlock_dialog_top_ic)
                    .setTitle(ResourceUtil.getString(CoupleR.string.couple_unlock_position))
                    .setMessage(ResourceUtil.getString(CoupleR.string.couple_unlock_and_invite_friend, "20,000"))
                    .setConfirm {
                        unlockPositionAndInviteFriend(inviteUserInfo.uid)
                    }
                    .setCancelable(true)
                    .build()
                dialog.show(activity.supportFragmentManager)
            }
            return
        }
        sendInviteAndTip(inviteUserInfo.uid, CoupleType.Friend, ResourceUtil.getString(R.string.couple_invited_sent))
    }

    /**
     * 处理邀请结果
     */
    private fun onHangingIntimacyClick(
        otherUid: Long,
        intimacyId: String,
        status: CoupleHangingStatus,
        type: CoupleType
    ) {
        // isHandlingHanging drops taps that arrive while a reply is in flight, so Accept or Reject
        // sends one request at a time.
        launch {
            if (isHandlingHanging) {
                return@launch
            }
            isHandlingHanging = true
            val req = HangingIntimacyReq(
                intimacyId,
                status.status,
                type.type
            )
            // An accepted relation is recorded in cpUid and intimacyUidSet here, before the dialog
            // is closed.
            val result = updateCoupleSetting(req, otherUid)
            isHandlingHanging = false
            isShowingNotice = false
            // Only a Success dismisses the dialog. currentDialog is cleared in both cases, and
            // isShowingNotice was already reset so the next queued notice can show.
            withContext(Dispatcher.Main) {
                if (result is Result2.Success) {
                    currentDialog?.dismiss()
                }
                currentDialog = null
            }
            showNextCoupleNoticeDialog()
        }
    }

    /**
     * 显示对方有CP
     */
    private fun onInviteOtherHasCp(myCpAndFriendInfo: IntimacyRecord, otherUserInfo: UserInfo) {
        // Tells the user that the invitee already has a cp. Confirming leads to
        // onConfirmInviteFriend, which offers the Friend route with the same slot check. With no
        // FragmentActivity on top, nothing is shown.
        val activity = AppUtil.getTopActivity() as? FragmentActivity ?: return
        val binding = CpDialogUserInfoBinding.inflate(LayoutInflater.from(activity))
        binding.avatar.setImageUrl(otherUserInfo.url)
        binding.idText.text = ResourceUtil.getString(R.string.common_short_id, otherUserInfo.shortId)
        binding.nameText.text = otherUserInfo.name
        val builder = CommonDialog.Builder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setTopIcon(R.drawable.couple_become_dialog_top_ic)
            .setTitle(ResourceUtil.getString(R.string.common_remind))
            .setMessage(ResourceUtil.getString(CoupleR.string.couple_invite_others_has_cp))
        val dialog = builder
            .customView(binding.root)
            .setConfirm {
                onConfirmInviteFriend(myCpAndFriendInfo, otherUserInfo)
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(false)
            .build()
        dialog.show(activity.supportFragmentManager)
    }

    /**
     *  选择目标类型后进行邀请
     */
    private fun onInviteTypeDialogConfirmClick(inviteUserInfo: UserInfo, type: CoupleType) {
        // Loads both users' relations at once with async. If either lookup fails, nothing is
        // shown.
        launch {
            val myCpAndFriendInfoRltDef = async { getCoupleSignStatus(ProfileModule.getCurrentUid()) }
            val othersCpAndFriendInfoRltDef = async { getCoupleSignStatus(inviteUserInfo.uid) }
            val myResult = myCpAndFriendInfoRltDef.await()
            val othersResult = othersCpAndFriendInfoRltDef.await()
            var myCpAndFriendInfo: IntimacyRecord? = null
            var othersCpAndFriendInfo: IntimacyRecord? = null
            if (myResult is Result2.Success && othersResult is Result2.Success) {
                myCpAndFriendInfo = myResult.data
                othersCpAndFriendInfo = othersResult.data
            }
            withContext(Dispatcher.Main) {
                val myInfo = myCpAndFriendInfo ?: return@withContext
                val othersInfo = othersCpAndFriendInfo ?: return@withContext
                val myCp = myInfo.coupleUserInfo
                val othersCp = othersInfo.coupleUserInfo
                // My own cp is checked before the invitee's, so with both set the user sees
                // showInviteNewCpRemind. A Couple invite where neither side is paired goes
                // straight to sendInviteAndTip.
                if (type == CoupleType.Couple && myCp != null) {
                    showInviteNewCpRemind(myCp)
                } else if (type == CoupleType.Couple && othersCp != null) {
                    onInviteOtherHasCp(myInfo, inviteUserInfo)
                } else if (type == CoupleType.Friend) {
                    onConfirmInviteFriend(myInfo, inviteUserInfo)
                } else {
                    sendInviteAndTip(
                        inviteUserInfo.uid,
                        type,
                        ResourceUtil.getString(R.string.couple_invited_sent)
                    )
                }
            }
        }
    }

    /**
     * 弹窗已看情侣解绑通知
     */
    private fun onReadReleaseNotifyClick() {
        // Reading a break-up notice sends no request; it only frees the notice slot and shows the
        // next notice.
        launch {
            isShowingNotice = false
            withContext(Dispatcher.Main) {
                currentDialog?.dismiss()
                currentDialog = null
            }
            showNextCoupleNoticeDialog()
        }
    }

    private fun handleCoupleWeddingStartNotify(notify: ChoiceModel) {
        showCoupleWeddingStartDialog(notify)
    }

    /**
     * tipMessage is resolved by the caller; in this class it is couple_invited_sent.
     */
    private fun sendInviteAndTip(inviteUid: Long, coupleType: CoupleType, tipMessage: String) {
        launch {
            val result = applyCoupleAction(InviteIntimacyReq(inviteUid, coupleType.type))
            withContext(Dispatcher.Main) {
                val activity = AppUtil.getTopActivity() ?: return@withContext
                // Success shows the tip; a failure shows its error.
                if (result is Result2.Success) {
                    Toast.makeText(activity, tipMessage, Toast.LENGTH_SHORT).show()
                } else {
                    ToastHelper.showResult(result)
                }
            }
        }
    }

    /**
     * On Failure no toast is shown. The Success path goes through acceptCoupleRequest, which has
     * already updated cpUid and intimacyUidSet.
     */
    private fun relieveIntimacyAndTip(intimacyId: String, type: CoupleType, otherUid: Long) {
        launch {
            val result = acceptCoupleRequest(DissolveIntimacyReq(intimacyId, type.type), otherUid)
            withContext(Dispatcher.Main) {
                val activity = AppUtil.getTopActivity() ?: return@withContext
                if (result is Result2.Success) {
                    Toast.makeText(
                        activity,
                        ResourceUtil.getString(CoupleR.string.couple_breakup_tip, getCoupleTypeName(type)),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * 弹窗解绑通知
     */
    internal fun showBreakupNotice(type: CoupleType, info: CoupleUserInfo, activity: FragmentActivity) {
        // The dialog can't be cancelled, so the notice slot is freed through its confirm button,
        // which calls onReadReleaseNotifyClick. Storing it in currentDialog lets that method and
        // dismissProposal close it.
        val typeName = getCoupleTypeName(type)
        val dialog = CpCommonDialog.Builder()
            .setTitle(ResourceUtil.getString(CoupleR.string.couple_breakup_notice))
            .setText(ResourceUtil.getString(CoupleR.string.couple_breakup_tip, typeName))
            .setConfirmText(ResourceUtil.getString(R.string.commonui_confirm))
            .setCancelable(false)
            .setUsers(arrayListOf(CPUserInfo(info.name, info.sid, info.avatar ?: "")))
            .setOnPositive {
                onReadReleaseNotifyClick()
            }
            .build()
        currentDialog = dialog
        dialog.show(activity.supportFragmentManager)
    }

    /** 弹窗选择 cp 或者 friend */
    private fun showChooseInviteTypeDialog(inviterUserInfo: UserInfo) {
        // Builds a single-choice list. Couple starts selected, and each tap rebuilds the list so
        // only the tapped type is selected. Confirm reads the selection back from the adapter and
        // does nothing if no item is selected.
        launch(Dispatcher.Main) {
            val activity = AppUtil.getTopActivity() as? FragmentActivity ?: return@launch
            val rv = RecyclerView(activity)
            val adapter = MultiTypeListAdapter<CoupleTypeData>()
            adapter.register(CoupleTypeData::class.java, CoupleTypeAdapter { data ->
                val newList = mutableListOf<CoupleTypeData>()
                for (item in adapter.getCurrentItems()) {
                    newList.add(CoupleTypeData(item.type, item.type == data.type))
                }
                adapter.submitList(newList)
            })
            adapter.submitList(
                listOf(
                    CoupleTypeData(CoupleType.Couple, true),
                    CoupleTypeData(CoupleType.Friend, false),
                )
            )
            rv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            rv.adapter = adapter
            rv.addItemDecoration(SpaceItemDecoration(DensityUtil.dp(8f)))
            val dialog = CommonDialog.Builder()
                .setThemeColor(CommonThemeColor.RED.value)
                .setTopIcon(R.drawable.couple_become_dialog_top_ic)
                .setTitle(ResourceUtil.getString(CoupleR.string.couple_invite_type_tip))
                .customView(rv)
                .setConfirmText(ResourceUtil.getString(R.string.common_invite))
                .setCancelable(true)
                .setConfirm {
                    val type = adapter.getCurrentItems().firstOrNull { it.selected }?.type ?: return@setConfirm
                    onInviteTypeDialogConfirmClick(inviterUserInfo, type)
                }
                .setCanceledOnTouchOutside(true)
                .build()
            dialog.show(activity.supportFragmentManager)
        }
    }

    /**
     * Unlike pullOfflineInvite, every confirmed couple is queued as Proposed, with no check of
     * status or proposer. showNextCoupleNoticeDialog also runs when the lookup fails, so notices
     * already queued can still show.
     */
    private fun showCoupleProposeDialog() {
        launch {
            val result = getIntimacyInfo(ProfileModule.getCurrentUid(), status = IntimacyStatus.Confirmed.status)
            if (result is Result2.Success) {
                for (info in result.data.data?.couples ?: emptyList()) {
                    enqueueNotice(
                        CoupleNotify(
                            CoupleNotifyType.Proposed,
                            CoupleType.Couple,
                            info
                        )
                    )
                }
            }
            showNextCoupleNoticeDialog()
        }
    }

    /**
     * 情侣上线通知
     */
    fun showCoupleOnlineNotice(notify: IntimacyOnlineNotify) {
        // When the float view removes itself, isShowingOnlineNotice is cleared and the next queued
        // online notice is shown. The view is added to the window only when the factory returns a
        // CoupleOnlineFloatView.
        launch(Dispatcher.Main) {
            val floatView = floatViewFactory.createFloatView(
                CoupleOnlineNotify(
                    notify.index,
                    notify.userInfo,
                    notify.timestamp
                )
            )
            floatView?.setOnSelfRemovedCallback {
                isShowingOnlineNotice = false
                showNextOnlineNotice()
            }
            if (floatView is CoupleOnlineFloatView) {
                WindowManagerProxy.windowModeManager.addView(floatView)
            }
        }
    }

    /**
     * 弹窗情侣仪式开始通知
     */
    fun showCoupleWeddingStartDialog(notify: ChoiceModel) {
        // Needs at least two users. WeddingStartDialogAction builds the dialog, and it runs on
        // Dispatcher.Main only when a FragmentActivity is on top.
        val users = notify.users
        if (users == null || users.size < 2) return
        launch(Dispatcher.Main) {
            val activity = AppUtil.getTopActivity() as? FragmentActivity ?: return@launch
            WeddingStartDialogAction(users, notify)()
        }
    }

    /**
     * 弹窗情侣冲突通知
     */
    private fun showInviteNewCpRemind(info: CoupleUserInfo) {
        // Shown when the user already has a cp and tries to invite someone as a cp. The confirm
        // button carries the cancel label and has no action set here, while the negative button
        // dissolves the current cp. The dialog can't be cancelled or closed by an outside touch.
        val activity = AppUtil.getTopActivity() as? FragmentActivity ?: return
        val binding = CpDialogUserInfoBinding.inflate(LayoutInflater.from(activity))
        binding.avatar.setImageUrl(info.avatar)
        binding.idText.text = ResourceUtil.getString(R.string.common_short_id, info.sid)
        binding.nameText.text = info.name
        val builder = CommonDialog.Builder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setTopIcon(CoupleR.drawable.couple_break_dialog_top_ic)
            .setTitle(ResourceUtil.getString(R.string.common_remind))
            .setMessage(ResourceUtil.getString(CoupleR.string.couple_invite_others_self_has_cp))
        val dialog = builder
            .customView(binding.root)
            .setConfirmText(ResourceUtil.getString(R.string.commonui_cancel))
            .setNegativeText(ResourceUtil.getString(R.string.common_relieve))
            .setNegativeListener {
                relieveIntimacyAndTip(info.intimacyId, CoupleType.Couple, info.uid)
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .build()
        dialog.show(activity.supportFragmentManager)
    }

    /**
     * Same flow as showCoupleProposeDialog, but each confirmed couple is queued as a CpParty
     * notice.
     */
    private fun showCpPartyProposeDialog() {
        launch {
            val result = getIntimacyInfo(ProfileModule.getCurrentUid(), status = IntimacyStatus.Confirmed.status)
            if (result is Result2.Success) {
                for (info in result.data.data?.couples ?: emptyList()) {
                    enqueueNotice(
                        CoupleNotify(
                            CoupleNotifyType.CpParty,
                            CoupleType.Couple,
                            info
                        )
                    )
                }
            }
            showNextCoupleNoticeDialog()
        }
    }

    /**
     * 弹窗邀请通知
     */
    internal fun showInviteNotice(
        type: CoupleType,
        info: CoupleUserInfo,
        activity: FragmentActivity
    ) {
        // Accept and Reject both go through onHangingIntimacyClick with the notice's intimacyId.
        // currentDialog is set so that a successful reply or dismissProposal can close the dialog.
        val typeName = getCoupleTypeName(type)
        val dialog = CpCommonDialog.Builder()
            .setTitle(ResourceUtil.getString(CoupleR.string.couple_form, typeName))
            .setText(ResourceUtil.getString(CoupleR.string.couple_invite_you_message, typeName))
            .setConfirmText(ResourceUtil.getString(R.string.common_accept))
            .setCancelText(ResourceUtil.getString(R.string.common_reject))
            .setCancelable(true)
            .setUsers(arrayListOf(CPUserInfo(info.name, info.sid, info.avatar ?: "")))
            .setOnPositive {
                onHangingIntimacyClick(info.uid, info.intimacyId, CoupleHangingStatus.Accept, type)
            }
            .setOnCancel {
                onHangingIntimacyClick(info.uid, info.intimacyId, CoupleHangingStatus.Reject, type)
            }
            .build()
        currentDialog = dialog
        dialog.show(activity.supportFragmentManager)
    }

    /**
     * 保证情侣和好友通知的播放顺序
     */
    private fun showNextCoupleNoticeDialog() {
        // The checks run in order: a notice already on screen, then a joined room. In both cases
        // the queue is left intact, and a later call, such as one from an activity resuming, tries
        // again.
        if (isShowingNotice) {
            return
        }
        if (isInRoom()) {
            return
        }
        // The flag is set before the dialog launches on Dispatcher.Main, so a second call in
        // between returns at the first check instead of taking another notice.
        val notify = noticeQueue.poll() ?: return
        isShowingNotice = true
        // The notice's dialog on the front activity: an invitation, a break-up, a proposal or a cp
        // party; with no FragmentActivity on top, the flag is reset and the polled notice dropped.
        launch(Dispatcher.Main) {
            NextCoupleNoticeDialogAction(notify, this@CoupleManager)(this)
        }
    }

    /**
     * If unlocking fails, no invite is sent and no error is shown.
     */
    private fun unlockPositionAndInviteFriend(inviteUid: Long) {
        launch {
            val result = refreshCoupleData()
            withContext(Dispatcher.Main) {
                if (result is Result2.Success) {
                    sendInviteAndTip(inviteUid, CoupleType.Friend, ResourceUtil.getString(R.string.couple_invited_sent))
                }
            }
        }
    }

    /**
     * 显示下一条上线通知
     */
    private fun showNextOnlineNotice() {
        // Same one-at-a-time rule as the notice queue, but without the room check.
        if (isShowingOnlineNotice) {
            return
        }
        val next = onlineNotifyQueue.poll() ?: return
        isShowingOnlineNotice = true
        showCoupleOnlineNotice(next)
    }

    /**
     * Uses guardHttpService with the same error conversion as the other wrappers.
     */
    override suspend fun getCoupleDetail(req: CoupleIntimacy): Result2<ApiResponse<CpProtectRankBoard>> {
        val result = guardHttpService.getCpProtectRankBoard(req)
        return when (result) {
            is Result2.Success -> result
            is Result2.Failure -> Result2.Failure(convertError(result.error))
        }
    }

    /**
     * Closes the couple notice dialog on screen, if any, and lets the next notice show.
     */
    override fun dismissProposal() {
        // Clears isShowingNotice without calling showNextCoupleNoticeDialog. The next notice waits
        // for another trigger, such as an activity resuming or a new push.
        launch(Dispatcher.Main) {
            currentDialog?.dismiss()
            currentDialog = null
            isShowingNotice = false
        }
    }

    /**
     * Server configs replace the local defaults level by level, keyed by each config's own level;
     * the keys of the returned map are ignored. Levels the server leaves out keep their defaults,
     * and a Failure is only logged.
     */
    override fun pullCoupleConfigs() {
        launch {
            val result = coupleHttpService.getIntimacyConfigInfo()
            if (result is Result2.Success) {
                result.data.data?.forEach { (_, config) ->
                    levelConfigs[config.level] = config
                    // Gradients and the pendant come from the local tables through getOrNull, so a
                    // level outside those tables gets null.
                    levelConfigs[config.level]?.strongGradient = strongGradients.getOrNull(config.level - 1)
                    levelConfigs[config.level]?.lightGradient = lightGradients.getOrNull(config.level - 1)
                    levelConfigs[config.level]?.onlineNotifyPendant = onlineNotifyDecos.getOrNull(config.level - 1)
                }
            }
            if (result is Result2.Failure) {
                Logger3.e("tag_couple", "pullCoupleConfigs: ${result.error.exception}")
            }
        }
    }

    /**
     * Notices held back while the user was in a room get another chance whenever an activity
     * resumes.
     */
    inner class ActivityLifecycleListener : ActivityLifecycleObserver {

        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            launch {
                showNextCoupleNoticeDialog()
            }
        }
    }
}
