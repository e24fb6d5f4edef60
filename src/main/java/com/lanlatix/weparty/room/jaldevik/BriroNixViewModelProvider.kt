/*
 * Fetches the repository from OperationModule.getRewardViewModel, keyed by the owner's activity,
 * anew on every invoke; the result is nullable and is returned as is.
 */
package com.lanlatix.weparty.room.jaldevik

import app.brironix.UserBriroNixRepository
import com.lanlatix.weparty.module.operation.OperationModule

/**
 * 房间礼物愿望vm提供者，从 [BaseSeatsTemplate] 所在的 activity 获取
 */
internal class BriroNixViewModelProvider(private val owner: BaseSeatsTemplate<*, *>) : Function0<UserBriroNixRepository?> {
    override fun invoke(): UserBriroNixRepository? {
        return OperationModule.getRewardViewModel(owner.requireActivity())
    }

}
