/*
 * Singleton function object that returns roomService.memberController, evaluating it anew on every
 * invoke, so callers get whatever controller roomService currently holds.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.listener3.RoomMemberListener
import com.lanlatix.weparty.room.sdk.service.roomService
import room.listener.MemberRoleListener

internal object MemberControllerProvider : () -> RoomMemberListener<MemberRoleListener> {
    override fun invoke(): RoomMemberListener<MemberRoleListener> {
        return roomService.memberController
    }

}
