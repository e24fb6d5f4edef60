/*
 * Answers isUserOnMic by passing the requested uid set to RoomModule.isAllInRoom and returning
 * that boolean to the page.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.module.room.RoomModule
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

/**
 * 判断用户是否在房间麦位
 */
class IsUserOnMicHandler : NativeMethod<UserOnMicReq, Boolean> {

    override val methodName: String
        get() = "isUserOnMic"

    override fun handle(data: UserOnMicReq, callback: JSCallback<Boolean>?) {
        callback?.resolve(RoomModule.isAllInRoom(data.uidSet))
    }
}
