/*
 * Checks the inviting side of a seat invite. The owner finds a shown, unlocked, empty seat that is
 * not the owner's, opens its operate sheet, taps Invite, waits for the invite sheet's member list
 * and taps the first row. The member is set up over plain HTTP against the test server and given a
 * WebSocket object registered in the server's socket table. Every text frame the server sends to
 * that uid therefore lands in frames, where the MIC_INVITE is looked for.
 */
package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.R
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.jaldevik.invite.SeatInviteFragment
import com.lanlatix.weparty.room.jaldevik.operate.OwnerEmptySeatOperateFragment
import com.lanlatix.weparty.room.sdk.data.MicIndex
import launcher.Launcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okio.ByteString
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.LevelHandlers
import server.standin.State
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The owner taps an empty seat, picks Invite and a member from the invite sheet; the member is sent
 * the seat invite (MIC_INVITE, which SeatInviteAcceptTest answers). The member's row shows their level label.
 */
@RunWith(RobolectricTestRunner::class)
class SeatInviteSendTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Collects every BaseDefaultSeatView under view in depth-first order, matching seats by type
     * rather than by id.
     */
    private fun seats(view: View): List<BaseDefaultSeatView> = when (view) {
        is BaseDefaultSeatView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seats(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Posts a JSON body to the test server's HTTP URL and returns the response body as a string; a
     * non-null token is sent as the token header, use closes the response, and a null body throws.
     */
    private fun post(path: String, json: String, token: String? = null): String {
        val request = Request.Builder().url(Launcher.server.httpUrl() + path).post(json.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("token", it) }
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    @Test
    fun ownerInvitesAMemberToAnEmptySeat() {
        Launcher.signIn("seat-send-owner")
        val roomId = createRoom("Invite seats")
        // The member, on their own device (so this device holds no earlier profile of theirs), at level 5.
        val token = Regex("\"token\":\"([^\"]+)\"").find(post("account/login", """{"thirdType":"google","accessToken":"seat-send-member","newDeviceId":"member-device"}"""))!!.groupValues[1]
        // The token parsed from the login reply is looked up in the server's token table to get
        // the member's uid.
        val member = Launcher.server.state.tokens[token]!!.uid()
        // The member joins the room through the server directly, so they become a member without a
        // room screen on this device.
        post("room/join", """{"roomId":$roomId}""", token)
        // Gives the member 1500 experience on the server, which the invite row's level label later
        // renders.
        LevelHandlers.putExp(Launcher.server, member, 1500L)
        // The member's socket: the frames the server sends it.
        val frames = CopyOnWriteArrayList<String>()
        // Records text frames only: send(text) appends to frames and reports success, binary sends
        // report failure, and close and cancel do nothing.
        val socket = object : WebSocket {
            override fun request() = Request.Builder().url("http://127.0.0.1/").build()
            override fun queueSize() = 0L
            override fun send(text: String) = frames.add(text)
            override fun send(bytes: ByteString) = false
            override fun close(code: Int, reason: String?) = true
            override fun cancel() = Unit
        }
        // Registering the socket under the member's uid routes the server's pushes for that uid
        // into frames; computeIfAbsent creates the uid's list on first use.
        Launcher.server.state.sockets.computeIfAbsent(member) { CopyOnWriteArrayList() }.add(State.OpenSocket(member, "member-socket", socket))
        // Signing the owner in again after the member's HTTP login makes the owner the current
        // user for enterRoom.
        Launcher.signIn("seat-send-owner")
        val room = enterRoom(roomId)

        var empty: BaseDefaultSeatView? = null
        Launcher.waitFor {
            empty = seats(room.window.decorView).firstOrNull { seat ->
                val info = seat.jaldeVikInfo
                // A seat qualifies only when it is visible, not at the owner's index, has seat
                // info, is empty and is unlocked; info stays null until seats arrive, so the poll
                // keeps retrying.
                seat.isShown && seat.index != MicIndex.OWNER && info != null && info.isSeatEmpty && !info.isLock
            }
            empty != null
        }
        empty!!.performClick()
        var sheet: OwnerEmptySeatOperateFragment? = null
        // The sheet counts only once its dialog is showing; it is stored in sheet for the taps
        // that follow.
        Launcher.waitFor { sheet = room.supportFragmentManager.findDeep(OwnerEmptySeatOperateFragment::class.java); sheet?.dialog?.isShowing == true }
        // The row (item_operate's root) takes the tap, not its text.
        val inviteRow = findText(sheet!!.dialog!!.window!!.decorView, room.getString(R.string.common_invite))!!.parent as View
        inviteRow.performClick()
        var rows: RecyclerView? = null
        Launcher.waitFor {
            // The invite sheet is opened as a child of the operate sheet, so it is searched in
            // sheet's childFragmentManager; rows counts only once its RecyclerView has laid out at
            // least one child.
            val invite = sheet!!.childFragmentManager.findDeep(SeatInviteFragment::class.java)
            rows = invite?.dialog?.window?.decorView?.let { findList(it) }
            (rows?.childCount ?: 0) > 0
        }
        // the row's level label (item_member_simple_info's level_view laid out 0x0 at wrap_content)
        Launcher.waitFor { rows!!.getChildAt(0).findViewById<View>(R.id.level_view).let { it.isShown && it.width > 0 && it.height > 0 } }
        rows!!.getChildAt(0).performClick()
        // Success is seen only in the member's recorded frames: one must name MIC_INVITE and carry
        // invitedUid equal to the member's uid as an unquoted number.
        Launcher.waitFor { frames.any { it.contains("\"MIC_INVITE\"") && it.contains("\"invitedUid\":$member") } }
    }

    /**
     * Returns the first TextView, depth-first, whose text equals text exactly, or null.
     */
    private fun findText(view: View, text: String): View? = if (view is android.widget.TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), text) } }

    /**
     * Returns view itself if it is a RecyclerView, otherwise the first one found depth-first, or
     * null.
     */
    private fun findList(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }
}
