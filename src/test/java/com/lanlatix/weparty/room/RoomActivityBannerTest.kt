package com.lanlatix.weparty.room

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.lanlatix.frame.image.view.NetworkImageView
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import operation.roomactivity.data.TopFamilyRoomActivityInfo
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

/**
 * A room whose global config holds a room activity (GLOBAL_ROOM_ACTIVITY, 5) shows
 * it in the chat room page's activity banner, which the operation module's room view model fills;
 * tapping the banner opens the activity's page. The owner's CP activity (GLOBAL_ROOM_CP_ACTIVITY, 19;
 * activity/getCPCommonActivityInfo) shows its Start timer; a tap starts its round, another stops it.
 * A top-family activity's hours fall on the date of its own zone, not the phone's.
 */
@RunWith(RobolectricTestRunner::class)
class RoomActivityBannerTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun View.findIcon(): View? = if (this is NetworkImageView) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findIcon() } }

    @Test
    fun roomActivityShowsInTheBannerAndOpensItsPage() {
        Launcher.signIn("activity-banner-owner")
        val roomId = createRoom("Banner room")
        @Suppress("UNCHECKED_CAST")
        val configs = Launcher.server.state.rooms[roomId]!!.info.computeIfAbsent("_configs") { ConcurrentHashMap<Int, String>() } as MutableMap<Int, String>
        configs[5] = """{"imgUrl":"https://img.example/night-party.png","jumpUrl":"https://h5.example/night-party"}"""
        configs[19] = """{"activityId":7,"activityName":"CP night","activityStartRule":1,"timeBegin":0,"timeEnd":${Long.MAX_VALUE}}"""
        val room = enterRoom(roomId)

        var icon: View? = null
        Launcher.waitFor {
            val banner = room.findViewById<View>(R.id.id_chat_room_activity_view)
            icon = banner?.takeIf { it.isShown }?.findIcon()
            // the banner and its enlarge button (shown first: the banner starts collapsed) have a size
            icon != null && banner!!.findViewById<View>(R.id.banner).height > 0 && banner.findViewById<View>(R.id.enlarge_iv).width > 0
        }
        while (Launcher.nextStarted() != null) Unit
        (icon!!.parent as View).performClick()
        var web: Intent? = null
        Launcher.waitFor { web = Launcher.nextStarted(); web != null }
        assertEquals("https://h5.example/night-party", web!!.getStringExtra("extra_url"))

        // The owner's CP activity that the host starts (config 19) shows its timer; a tap starts the round.
        var timer: TextView? = null
        Launcher.waitFor { timer = room.findViewById(R.id.tv_time); timer?.isShown == true && timer!!.text == "Start" && timer!!.width > 0 }
        room.findViewById<View>(R.id.id_chat_room_activity_timer_view).performClick()
        Launcher.waitFor { timer!!.text.startsWith("00:") }
        assertEquals(1L, (Launcher.server.state.rooms[roomId]!!.info["_cpActivity7"] as Map<*, *>)["round"])
        // and a tap again stops it
        room.findViewById<View>(R.id.id_chat_room_activity_timer_view).performClick()
        Launcher.waitFor { timer!!.text == "Start" }

        // A top-family activity's 20:00 in its own zone (UTC) lies on that zone's date, 1 January,
        // though the phone (Tokyo) already reads 2 January at 00:30.
        val phoneZone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        try {
            val topFamily = Gson().fromJson("""{"content":"Top family","startTime":"20:00","endTime":"22:00","timeZone":"UTC"}""", TopFamilyRoomActivityInfo::class.java)
            assertEquals(1704139200000L, topFamily.toTimestampMillis(20, 0, 1704123000000L))
        } finally {
            TimeZone.setDefault(phoneZone)
        }
    }
}
