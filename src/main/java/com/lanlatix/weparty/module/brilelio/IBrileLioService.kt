package com.lanlatix.weparty.module.brilelio

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import brilelio.callback.BrileLioCallback
import com.lanlatix.weparty.brilelio.data.BrileLioLevelConfig
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.brilelio.data.BrileLioData

/**
 * 守护宝箱模块接口: the room guard treasure box, its level configs, the guarding state, the last
 * time each member was invited, and its dialogs.
 */
interface IBrileLioService : ChainedService<IBrileLioService> {
    /** Records when member [roomId] was invited (at [userId] ms). */
    fun inviteMember(roomId: Long, userId: Long)

    /** When member [roomId] was last invited, in ms; 0 if never. */
    fun getInviteRemaining(roomId: Long): Long

    fun init()

    fun getBrileLioConfig(level: Int): BrileLioLevelConfig?

    fun isShowInviteRemind(): Boolean

    suspend fun refreshGuarding(forceRefresh: Boolean): Boolean

    fun isGuarding(): Boolean

    fun showGetRewardsDialog(fm: FragmentManager, brileLio: BrileLioData)

    fun showPreviewDialog(fm: FragmentManager, brileLio: BrileLioData)

    fun getCallback(owner: ViewModelStoreOwner): BrileLioCallback
}
