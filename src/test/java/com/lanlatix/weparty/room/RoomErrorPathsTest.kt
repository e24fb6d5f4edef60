/*
 * Drives two refusal paths in one run. The owner's account creates a room, and a second account
 * enters it and is removed by a kick sent with the owner's token. That same account then owns a
 * room of its own and goes through the create screen again. Intents the app starts are drained
 * from Launcher's queue by started, and dialog texts are gathered by texts.
 */
package com.lanlatix.weparty.room

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.account.SessionEnd
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.room.create.RoomCreateActivity
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.sdk.service.roomService
import java.io.File
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The room's refusals and removals: a visitor kicked out by the owner (USER_KICK_NOTIFY) leaves the
 * room and is told so (WPMemberController -> RoomActivity's kick dialog); a user who already has a
 * room and taps create again is taken into that room (RoomErrorMapper's RoomAlreadyCreate with its id).
 */
@RunWith(RobolectricTestRunner::class)
class RoomErrorPathsTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Lists the text of every TextView under the view, depth first and in child order; other leaf
     * views add nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString()) else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    /**
     * Drains started intents until one targets className, dropping intents for other classes on
     * the way. An empty queue ends the pass so waitFor tries again, and a match already found is
     * kept across tries.
     */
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

    @Test
    fun kickedVisitorIsToldAndASecondRoomCreateOpensTheFirst() {
        Launcher.signIn("kick-room-owner")
        // Read while the owner is still signed in, so the kick below can be sent as the owner
        // after the visitor has signed in.
        val ownerToken = AccountModule.getToken()
        val roomId = createRoom("No trouble")
        val visitor = Launcher.signIn("kick-room-visitor")
        val room = enterRoom(roomId)
        val members = Launcher.server.state.rooms[roomId]!!.members
        // Waits until the server lists the visitor as a member, so the kick finds them in the
        // room.
        Launcher.waitFor { members.containsKey(visitor) }

        SessionEnd.post("room/kick", """{"roomId":$roomId,"kickUid":$visitor}""", ownerToken)
        var dialog: CommonDialog? = null
        Launcher.waitFor { dialog = room.supportFragmentManager.findFragmentByTag("KickedOutTipDialog") as CommonDialog?; dialog?.view != null }
        assertTrue(texts(dialog!!.requireView()).contains(room.getString(R.string.room_kick_out_tip)))
        assertTrue(texts(dialog!!.requireView()).contains("You have been kicked out of the room"))
        assertFalse(roomService.joinController.isInRoom())

        // The visitor has a room of its own and taps create once more: that room opens.
        createRoom("First room")
        Router.createRequest(room, "/room_create").start()
        val create = Launcher.start(started(RoomCreateActivity::class.java.name)) as RoomCreateActivity
        create.binding.roomCover.performClick()
        // The cover tap started the image picker for a result. A 64 by 64 red PNG is written to
        // the cache and returned as the pick, with both the path and the uri extras set.
        val pick = shadowOf(create).nextStartedActivityForResult
        val picked = File(create.cacheDir, "second_cover.png")
        picked.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("select_image_path", picked.path).putExtra("select_image_uri", Uri.fromFile(picked).toString()))
        create.binding.roomNameEdit.setText("Second room")
        create.binding.createBtn.performClick()

        val opened = started(RoomActivity::class.java.name)
        // The opened room's id is compared with the visitor's uid, so the test relies on the
        // visitor's room carrying that uid as its id. The count below shows that no second room
        // was made.
        assertEquals(visitor, opened.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")?.roomId)
        assertEquals(1, Launcher.server.state.rooms.values.count { it.owner == visitor })
    }
}
