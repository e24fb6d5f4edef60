package com.lanlatix.weparty.profile.decorate.manager

import app.common.data.Result2
import app.profile.DecorUpdateListener
import com.lanlatix.frame.frame.IFrame as FrameListenerManager
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType

/**
 * forceRefresh defaults to false only for getDecor and deleteAccount. Callers of getDecorMap and
 * applyDecor must pass it.
 */
interface UserDecorManager2 : FrameListenerManager<DecorUpdateListener> {
    /**
     * 获取用户装饰物
     */
    suspend fun getDecor(uid: Long, decorType: DecorType, forceRefresh: Boolean = false): Result2<DecorItem?>

    /**
     * 获取用户装饰物
     */
    suspend fun getDecorMap(uids: Set<Long>, decorType: DecorType, forceRefresh: Boolean): Result2<Map<Long,DecorItem?>?>

    /**
     * 应用装饰物
     */
    suspend fun applyDecor(uid: Long, decorId: String, decorType: DecorType, forceRefresh: Boolean): Result2<DecorItem?>

    /**
     * 移除用户装饰
     */
    suspend fun deleteAccount(uid: Long, decorType: DecorType, forceRefresh: Boolean = false): Result2<Boolean>

    suspend fun findDecor(decorType: DecorType, decorId: String) : Result2<DecorItem?>

    /**
     * Not suspending, unlike the other members, so it can be called outside a coroutine.
     */
    fun updateDecorInfo(uid: Long, decorInfo: Map<Int, String>)
}
