/*
 * Adapts a callback that takes a non-null decoration result to a function type whose parameter is
 * a nullable result.
 */
package com.lanlatix.weparty.room.jaldevik

import app.common.data.Result2
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem

/**
 * 查询头像框装扮数据回调
 */
internal class AvatarFrameCallback(private val callback: (data: Result2<DecorItem>) -> Unit) : Function1<Result2<DecorItem>?, Unit> {
    override fun invoke(result: Result2<DecorItem>?) {
        // A null result throws NullPointerException here, so the wrapped callback never sees null.
        callback.invoke(result!!)
    }
}
