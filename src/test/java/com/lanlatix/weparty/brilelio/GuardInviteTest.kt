package com.lanlatix.weparty.brilelio

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.webview.WebViewFragment
import launcher.Launcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.BrileLioHandlers
import server.standin.CoupleHandlers

/**
 * A room owner invites the signed-in user to guard the room's treasure box. The invite
 * (URI_ROOM_BOX_INVITE) reaches the treasure manager, which opens the invite dialog
 * (/brileLioInvite, as the invitee) over the home screen with the box it loads by the room, which
 * lists the box's rewards, the guard's among them;
 * accepting it makes the user the box's guard. Once guarded, the box is the user's guard record:
 * the treasure dialog's "my treasure" tab (/brileLio) lists it with the owner as the partner.
 */
@RunWith(RobolectricTestRunner::class)
class GuardInviteTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun acceptingAnInviteGuardsTheBox() {
        // boxes are guarded at once here (an hour by default)
        BrileLioHandlers.setGuardSeconds(Launcher.server, 0)
        // the operator's box rewards: two roses for the owner, 100 coins for the guard
        BrileLioHandlers.putBoxReward(Launcher.server, 1, listOf(CoupleHandlers.reward(13, 11, "{\"en\":\"Rose\"}", "", 0, 2)),
            listOf(CoupleHandlers.reward(0, 0, "{\"en\":\"Coins\"}", "", 0, 100)))
        val me = Launcher.signIn("guard-invitee")
        val owner = Launcher.signIn("guard-owner")
        val ownerToken = Launcher.server.state.tokens.values.first { it.uid() == owner }.token()
        createRoom("Treasure room")
        Launcher.signIn("guard-invitee")
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { main.supportFragmentManager.findFragmentByTag("MainStartUpFragment") != null }
        Launcher.waitFor { Launcher.server.state.sockets[me]?.isNotEmpty() == true }

        // The owner invites me from their own device.
        val boxId = ownerCall(ownerToken, "activity/room_box/getTodayRoomBoxInfo?showRewards=true", null)["id"].asLong
        ownerCall(ownerToken, "activity/room_box/inviteFriend", """{"boxId":$boxId,"inviteUid":$me}""")

        var dialog: BrileLioInviteDialog? = null
        Launcher.waitFor {
            dialog = main.supportFragmentManager.findFragmentByTag("brileLioInvite") as BrileLioInviteDialog?
            dialog?.brileLio?.id == boxId
        }
        // the invite shows what guarding the box gives, the guard's coins among its rewards
        Launcher.waitFor { texts(dialog!!.requireView().findViewById(com.lanlatix.weparty.R.id.rv_rewards)).containsAll(listOf("Rose", "Coins")) }
        // its title and guard time read words ('Guard treasure be invited by someone guard-owne…')
        Launcher.waitFor { dialog!!.view?.findViewById<TextView>(com.lanlatix.weparty.R.id.tv_title)?.text?.endsWith(" invites you to guard the treasure") == true }
        assertTrue(dialog!!.requireView().findViewById<TextView>(com.lanlatix.weparty.R.id.tv_guard_time).text.startsWith("Guard time: "))
        assertEquals("Accept to guard the treasure together and share its rewards", dialog!!.requireView().findViewById<TextView>(com.lanlatix.weparty.R.id.tv_tips).text.toString())
        dialog!!.requireView().findViewById<View>(com.lanlatix.weparty.R.id.tv_invite_accept).performClick()

        Launcher.waitFor { main.supportFragmentManager.findFragmentByTag("brileLioInvite") == null }
        val box = ownerCall(ownerToken, "activity/room_box/getTodayRoomBoxInfo?showRewards=true", null)
        assertEquals(me, box["partnerUid"].asLong)
        assertEquals(2, box["status"].asInt)

        Router.createRequest(main, "/brileLio").start()
        var treasure: BrileLioDialog? = null
        Launcher.waitFor {
            treasure = main.supportFragmentManager.findDeep(BrileLioDialog::class.java)
            treasure?.view?.findViewById<View>(com.lanlatix.weparty.R.id.tab_my_treasure) != null
        }
        treasure!!.requireView().findViewById<View>(com.lanlatix.weparty.R.id.tab_my_treasure).performClick()
        val ownerName = Launcher.server.state.user(owner).profile["name"].toString()
        val partner = main.getString(com.lanlatix.weparty.R.string.guard_treasure_record_guard_success_partner)
        // the record's treasure tag names the box's level (the game's config names level 1)
        Launcher.waitFor { treasure!!.view?.let { texts(it).containsAll(listOf(ownerName, partner, BrileLioHandlers.LEVEL_NAME)) } == true }
        assertTrue(texts(treasure!!.requireView()).containsAll(listOf("Guard partner", "Guard succeeded")))
        // the record's card lays out in the list
        val records = treasure!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.lanlatix.weparty.R.id.rv_treasures)
        Launcher.waitFor { records.getChildAt(0)?.findViewById<View>(com.lanlatix.weparty.R.id.tv_name)?.let { it.width > 0 && it.height > 0 } == true }
        // the tab back to today's box has its word
        assertEquals(main.getString(com.lanlatix.weparty.R.string.room_guard_treasure),
            treasure!!.requireView().findViewById<TextView>(com.lanlatix.weparty.R.id.tab_today_treasure).text.toString())
        // today's box's intro opens the game's web intro
        treasure!!.requireView().findViewById<View>(com.lanlatix.weparty.R.id.tab_today_treasure).performClick()
        Launcher.waitFor { treasure!!.view?.findViewById<View>(com.lanlatix.weparty.R.id.iv_intro)?.isShown == true }
        treasure!!.requireView().findViewById<View>(com.lanlatix.weparty.R.id.iv_intro).performClick()
        Launcher.waitFor { main.supportFragmentManager.findDeep(TreasureIntroFragment::class.java)?.childFragmentManager?.findFragmentById(com.lanlatix.weparty.R.id.fl_web_channel) is WebViewFragment }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A call of the owner's device; the answer's data. */
    private fun ownerCall(token: String, path: String, body: String?): JsonObject {
        val request = Request.Builder().url(Launcher.server.httpUrl() + path).header("token", token)
        if (body != null) request.post(body.toRequestBody("application/json".toMediaType()))
        val answer = OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
        val json = JsonParser.parseString(answer).asJsonObject
        assertEquals(answer, 200, json["code"].asInt)
        return if (json["data"].isJsonObject) json["data"].asJsonObject else JsonObject()
    }
}
