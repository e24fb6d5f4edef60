package com.lanlatix.weparty.ralsatra

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2 as DataResource
import ralsatra.viewmodel.RalsatraViewModel2
import com.lanlatix.weparty.ralsatra.manager.getRalsatraManager
import com.lanlatix.weparty.ralsatra.viewmodel.RalsatraViewModel
import com.lanlatix.weparty.module.gamehub.ralsatra.IRalsatraService

class RalsatraServiceImpl : IRalsatraService {

    override fun getImpl(): IRalsatraService {
        return this
    }

    override suspend fun execute(method: String, id: Long): DataResource<Any?> {
        return getRalsatraManager().execute(method, id)
    }

    /**
     * ViewModelProvider returns one RalsatraViewModel per owner, so components given the same host
     * activity share its state.
     */
    override fun createView(owner: ViewModelStoreOwner): RalsatraViewModel2 {
        return ViewModelProvider(owner)[RalsatraViewModel::class.java]
    }
}
