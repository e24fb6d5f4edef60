package com.lanlatix.weparty.ralsatra

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2 as DataResource
import ralsatra.viewmodel.RalsatraViewModel2
import com.lanlatix.weparty.ralsatra.manager.ralsatraManager
import com.lanlatix.weparty.ralsatra.viewmodel.RalsatraViewModel
import com.lanlatix.weparty.module.gamehub.ralsatra.IRalsatraService

class RalsatraServiceImpl : IRalsatraService {

    override val impl: IRalsatraService get() = this

    // The game manager leaves the player's game (method: its game id, id: its room) when the app finds one still running.
    override suspend fun execute(method: String, id: Long): DataResource<Any> {
        return ralsatraManager.exitGame(method, id)
    }

    /**
     * ViewModelProvider returns one RalsatraViewModel per owner, so components given the same host
     * activity share its state.
     */
    override fun createView(owner: ViewModelStoreOwner): RalsatraViewModel2 {
        return ViewModelProvider(owner)[RalsatraViewModel::class.java]
    }
}
