/*
 * Forwards a permission result's granted flag unchanged to the wrapped lambda.
 */
package com.lanlatix.weparty.location

/**
 * 请求权限结果回调
 * granted - 权限是否已授予
 */
private class RequestPermissionsCallback(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        callback(granted)
    }
}
