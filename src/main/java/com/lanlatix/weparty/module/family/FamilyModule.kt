/*
 * Fronts the "family" dynamic feature by forwarding each IFamilyService call to the loaded
 * implementation. When the feature is absent, the empty service answers with null, 0L, a Failure
 * or a no-op. After the forwarders come alias members that map other caller-facing names onto the
 * same calls, so they behave exactly like the forwarders they wrap.
 */
package com.lanlatix.weparty.module.family

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.family.data.FamilyInfo
import app.room.cpstar.FamilyLevelConfig
import family.service.FamilyDailyRankService
import family.service.FamilyInfoService
import family.service.FamilyManageService
import family.service.RalraLiaService
import app.common.data.Result2

/**
 * Every override forwards to impl!!, so each one throws NullPointerException when impl
 * returns null.
 */
object FamilyModule : BaseDynamicModule<IFamilyService>(IFamilyService::class), IFamilyService {
    override val featureName: String get() {
        return "family"
    }

    /**
     * Returns null for lookups, rank configs and observers, 0L for the id and
     * Result2.Failure(AABModuleNotInitError()) for the member count. reset and release do nothing.
     */
    override fun emptyService(): IFamilyService = object: IFamilyService {
        override val impl: IFamilyService? get() {
            return null
        }

        override fun getFamilyInfo(): FamilyInfo? {
            return null
        }

        override fun getFamilyId(): Long {
            return 0L
        }

        override suspend fun fetchMemberCount(): Result2<Int> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override fun observeFamilyInfo(owner: ViewModelStoreOwner): RalraLiaService? {
            return null
        }

        override fun observeMembers(owner: ViewModelStoreOwner): FamilyDailyRankService? {
            return null
        }

        override fun observeApply(owner: ViewModelStoreOwner): FamilyInfoService? {
            return null
        }

        override fun observeRank(owner: ViewModelStoreOwner): FamilyManageService? {
            return null
        }

        override fun reset() {

        }

        override fun release() {

        }

        override fun getFamilyRankInfo(rank: Int): FamilyLevelConfig? {
            return null
        }
    }

     override fun getFamilyInfo(): FamilyInfo? {
        return impl!!.getFamilyInfo()
    }

    override fun getFamilyId(): Long {
        return impl!!.getFamilyId()
    }

    /**
     * Suspends until the implementation's fetch finishes and passes its Result2 back unchanged.
     */
    override suspend fun fetchMemberCount(): Result2<Int> {
        return impl!!.fetchMemberCount()
    }

    /**
     * Each observer passes the owner straight through, so the returned service belongs to whatever
     * the implementation ties to that owner.
     */
    override fun observeFamilyInfo(owner: ViewModelStoreOwner): RalraLiaService? {
        return impl!!.observeFamilyInfo(owner)
    }

    override fun observeMembers(owner: ViewModelStoreOwner): FamilyDailyRankService? {
        return impl!!.observeMembers(owner)
    }

    override fun observeApply(owner: ViewModelStoreOwner): FamilyInfoService? {
        return impl!!.observeApply(owner)
    }

    override fun observeRank(owner: ViewModelStoreOwner): FamilyManageService? {
        return impl!!.observeRank(owner)
    }

    override fun reset() {
        impl!!.reset()
    }

    override fun release() {
        impl!!.release()
    }

    override fun getFamilyRankInfo(rank: Int): FamilyLevelConfig? {
        return impl!!.getFamilyRankInfo(rank)
    }

    // The other names callers use forward to the members above.
    /** The user's own family id (0 without a family). */
    val familyId: Long @JvmName("familyIdOf") get() = getFamilyId()

    /** The user's own family, or null. */
    val familyInfo: FamilyInfo? @JvmName("familyInfoOf") get() = getFamilyInfo()

    val mineFamilyInfo: FamilyInfo? get() = getFamilyInfo()

    /**
     * Yields the FamilyInfoService that observeApply returns for this owner.
     */
    fun getFamilyInfoViewModel(owner: ViewModelStoreOwner) = observeApply(owner)

    /**
     * This and getFamilyManagerViewModel both forward to observeRank, so either name returns the
     * same FamilyManageService for a given owner.
     */
    fun getFamilyManageViewModel(owner: ViewModelStoreOwner) = observeRank(owner)

    fun getFamilyManagerViewModel(owner: ViewModelStoreOwner) = observeRank(owner)

    /** The signed-out user's state goes (LoginManager's logout). */
    fun onLogout() = reset()
}
