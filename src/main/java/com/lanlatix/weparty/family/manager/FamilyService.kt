package com.lanlatix.weparty.family.manager

import com.lanlatix.frame.frame.IFrame as FrameService
import com.lanlatix.weparty.module.family.data.AnnouncementInfo
import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.module.family.data.FamilyReviewOp
import app.room.cpstar.FamilyLevelConfig
import familydata.FamilyRoomInfo
import familydata.UserFamilyInfoDetail
import app.common.data.Result2

interface FamilyService : FrameService<FamilyListener> {
    suspend fun getFamilyInfo(familyId: Long, uids: List<Int>?) :Result2<FamilyInfo>

    /**
     * Every field is required here, while updateFamily takes each one as nullable.
     */
    suspend fun createFamily(
        name: String,
        desc: String,
        icon: String,
        background: String,
        joinMode: FamilyJoinMode,
        memberLimit: Int
    ): Result2<FamilyInfo>

    /**
     * Non-suspending, unlike the remote lookups; returns null when no family info is held.
     */
    fun getMyFamilyInfo(): FamilyInfo?

    fun refreshMyFamilyInfo()

    suspend fun updateFamily(
        name: String?,
        desc: String?,
        icon: String?,
        joinMode: FamilyJoinMode?,
        memberLimit: Int?,
        background: String?,
        announcement: AnnouncementInfo?
    ): Result2<FamilyInfo>

    fun getFamilyRank(level: Int): FamilyLevelConfig?

    suspend fun getFamilyInfoById(uid: Long, familyId: Long?): Result2<FamilyInfo>

    /**
     * uids defaults to null, so callers may leave it out.
     */
    suspend fun getUserFamilyInfo(uid: Long, uids: List<Int>? = null): Result2<FamilyInfo>

    suspend fun getUserFamilyInfoDetail(uid: Long, uids: List<Int>? = null): Result2<UserFamilyInfoDetail>

    /**
     * Returns a plain Long, not nullable like getMyFamilyInfo.
     */
    fun getMyFamilyId(): Long

    suspend fun operateFamilyMember(familyId: Long, uid: Long, operatedUid: Long): Result2<Any>

    suspend fun leaveFamily(familyId: Long): Result2<Any>

    suspend fun getApplyJoinFamilyUnHandleNum(): Result2<Int>

    suspend fun reviewFamilyApply(applyId: Int, status: FamilyReviewOp): Result2<Any>

    /**
     * A successful Result2 may still carry a null FamilyRoomInfo, which is not the same as a
     * failure.
     */
    suspend fun getFamilyRoomInfo(familyId: Long): Result2<FamilyRoomInfo?>

    fun isFamilyMember(familyId: Long): Boolean

    /** Forgets my family and the pending application count (on sign-out). */
    fun clear()
}
