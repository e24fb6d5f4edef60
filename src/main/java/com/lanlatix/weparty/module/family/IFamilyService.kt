/*
 * Declares the family feature's contract: the user's family and its id, a member count fetched in
 * a coroutine, the level config for a rank, four observers that each take a ViewModelStoreOwner,
 * and reset and release. Extending ChainedService gives every implementation an impl that
 * forwarders such as FamilyModule delegate to.
 */
package com.lanlatix.weparty.module.family

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.family.data.FamilyInfo
import app.room.cpstar.FamilyLevelConfig
import family.service.FamilyDailyRankService
import family.service.FamilyInfoService
import family.service.FamilyManageService
import family.service.RalraLiaService
import app.common.data.Result2

interface IFamilyService : ChainedService<IFamilyService> {

    fun reset()

    fun getFamilyInfo(): FamilyInfo?

    fun getFamilyId(): Long

    fun release()

    fun getFamilyRankInfo(rank: Int): FamilyLevelConfig?

    suspend fun fetchMemberCount(): Result2<Int>

    fun observeFamilyInfo(owner: ViewModelStoreOwner): RalraLiaService?

    fun observeMembers(owner: ViewModelStoreOwner): FamilyDailyRankService?

    fun observeApply(owner: ViewModelStoreOwner): FamilyInfoService?

    fun observeRank(owner: ViewModelStoreOwner): FamilyManageService?
}
