package com.lanlatix.weparty.room

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.imageselect.ImageSelectActivity
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.create.RoomCreateActivity
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.sdk.service.roomService
import java.io.File
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.OssHandlers

/**
 * A user without a room opens room creation (/room_create), picks a cover, names the room and
 * taps create: the cover is uploaded to the object storage with the keys the server gives
 * (oss/oss_token), the room is created with the cover's URL (room/create), and the new room opens.
 */
@RunWith(RobolectricTestRunner::class)
class CreateRoomTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun uploadsTheCoverCreatesTheRoomAndOpensIt() {
        val owner = Launcher.signIn("create-room-owner")
        val main = Launcher.start()
        Router.createRequest(main, "/room_create").start()
        val create = Launcher.start(started(RoomCreateActivity::class.java.name)) as RoomCreateActivity
        val back = create.findViewById<android.widget.ImageView>(R.id.title_back_btn)
        Launcher.waitFor { back.drawable != null && back.isShown && back.width > 0 }
        assertEquals("Create room", create.findViewById<android.widget.TextView>(R.id.title_name).text.toString())

        // The cover is picked with the image picker, which hands back the cropped file.
        create.binding.roomCover.performClick()
        val pick = shadowOf(create).nextStartedActivityForResult
        assertEquals(ImageSelectActivity::class.java.name, pick.intent.component?.className)
        val picked = File(create.cacheDir, "picked_cover.png")
        picked.outputStream().use { Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("select_image_path", picked.path).putExtra("select_image_uri", Uri.fromFile(picked).toString()))
        create.binding.roomNameEdit.setText("Cover party")
        create.binding.createBtn.performClick()

        val room = Launcher.start(started(RoomActivity::class.java.name)) as RoomActivity
        Launcher.waitFor { room.supportFragmentManager.findFragmentById(R.id.fl_room) is ChatRoomFragment }
        assertEquals(owner, roomService.joinController.getRoomId())
        assertEquals(JoinRoomFrom.ROOM_CREATE.from, roomService.joinController.joinFrom)

        // The room's cover is the URL of the object the upload stored, put there with the owner's keys.
        val created = Launcher.server.state.rooms[owner]!!
        assertEquals("Cover party", created.info["name"])
        val cover = Uri.parse(created.info["picurl"] as String)
        val stored = OssHandlers.store(Launcher.server.state).objects["${cover.host!!.substringBefore('.')}/${cover.path!!.removePrefix("/")}"]
        assertNotNull("no object stored for $cover", stored)
        assertEquals(owner, stored!!.uid())
    }

    /** Waits for the app to start the activity [className] and returns its intent. */
    private fun started(className: String): Intent {
        var found: Intent? = null
        Launcher.waitFor {
            while (found == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == className) found = next
            }
            found != null
        }
        return found!!
    }
}
