package com.lanlatix.weparty.webview.jsnativemethod

import callback.JSCallback
import com.lanlatix.weparty.module.room.RoomModule
import app.web.handler.RequestHandler

class GetJoinedRoomIdHandler : RequestHandler<Any, GetJoinedRoomIdRes> {

    private val methodName = "getJoinedRoomId"

    override fun handle(data: Any, callback: JSCallback<GetJoinedRoomIdRes>?) {
        callback?.resolve(GetJoinedRoomIdRes(RoomModule.getOwnerUid() ?: 0L))
    }

    override fun getMethodName(): String = methodName
}
