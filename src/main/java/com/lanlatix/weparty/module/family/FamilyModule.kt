package com.lanlatix.weparty.module.family

import androidx.lifecycle.o0O0ooO_2
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.module.family.data.FamilyInfo
import app.room.cpstar.FamilyLevelConfig
import family.service.FamilyDailyRankService
import family.service.FamilyInfoService
import family.service.FamilyManageService
import family.service.RalraLiaService
import app.common.data.Result2

/**
 * Every override forwards to getImpl()!!, so each one throws NullPointerException when getImpl()
 * returns null.
 */
object FamilyModule : BaseDynamicModule<IFamilyService>(IFamilyService::class), IFamilyService {
    override fun getFeatureName(): String {
        return "family"
    }

    override fun emptyService(): IFamilyService = object: IFamilyService {
        override fun getImpl(): IFamilyService? {
            return null
        }

        override fun getFamilyInfo(): FamilyInfo? {
            return null
        }

        // The return type is non-null, so 0L is returned in place of null.
        override fun getFamilyId(): Long {
            return 0L
        }

        override suspend fun fetchMemberCount(): Result2<Int> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override fun observeFamilyInfo(owner: o0O0ooO_2): RalraLiaService? {
            return null
        }

        override fun observeMembers(owner: o0O0ooO_2): FamilyDailyRankService? {
            return null
        }

        override fun observeApply(owner: o0O0ooO_2): FamilyInfoService? {
            return null
        }

        override fun observeRank(owner: o0O0ooO_2): FamilyManageService? {
            return null
        }

        // Without a loaded implementation there is no state to reset or release.
        override fun reset() {

        }

        override fun release() {

        }

        override fun getFamilyRankInfo(rank: Int): FamilyLevelConfig? {
            return null
        }
    }

     override fun getFamilyInfo(): FamilyInfo? {
        return getImpl()!!.getFamilyInfo()
    }

    override fun getFamilyId(): Long {
        return getImpl()!!.getFamilyId()
    }

    override suspend fun fetchMemberCount(): Result2<Int> {
        return getImpl()!!.fetchMemberCount()
    }

    override fun observeFamilyInfo(owner: o0O0ooO_2): RalraLiaService? {
        return getImpl()!!.observeFamilyInfo(owner)
    }

    override fun observeMembers(owner: o0O0ooO_2): FamilyDailyRankService? {
        return getImpl()!!.observeMembers(owner)
    }

    override fun observeApply(owner: o0O0ooO_2): FamilyInfoService? {
        return getImpl()!!.observeApply(owner)
    }

    override fun observeRank(owner: o0O0ooO_2): FamilyManageService? {
        return getImpl()!!.observeRank(owner)
    }

    override fun reset() {
        getImpl()!!.reset()
    }

    override fun release() {
        getImpl()!!.release()
    }

    override fun getFamilyRankInfo(rank: Int): FamilyLevelConfig? {
        return getImpl()!!.getFamilyRankInfo(rank)
    }
}
