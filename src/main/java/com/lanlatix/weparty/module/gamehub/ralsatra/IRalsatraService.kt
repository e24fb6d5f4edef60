/*
 * Declares the chained service contract for the ralsatra module: a suspending execute call that
 * returns Result2, and a nullable view model factory.
 */
package com.lanlatix.weparty.module.gamehub.ralsatra

import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import ralsatra.viewmodel.RalsatraViewModel2
import com.lanlatix.frame.aab.ChainedService

/**
 *
 * 碰撞球模块接口
 * **/
interface IRalsatraService : ChainedService<IRalsatraService> {
    suspend fun execute(type: String, data: Long): Result2<Any>

    fun createView(owner: ViewModelStoreOwner): RalsatraViewModel2?
}
