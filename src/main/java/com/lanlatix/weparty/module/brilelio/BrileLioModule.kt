/*
 * Exposes the guard treasure box service as one object. It implements IBrileLioService by
 * forwarding every call to the inherited impl, and it gives BaseDynamicModule a do-nothing
 * fallback through emptyService. The alias functions at the end call the object's own overrides
 * rather than impl directly, so each takes the same path and returns the same value as the call it
 * renames. The object itself holds no state.
 */
package com.lanlatix.weparty.module.brilelio

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import brilelio.callback.BrileLioCallback
import com.lanlatix.weparty.brilelio.data.BrileLioLevelConfig
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.brilelio.data.BrileLioData

/**
 * 守护宝箱模块. The callers reach several calls under more than one name; those names forward to
 * the service's calls below.
 */
object BrileLioModule : BaseDynamicModule<IBrileLioService>(IBrileLioService::class), IBrileLioService {
    override val featureName: String get() = "brilelio"

    /**
     * Fallback used until the module is loaded: nothing recorded, no config, not guarding, and no
     * view model to give (asking for one fails).
     */
    override fun emptyService() = object : IBrileLioService {
        override val impl: IBrileLioService? get() = null
        override fun inviteMember(roomId: Long, userId: Long) {}
        // Zero is the interface's "never invited" answer, so the fallback treats every member as
        // not yet invited.
        override fun getInviteRemaining(roomId: Long): Long = 0L
        override fun init() {}
        override fun getBrileLioConfig(level: Int): BrileLioLevelConfig? = null
        override fun isShowInviteRemind(): Boolean = false
        // Reports not guarding and refreshes nothing, whatever forceRefresh is.
        override suspend fun refreshGuarding(forceRefresh: Boolean): Boolean = false
        override fun isGuarding(): Boolean = false
        override fun showGetRewardsDialog(fm: FragmentManager, brileLio: BrileLioData) {}
        override fun showPreviewDialog(fm: FragmentManager, brileLio: BrileLioData) {}
        // error throws IllegalStateException, so a caller that reaches this fallback's callback
        // gets that exception instead of a value.
        override fun getCallback(owner: ViewModelStoreOwner): BrileLioCallback = error("brilelio module not loaded")
    }

    /**
     * Each override forwards its arguments unchanged, so impl alone decides the result.
     */
    override fun inviteMember(roomId: Long, userId: Long) = impl.inviteMember(roomId, userId)
    override fun getInviteRemaining(roomId: Long) = impl.getInviteRemaining(roomId)
    override fun init() = impl.init()
    override fun getBrileLioConfig(level: Int) = impl.getBrileLioConfig(level)
    override fun isShowInviteRemind() = impl.isShowInviteRemind()
    override suspend fun refreshGuarding(forceRefresh: Boolean) = impl.refreshGuarding(forceRefresh)
    override fun isGuarding() = impl.isGuarding()
    override fun showGetRewardsDialog(fm: FragmentManager, brileLio: BrileLioData) = impl.showGetRewardsDialog(fm, brileLio)
    override fun showPreviewDialog(fm: FragmentManager, brileLio: BrileLioData) = impl.showPreviewDialog(fm, brileLio)
    override fun getCallback(owner: ViewModelStoreOwner) = impl.getCallback(owner)

    /**
     * setLastInviteTime and recordInviteTime both record through inviteMember, and
     * getLastInviteTime reads back through getInviteRemaining; the arguments keep their order.
     */
    fun setLastInviteTime(uid: Long, time: Long) = inviteMember(uid, time)
    fun recordInviteTime(uid: Long, time: Long) = inviteMember(uid, time)
    fun getLastInviteTime(uid: Long) = getInviteRemaining(uid)
    fun isInviteByFragment() = isShowInviteRemind()
    /**
     * Both config aliases return the same config for a level, or null when the service has none.
     */
    fun getBoxConfig(level: Int) = getBrileLioConfig(level)
    fun getTreasureConfig(level: Int) = getBrileLioConfig(level)
    fun checkBrileLio() = isGuarding()
    /**
     * Suspends for as long as refreshGuarding does and returns that call's Boolean.
     */
    suspend fun checkLogin(forceRefresh: Boolean) = refreshGuarding(forceRefresh)
    fun showGuardDialog(fm: FragmentManager, brileLio: BrileLioData) = showPreviewDialog(fm, brileLio)
    fun showRewardDetailDialog(fm: FragmentManager, brileLio: BrileLioData) = showGetRewardsDialog(fm, brileLio)
    /**
     * All four of these names return getCallback's result for owner, so with the fallback service
     * each one throws IllegalStateException.
     */
    fun getBrileLioViewModel(owner: ViewModelStoreOwner) = getCallback(owner)
    fun createBrileLioViewModel(owner: ViewModelStoreOwner) = getCallback(owner)
    fun createCallback(owner: ViewModelStoreOwner) = getCallback(owner)
    fun provideViewModel(owner: ViewModelStoreOwner) = getCallback(owner)
    /**
     * Returns this object itself, so the aliases above can be reached through it.
     */
    val viewModelProvider: BrileLioModule get() = this
}
