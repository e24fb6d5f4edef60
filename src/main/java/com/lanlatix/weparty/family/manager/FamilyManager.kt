/*
 * Keeps the signed-in user's family in memory and runs every family server call through one remote
 * API, turning each result into a Result2 and mapping server errors with FamilyErrorMapper. Joins,
 * creation, updates and queries that concern the user's own family refresh the cached FamilyInfo
 * through updateMyFamilyInfo, which then notifies listeners on the frame context. Push messages
 * registered at construction forward top-room notices and drop the cache when the user is removed
 * from the cached family. The count of pending join applications is cached too and mirrored to the
 * message dots, while level configs are pulled once into a map that getFamilyRank reads.
 */
package com.lanlatix.weparty.family.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.dot.HiddenDot
import com.lanlatix.frame.dot.NumDot
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.family.constant.FamilyJoinNeedReviewError
import com.lanlatix.weparty.family.constant.NotExistFamilyError
import com.lanlatix.weparty.family.constant.NotFamilyOwnerError
import com.lanlatix.weparty.family.data.FamilyJoinOrLeaveType
import com.lanlatix.weparty.family.datasource.remote.FamilyRemoteApi
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.family.data.AnnouncementInfo
import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.module.family.data.FamilyReviewOp
import com.lanlatix.weparty.module.message.dot.messageDot
import com.lanlatix.weparty.module.message.dot.normalMessageDot
import com.lanlatix.weparty.module.profile.ProfileModule
import familydata.FamilyInfoDetail
import app.room.cpstar.FamilyLevelConfig
import familydata.LevelConfigReq
import familydata.FamilyMemberListRes
import app.room.cpstar.FamilyReviewReq
import familydata.InviteFriendsReq
import familydata.RelationShipRoomRes
import familydata.RelationShipRoomReq
import app.family.error.FamilyErrorMapper
import app.room.notify.TopFamilyRoomNotify
import app.family.data.FamilyCreateOrUpdateReq
import app.family.data.FamilyJoinOrLeaveReq
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger3 as Logger
import app.common.data.Result2 as Rlt

internal class FamilyManager : BaseFrame<FamilyListener>(), FamilyService {
    /**
     * Built on first access, so constructing the manager makes no network service yet.
     */
    private val familyHttpService: FamilyRemoteApi by lazy {
        App.instance.networkService.createHttpService(FamilyRemoteApi::class.java)
    }

    /**
     * Null means no family is known for the user; it is written by updateMyFamilyInfo, the
     * member-remove push and clear.
     */
    private var myFamilyInfo: FamilyInfo? = null
    /**
     * Null means the count is unknown or the user may not review applications; clear sets it to 0
     * instead.
     */
    private var applyUnHandleNum: Int? = null

    private val topRoomListener = object : TypedMessage<TopFamilyRoomNotify>() {
        private val key: String = "FAMILY_TOP_ROOM"
        override fun getMessageType() = key

        override fun isValid(body: TopFamilyRoomNotify): Boolean {
            return body != null
        }

        override fun onNotify(data: TopFamilyRoomNotify) {
            handleTopFamilyRoomNotify(data)
        }
    }

    /**
     * The cache is dropped only when the pushed familyId equals the cached id. With no cached
     * family the push is ignored. Listeners are called directly here rather than through
     * updateMyFamilyInfo.
     */
    private val familyMemberRemoveNotify = object : TypedMessage<FamilyMemberRemoveNotify>() {
        private val key: String = "FAMILY_MEMBER_REMOVE_NOTIFY"
        override fun getMessageType() = key

        override fun isValid(body: FamilyMemberRemoveNotify): Boolean {
            return body != null
        }

        override fun onNotify(data: FamilyMemberRemoveNotify) {
            val curFamilyId = myFamilyInfo?.id ?: return
            if (data.familyId == curFamilyId) {
                myFamilyInfo = null
                notifyListeners { it.setMyFamilyInfo(null) }
            }
        }
    }

    /**
     * Property initializers run in declaration order, so both listener objects above already exist
     * here; moving this block above them would register null.
     */
    init {
        App.instance.networkService.registerListener(topRoomListener)
        App.instance.networkService.registerListener(familyMemberRemoveNotify)
    }

    /**
     * Keyed by level; entries are only added or overwritten, never removed.
     */
    private val familyLevelConfigs = hashMapOf<Int, FamilyLevelConfig>()

    /**
     * The reset runs in a launched coroutine, so it lands after clear returns, and listeners are
     * not told the family is gone.
     */
    override fun clear() {
        launch {
            myFamilyInfo = null
            applyUnHandleNum = 0
        }
    }

    override fun getMyFamilyInfo(): FamilyInfo? = myFamilyInfo

    /**
     * Returns 0 when no family is cached.
     */
    override fun getMyFamilyId() = myFamilyInfo?.id ?: 0L

    /**
     * Fire-and-forget; getFamilyRank returns null until this finishes, and for any level the
     * server did not send.
     */
    override fun pullFamilyLevelConfig() {
        launch {
            getFamilyLevelConfig()
        }
    }

    override fun getFamilyRank(level: Int): FamilyLevelConfig? {
        return familyLevelConfigs[level]
    }

    /**
     * A null inviter is sent as 0. The cache is overwritten even when the server returns no data,
     * so a join awaiting review also clears the cached family and notifies listeners with null.
     */
    override suspend fun joinFamily(
        familyId: Long,
        inviterId: Long?
    ): Rlt<FamilyInfo> {
        val result = familyHttpService.joinLeaveFamily(
            FamilyJoinOrLeaveReq(
                id = familyId,
                type = FamilyJoinOrLeaveType.JOIN.type,
                inviter = inviterId ?: 0L
            )
        )
        val info = when (result) {
            is Rlt.Success -> result.data.data
            is Rlt.Failure -> return Rlt.Failure(FamilyErrorMapper.mapError(result.error))
        }
        updateMyFamilyInfo(info)
        return if (info != null) {
            notifyListeners { it.onFamilyJoined(info) }
            Rlt.Success(info)
        } else {
            // 返回空说明需要审核后才能加入
            Rlt.Failure(FamilyJoinNeedReviewError())
        }
    }

    /**
     * Only lookups for the current uid touch the cache. A NotExistFamilyError for that uid means
     * the user has no family, so the cache is cleared; other errors leave it as is.
     */
    override suspend fun getUserFamilyInfo(
        uid: Long,
        familyIds: List<Int>?
    ): Rlt<FamilyInfo> {
        return when (val result = familyHttpService.getUserFamilyInfoByUid(uid, familyIds)) {
            is Rlt.Success -> {
                val info = result.data.data ?: return Rlt.Failure(CommonDataNullError())
                if (uid == ProfileModule.currentUid) {
                    updateMyFamilyInfo(info)
                }
                Rlt.Success(info)
            }
            is Rlt.Failure -> {
                val error = FamilyErrorMapper.mapError(result.error)
                if (error is NotExistFamilyError && uid == ProfileModule.currentUid) {
                    // 没有加入家族，设置为空，
                    updateMyFamilyInfo(null)
                }
                Rlt.Failure(error)
            }
        }
    }

    /**
     * The cache is refreshed when the user is in this family or it is the cached one. On
     * NotExistFamilyError it is cleared only when the cached family is this id and the user owned
     * it.
     */
    override suspend fun getFamilyInfo(
        familyId: Long,
        list: List<Int>?
    ): Rlt<FamilyInfo> {
        return when (val result = familyHttpService.getUserFamilyInfo(familyId, list)) {
            is Rlt.Success -> {
                val info = result.data.data ?: return Rlt.Failure(CommonDataNullError())
                if (info.isJoined || myFamilyInfo?.id == familyId) {
                    updateMyFamilyInfo(info)
                }
                Rlt.Success(info)
            }
            is Rlt.Failure -> {
                val error = FamilyErrorMapper.mapError(result.error)
                if (error is NotExistFamilyError) {
                    // 没有加入家族，设置为空，
                    val info = myFamilyInfo
                    if (info != null && info.id == familyId && info.isOwner) {
                        updateMyFamilyInfo(null)
                    }
                }
                Rlt.Failure(error)
            }
        }
    }

    /**
     * The request is logged before the result is checked, so failures are logged too. Listeners
     * hear onFamilyCreated only after the cache holds the new family.
     */
    override suspend fun createFamily(
        coverUrl: String,
        name: String,
        tag: String,
        declaration: String,
        joinMode: FamilyJoinMode,
        requirementLevel: Int
    ): Rlt<FamilyInfo> {
        val result = familyHttpService.createFamily(
            FamilyCreateOrUpdateReq(
                name = name,
                declaration = declaration,
                coverUrl = coverUrl,
                tag = tag,
                joinMode = joinMode.mode,
                levelLimit = requirementLevel
            )
        )
        Logger.log(
            "tag_family_create",
            "createFamily, coverUrl:$coverUrl, name:$name, tag:$tag, declaration:$declaration, joinMode:$joinMode, requirementLevel:$requirementLevel",
            result
        )
        val info = when (result) {
            is Rlt.Success -> result.data.data ?: return Rlt.Failure(CommonDataNullError())
            is Rlt.Failure -> return Rlt.Failure(FamilyErrorMapper.mapError(result.error))
        }
        updateMyFamilyInfo(info)
        notifyListeners { it.onFamilyCreated(info.id) }
        return Rlt.Success(info)
    }


    /**
     * The raw result is returned, with no error mapping and no cache change.
     */
    override suspend fun operateFamilyMember(
        familyId: Long,
        invitee: Long,
        inviter: Long
    ): Rlt<Any> = familyHttpService.inviteFriends(
        InviteFriendsReq(
            familyId, invitee, inviter
        )
    )

    /**
     * A successful review lowers the cached count by one, for example 3 becomes 2. If the count is
     * null it stays null, because minus is skipped.
     */
    override suspend fun reviewFamilyApply(
        reviewId: Int,
        op: FamilyReviewOp
    ): Rlt<Any> {
        val result = familyHttpService.adminReview(
            FamilyReviewReq(reviewId, op.op)
        )
        if (result is Rlt.Success) {
            // 审核成功之后，需要刷新待审核的数量
            withContext(frameContext()) {
                updateApplyJoinFamilyUnHandleNumChanged(applyUnHandleNum?.minus(1))
            }
        }
        return result
    }

    /**
     * Null arguments go into the request as null. Listeners get onFamilyUpdated before the cache
     * is replaced and setMyFamilyInfo fires.
     */
    override suspend fun updateFamily(
        coverUrl: String?,
        name: String?,
        description: String?,
        joinMode: FamilyJoinMode?,
        notifyMode: Int?,
        familyTags: String?,
        announcement: AnnouncementInfo?
    ): Rlt<FamilyInfo> {
        val result = familyHttpService.updateFamily(
            FamilyCreateOrUpdateReq(
                name = name,
                declaration = description,
                coverUrl = coverUrl,
                tag = familyTags,
                joinMode = joinMode?.mode,
                levelLimit = notifyMode,
                announcement = announcement
            )
        )
        Logger.log(
            "tag_family_create",
            "updateFamily, coverUrl:$coverUrl, name:$name, declaration:$description, joinMode:$joinMode, requirementLevel:$notifyMode,familyTag:$familyTags",
            result
        )
        val info = when (result) {
            is Rlt.Success -> result.data.data ?: return Rlt.Failure(CommonDataNullError())
            is Rlt.Failure -> return Rlt.Failure(FamilyErrorMapper.mapError(result.error))
        }
        notifyListeners { it.onFamilyUpdated(info) }
        updateMyFamilyInfo(info)
        return Rlt.Success(info)
    }

    /**
     * On success the cache is cleared before onFamilyLeft is sent. A failure is returned without
     * error mapping.
     */
    override suspend fun leaveFamily(familyId: Long): Rlt<Any> {
        val result = familyHttpService.joinLeaveFamily(
            FamilyJoinOrLeaveReq(
                id = familyId,
                type = FamilyJoinOrLeaveType.LEAVE.type,
            )
        )
        return when (result) {
            is Rlt.Success -> {
                updateMyFamilyInfo(null)
                notifyListeners { it.onFamilyLeft(familyId) }
                Rlt.Success(Any())
            }
            is Rlt.Failure -> result
        }
    }

    /**
     * An id of 0 is sent as null. A success whose detail or familyInfo is null becomes
     * CommonDataNullError. The cache rules match getFamilyInfo.
     */
    override suspend fun getUserFamilyInfoDetail(
        familyId: Long,
        list: List<Int>?
    ): Rlt<FamilyInfoDetail> {
        return when (val result = familyHttpService.getFamilyInfoDetail(familyId.takeIf { it != 0L }, list)) {
            is Rlt.Failure -> {
                val error = FamilyErrorMapper.mapError(result.error)
                if (error is NotExistFamilyError) {
                    // 没有加入家族，设置为空，
                    val info = myFamilyInfo
                    if (info != null && info.id == familyId && info.isOwner) {
                        updateMyFamilyInfo(null)
                    }
                }
                Rlt.Failure(error)
            }
            is Rlt.Success -> {
                val detail = result.data.data
                if (detail?.familyInfo == null) {
                    return Rlt.Failure(CommonDataNullError())
                }
                if (detail.familyInfo?.isJoined == true || myFamilyInfo?.id == familyId) {
                    updateMyFamilyInfo(detail.familyInfo)
                }
                Rlt.Success(detail)
            }
        }
    }

    /**
     * Failures are mapped, and a success with no data becomes CommonDataNullError.
     */
    override suspend fun getFamilyMemberList(familyId: Long): Rlt<FamilyMemberListRes> {
        return when (val result = familyHttpService.getFamilyMemberListV2(familyId)) {
            is Rlt.Failure -> Rlt.Failure(FamilyErrorMapper.mapError(result.error))
            is Rlt.Success -> {
                val data = result.data.data
                if (data == null) {
                    Rlt.Failure(CommonDataNullError())
                } else {
                    Rlt.Success(data)
                }
            }
        }
    }

    /**
     * Every failure path sets the count to null, which clears it for listeners but leaves the dots
     * unchanged. With no cached family both comparisons are false, because null is not false, so
     * the check falls through to a fresh lookup.
     */
    override suspend fun getApplyJoinFamilyUnHandleNum(): Rlt<Int> {
        // 已有家族但不是族长或管理员
        if (myFamilyInfo?.isOwner == false && myFamilyInfo?.isAdmin == false) {
            updateApplyJoinFamilyUnHandleNumChanged(null)
            return Rlt.Failure(NotFamilyOwnerError())
        }
        // Refreshing the current user's family also updates the cache, so the role check below
        // uses server data rather than the cached flags.
        val infoResult = getUserFamilyInfo(ProfileModule.currentUid)
        if (infoResult is Rlt.Failure) {
            updateApplyJoinFamilyUnHandleNumChanged(null)
            return infoResult
        }
        // The Failure branch has already returned, so the result here is a Success.
        val info = (infoResult as Rlt.Success<FamilyInfo>).data
        if (!(info.isOwner || info.isAdmin)) {
            updateApplyJoinFamilyUnHandleNumChanged(null)
            return Rlt.Failure(NotFamilyOwnerError())
        }
        return when (val result = familyHttpService.getApplyJoinFamilyNum()) {
            is Rlt.Success -> {
                // A success without a number counts as 0, which still updates the dots.
                val num = result.data.data ?: 0
                updateApplyJoinFamilyUnHandleNumChanged(num)
                Rlt.Success(num)
            }
            is Rlt.Failure -> {
                updateApplyJoinFamilyUnHandleNumChanged(null)
                result
            }
        }
    }

    /**
     * The property is copied to a local so the null check smart-casts.
     */
    override fun isFamilyOwner(familyId: Long): Boolean {
        val myFamilyInfo = myFamilyInfo
        return myFamilyInfo != null && myFamilyInfo.id == familyId && myFamilyInfo.isOwner
    }

    /**
     * The field is set on the caller's context, and only the listener call switches to the frame
     * context.
     */
    suspend fun updateMyFamilyInfo(familyInfo: FamilyInfo?) {
        myFamilyInfo = familyInfo
        withContext(frameContext()) {
            notifyListeners { it.setMyFamilyInfo(familyInfo) }
        }
    }

    /**
     * The field write and the notifications both run on the frame context. The dots change only
     * for a non-null count: 5 shows NumDot(5) and HiddenDot(true), and 0 shows NumDot(0) and
     * HiddenDot(false).
     */
    private suspend fun updateApplyJoinFamilyUnHandleNumChanged(num: Int?) {
        withContext(frameContext()) {
            applyUnHandleNum = num
            if (num != null) {
                messageDot().show(NumDot(num))
                normalMessageDot().show(HiddenDot(num > 0))
            }
            notifyListeners {
                it.onApplyJoinFamilyUnHandleNumChanged(num)
            }
        }
    }

    private fun handleTopFamilyRoomNotify(notice: TopFamilyRoomNotify) {
        notifyListeners {
            it.onTopFamilyRoomNotify(notice)
        }
    }

    /**
     * A failure is only logged, and the map keeps its earlier entries. A success merges the
     * returned configs over the existing ones.
     */
    private suspend fun getFamilyLevelConfig() {
        val result = familyHttpService.getLevelConfigs(LevelConfigReq(1))
        Logger.logResult("tag_family", "getFamilyLevelConfig", result)
        if (result is Rlt.Success) {
            result.data.data?.configs?.let {
                it.forEach { entry ->
                    familyLevelConfigs[entry.key] = entry.value
                }
            }
        }
    }

    /**
     * The family id comes from the profile module's user info, not from myFamilyInfo. A success
     * without data becomes NotFamilyOwnerError, and a failure is returned without mapping.
     */
    suspend fun getRelationShipRoomInfo(leadRoom: Boolean, announcement: Boolean, cp: Boolean): Rlt<RelationShipRoomRes> {
        val relationShipId = CoupleModule.getIntimacyId()
        val familyId = ProfileModule.getCurrentUserInfo()?.familyInfo?.familyId
        return when (val result = familyHttpService.getRelationShipRoom(RelationShipRoomReq(relationShipId, familyId, leadRoom, announcement, cp))) {
            is Rlt.Success -> {
                val data = result.data.data
                if (data != null) {
                    Rlt.Success(data)
                } else {
                    Rlt.Failure(NotFamilyOwnerError())
                }
            }
            is Rlt.Failure -> result
        }
    }

    /**
     * Payload of the member-remove push; only familyId is compared with the cached family.
     */
    data class FamilyMemberRemoveNotify(
        val familyId: Long = 0
    )
}
