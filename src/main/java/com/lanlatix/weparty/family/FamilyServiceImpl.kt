/*
 * Adapts IFamilyService to the familyManager singleton and to the family view models. Plain
 * queries go straight to familyManager. Each observe method builds a FamilyViewModelFactory and
 * gets a view model scoped to the given ViewModelStoreOwner, returned through a service interface.
 * ViewModelProvider keeps one instance per class in each owner, so repeated calls with the same
 * owner return the same view model.
 */
package com.lanlatix.weparty.family

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import app.room.cpstar.FamilyLevelConfig
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.family.memberlist.FamilyMemberListViewModel
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.family.viewmodel.rank.FamilyRankViewModel
import com.lanlatix.weparty.module.family.IFamilyService
import com.lanlatix.weparty.family.data.FamilyInfo
import family.service.FamilyDailyRankService
import family.service.FamilyInfoService
import family.service.FamilyManageService
import family.service.RalraLiaService
import family.viewmodel.FamilyViewModelFactory

class FamilyServiceImpl: IFamilyService {
    override fun release() {
        // Asks the manager to pull the family level config; clearing manager state is done by
        // reset(), not here.
        familyManager.pullFamilyLevelConfig()
    }

    override fun getFamilyRankInfo(levels: Int): FamilyLevelConfig? {
        return familyManager.getFamilyRank(levels)
    }

    override fun getFamilyId(): Long {
        return familyManager.getMyFamilyId()
    }

    override suspend fun fetchMemberCount(): Result2<Int> {
         // The value returned is the manager's count of join-family applications that are not yet
         // handled.
         return familyManager.getApplyJoinFamilyUnHandleNum()
    }

    override fun observeFamilyInfo(viewModelStoreOwner: ViewModelStoreOwner): RalraLiaService {
        val familyViewModelFactory = FamilyViewModelFactory()
        // A new factory on each call does no harm: the provider only uses it when this owner has
        // no instance yet. The member list view model is returned as a RalraLiaService.
        return ViewModelProvider(viewModelStoreOwner, familyViewModelFactory).get(FamilyMemberListViewModel::class.java)
    }

    override fun observeMembers(viewModelStoreOwner: ViewModelStoreOwner) : FamilyDailyRankService {
        val familyViewModelFactory = FamilyViewModelFactory()
        // Returns the rank view model, typed as FamilyDailyRankService.
        return ViewModelProvider(viewModelStoreOwner, familyViewModelFactory).get(FamilyRankViewModel::class.java)
    }

    override fun observeApply(viewModelStoreOwner: ViewModelStoreOwner): FamilyInfoService {
        val familyViewModelFactory = FamilyViewModelFactory()
        // Returns the info view model, typed as FamilyInfoService.
        return ViewModelProvider(viewModelStoreOwner, familyViewModelFactory).get(FamilyInfoViewModel::class.java)
    }

    override fun observeRank(viewModelStoreOwner: ViewModelStoreOwner): FamilyManageService? {
        val familyViewModelFactory = FamilyViewModelFactory()
        // The return type is nullable, but get() always yields an instance here.
        return ViewModelProvider(viewModelStoreOwner, familyViewModelFactory).get(FamilyManageViewModel::class.java)
    }

    override val impl: IFamilyService
        get() = this

    override fun reset() {
        // Drops the state cached by the manager.
        familyManager.clear()
    }

    override fun getFamilyInfo(): FamilyInfo? {
        return familyManager.getMyFamilyInfo()
    }

}
