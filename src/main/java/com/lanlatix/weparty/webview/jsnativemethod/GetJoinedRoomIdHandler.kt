/*
 * Answers the page's "getJoinedRoomId" call with the owner uid that RoomModule reports, or 0 when
 * that is null.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import webview.jsbridge.JSCallback
import com.lanlatix.weparty.module.room.RoomModule
import app.web.handler.RequestHandler

class GetJoinedRoomIdHandler : RequestHandler<Any, GetJoinedRoomIdRes> {

    override val methodName: String = "getJoinedRoomId"

    override fun handle(data: Any, callback: JSCallback<GetJoinedRoomIdRes>?) {
        callback?.resolve(GetJoinedRoomIdRes(RoomModule.getOwnerUid() ?: 0L))
    }
}
