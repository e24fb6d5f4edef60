package com.lanlatix.weparty.room

import android.content.Intent
import app.common.data.Result2
import app.room.api.RoomHttpApi
import app.room.api2.CreateRoomReq
import app.room.api2.RoomConfigInfo
import app.room.api2.SetRoomConfigReq
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.jaldevik.onmic.OnMicApplicationFragment
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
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

/** A room of [owner] (signed in) where seats are taken by application (GLOBAL_ROOM_ON_MIC_MODE "0"). */
fun createApplicationRoom(owner: String): Long {
    Launcher.signIn(owner)
    val roomId = createRoom("Apply here")
    Launcher.await {
        App.instance.networkService.create(RoomHttpApi::class.java).setUserRoomConfig(SetRoomConfigReq(roomId, RoomConfigInfo(40, "0")))
    }
    return roomId
}

/** The server's on-mic application queue of the room. */
@Suppress("UNCHECKED_CAST")
fun micQueue(roomId: Long): List<Long> = Launcher.server.state.rooms[roomId]!!.info["_queue"] as List<Long>? ?: emptyList()

/** Taps the bottom bar's mic and message item and returns the panel's application page, once shown. */
fun RoomActivity.openMicPanel(): OnMicApplicationFragment {
    var bottom: RoomBottomOperateFragment? = null
    Launcher.waitFor {
        bottom = supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)
        bottom?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_MESSAGE) != null
    }
    bottom!!.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_MESSAGE)!!.performClick()
    var page: OnMicApplicationFragment? = null
    Launcher.waitFor { page = supportFragmentManager.findDeep(OnMicApplicationFragment::class.java); page?.view != null }
    return page!!
}

/**
 * Opens the room by its route (/room, as the room list does) for the signed-in user: the route's
 * interceptor joins, then the room screen opens on the room's page ([page]: the chat room page,
 * or the club room page for a room in the club mic mode).
 */
fun enterRoom(roomId: Long, page: Class<out Fragment> = ChatRoomFragment::class.java): RoomActivity {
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
    Launcher.waitFor { page.isInstance(room.supportFragmentManager.findFragmentById(R.id.fl_room)) }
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
