/*
 * Bridge handler for "getDeviceInfo" that ignores its input and resolves the callback once with a
 * DeviceInfoRes assembled from static device, density, app-context and channel helpers.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import app.channel.ChannelUtil
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.DeviceInfo
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

class GetDeviceInfoJSNativeMethod : NativeMethod<Any, DeviceInfoRes> {
    override val methodName: String
        get() = "getDeviceInfo"

    override fun handle(data: Any, callback: JSCallback<DeviceInfoRes>?) {
        // Arguments are positional and must follow DeviceInfoRes's constructor order; swapping two
        // Int or two String values would still compile but mislabel the JSON fields.
        callback?.resolve(DeviceInfoRes(
            DeviceInfo.osName(),
            DeviceInfo.osVersion(),
            DeviceInfo.apiLevel(),
            DensityUtil.screenWidth(),
            DensityUtil.screenHeight(),
            AppContextHolder.versionCode,
            AppContextHolder.versionName(),
            ChannelUtil.getChannelName(),
            AppContextHolder.packageName(),
        ))
    }
}
