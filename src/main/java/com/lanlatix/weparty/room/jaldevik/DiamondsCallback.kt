/*
 * Unwraps a nullable Long for a callback that needs a non-null value; a null result throws
 * NullPointerException before the callback runs.
 */
package com.lanlatix.weparty.room.jaldevik

/**
 * 查询用户钻石回调
 */
internal class DiamondsCallback(private val callback: (data: Long) -> Unit) : Function1<Long?, Unit> {
    override fun invoke(result: Long?) {
        callback.invoke(result!!)
    }
}
