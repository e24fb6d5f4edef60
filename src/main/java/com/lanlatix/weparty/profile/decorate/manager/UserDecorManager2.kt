package com.lanlatix.weparty.profile.decorate.manager

import app.common.data.Result2
import app.profile.DecorUpdateListener
import com.lanlatix.frame.frame.IFrame as FrameListenerManager
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType

/**
 * The users' decorations (avatar frames, chat bubbles, covers ...), cached per user and type for
 * ten minutes; [useCache] answers from that cache while it is fresh.
 */
interface UserDecorManager2 : FrameListenerManager<DecorUpdateListener> {
    /**
     * 获取用户装饰物
     */
    suspend fun getDecor(uid: Long, decorType: DecorType, useCache: Boolean = true): Result2<DecorItem>

    /**
     * 获取用户装饰物
     */
    suspend fun getDecorMap(uids: Set<Long>, decorType: DecorType, useCache: Boolean): Result2<Map<Long, DecorItem>>

    /**
     * 应用装饰物: the decoration that [decorId] (a config value) stands for, parsed here without a
     * request.
     */
    suspend fun applyDecor(uid: Long, decorId: String, decorType: DecorType, useCache: Boolean): Result2<DecorItem>

    /**
     * Whether the account of [uid] is not marked deleted.
     */
    suspend fun deleteAccount(uid: Long, decorType: DecorType, useCache: Boolean = true): Result2<Boolean>

    /** Saves the signed-in user's [decorId] (config value) for [decorType]. */
    suspend fun findDecor(decorType: DecorType, decorId: String) : Result2<DecorItem>

    /**
     * Not suspending, unlike the other members, so it can be called outside a coroutine.
     */
    fun updateDecorInfo(uid: Long, decorInfo: Map<Int, String>)
}
