package com.lanlatix.weparty.room

import android.content.Intent
import app.common.data.Result2
import app.room.api.RoomHttpApi
import app.room.api2.CreateRoomReq
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import launcher.Launcher

/** The room tests' way in, as EnterRoomTest goes: the signed-in user creates a room on the stand-in. */
fun createRoom(name: String): Long {
    val created = Launcher.await {
        App.instance.networkService.create(RoomHttpApi::class.java).createRoom(CreateRoomReq(name, ""))
    } as Result2.Success
    return created.data.data!!.roomId
}

/**
 * Opens the room by its route (/room, as the room list does) for the signed-in user: the route's
 * interceptor joins, then the room screen opens on the chat room page.
 */
fun enterRoom(roomId: Long): RoomActivity {
    val main = Launcher.start()
    Router.createRequest(main, "/room")
        .putExtra("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.ROOM_LIST.from))
        .start()
    var roomIntent: Intent? = null
    Launcher.waitFor {
        while (roomIntent == null) {
            val next = Launcher.nextStarted() ?: break
            if (next.component?.className == RoomActivity::class.java.name) roomIntent = next
        }
        roomIntent != null
    }
    val room = Launcher.start(roomIntent!!) as RoomActivity
    Launcher.waitFor { room.supportFragmentManager.findFragmentById(R.id.fl_room) is ChatRoomFragment }
    return room
}

/** The first added fragment of [type] under this manager, looking into child fragments too. */
fun <T : Fragment> FragmentManager.findDeep(type: Class<T>): T? {
    for (f in fragments) {
        if (type.isInstance(f)) return type.cast(f)
        if (f.isAdded) f.childFragmentManager.findDeep(type)?.let { return it }
    }
    return null
}
