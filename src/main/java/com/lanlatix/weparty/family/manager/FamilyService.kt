/*
 * Contract for family operations, typed to FamilyListener callbacks. Suspend methods return
 * Result2 values. Non-suspend methods return answers at once, including my family, its id, level
 * ranks and ownership checks.
 */
package com.lanlatix.weparty.family.manager

import com.lanlatix.frame.frame.IFrame as FrameService
import com.lanlatix.weparty.module.family.data.AnnouncementInfo
import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.module.family.data.FamilyReviewOp
import app.room.cpstar.FamilyLevelConfig
import familydata.FamilyInfoDetail
import familydata.FamilyMemberListRes
import app.common.data.Result2

interface FamilyService : FrameService<FamilyListener> {
    suspend fun getFamilyInfo(familyId: Long, attrs: List<Int>?) :Result2<FamilyInfo>

    suspend fun createFamily(
        coverUrl: String,
        name: String,
        tag: String,
        declaration: String,
        joinMode: FamilyJoinMode,
        requirementLevel: Int
    ): Result2<FamilyInfo>

    fun getMyFamilyInfo(): FamilyInfo?

    /** Loads the family level configs that getFamilyRank reads. */
    fun pullFamilyLevelConfig()

    suspend fun updateFamily(
        coverUrl: String?,
        name: String?,
        description: String?,
        joinMode: FamilyJoinMode?,
        notifyMode: Int?,
        familyTags: String?,
        announcement: AnnouncementInfo?
    ): Result2<FamilyInfo>

    fun getFamilyRank(level: Int): FamilyLevelConfig?

    suspend fun joinFamily(familyId: Long, inviterId: Long?): Result2<FamilyInfo>

    /**
     * familyIds defaults to null, so callers may leave it out.
     */
    suspend fun getUserFamilyInfo(uid: Long, familyIds: List<Int>? = null): Result2<FamilyInfo>

    suspend fun getUserFamilyInfoDetail(familyId: Long, attrs: List<Int>? = null): Result2<FamilyInfoDetail>

    /**
     * Returns a non-null Long even when there may be no family, unlike getMyFamilyInfo, which is
     * nullable.
     */
    fun getMyFamilyId(): Long

    /**
     * Takes the family id, then the invitee id, then the inviter id. Both user ids are Long, so
     * swapping them still compiles.
     */
    suspend fun operateFamilyMember(familyId: Long, invitee: Long, inviter: Long): Result2<Any>

    suspend fun leaveFamily(familyId: Long): Result2<Any>

    suspend fun getApplyJoinFamilyUnHandleNum(): Result2<Int>

    /**
     * applyId is an Int, while the family and user ids elsewhere are Long.
     */
    suspend fun reviewFamilyApply(applyId: Int, op: FamilyReviewOp): Result2<Any>

    suspend fun getFamilyMemberList(familyId: Long): Result2<FamilyMemberListRes>

    /**
     * Non-suspend, so it answers without waiting.
     */
    fun isFamilyOwner(familyId: Long): Boolean

    /** Forgets my family and the pending application count (on sign-out). */
    fun clear()
}
