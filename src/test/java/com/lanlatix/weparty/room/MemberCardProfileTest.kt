package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import com.lanlatix.weparty.module.rank.data.MarkItem
import com.lanlatix.weparty.module.rank.view.MarkProfileView
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.room.member.RoomUserInfoFragment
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
import server.standin.LevelHandlers
import server.standin.StoreHandlers

/**
 * A visitor taps a member sitting on a seat; the member card shows the member's level label, seller mark and rank
 * mark (a top-1 mark among the profile's tagIds), and
 * its avatar opens the member's profile page (/userProfile), which shows the member's name, level label, family badge,
 * country, the entry into the room the member is in, the intro's and the country's icons and the photo on their photo wall.
 */
@RunWith(RobolectricTestRunner::class)
class MemberCardProfileTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun seats(view: View): List<BaseDefaultSeatView> = when (view) {
        is BaseDefaultSeatView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seats(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun post(path: String, json: String, token: String? = null): String {
        val request = Request.Builder().url(Launcher.server.httpUrl() + path).post(json.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("token", it) }
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    private fun sized(view: View) = view.isShown && view.width > 0 && view.height > 0

    @Test
    fun memberCardAvatarOpensTheMembersProfile() {
        Launcher.signIn("profile-card-owner")
        val roomId = createRoom("Who is who")
        // Another user, on their own device, is in the room, on seat 1 (as taking a seat leaves it on the server),
        // at level 5, from the US, with a family of their own.
        val token = Regex("\"token\":\"([^\"]+)\"").find(post("account/login", """{"thirdType":"google","accessToken":"profile-card-member","newDeviceId":"member-device"}"""))!!.groupValues[1]
        val member = Launcher.server.state.tokens[token]!!.uid()
        assertTrue(post("room/join", """{"roomId":$roomId}""", token).contains("\"code\":200"))
        LevelHandlers.putExp(Launcher.server, member, 1500L)
        val photo = Launcher.server.httpUrl() + "photo/1.png"
        assertTrue(post("user/updateUserInfo", """{"country":"US","profile":"Owl by night","photoWall":"[\"$photo\"]"}""", token).contains("\"code\":200"))
        assertTrue(post("family/createFamily", """{"name":"Card Owls","tag":"owl"}""", token).contains("\"code\":200"))
        // a coin seller, as the operators mark one
        Launcher.server.state.users[member]!!.profile["currencySeller"] = true
        // and a weekly top-1 gifters mark, as the rank boards award one (subType 1 gifters, sort 1 the place, time 1 week)
        StoreHandlers.putStoreGood(Launcher.server, 0L, mapOf("id" to 91L, "subType" to 1, "sort" to 1, "extraConfig" to mapOf("time" to 1),
            "extraConfigInfo" to "{}", "url" to "", "dynamicResourceUrl" to "", "name" to "Top 1"))
        Launcher.server.state.users[member]!!.profile["tagIds"] = listOf(91L)
        val server = Launcher.server.state.rooms[roomId]!!
        server.seats.first { it["index"] == 1 }["micUid"] = member
        val memberName = Launcher.server.state.users[member]!!.profile["name"].toString()

        Launcher.signIn("profile-card-visitor")
        val room = enterRoom(roomId)
        var seat: BaseDefaultSeatView? = null
        Launcher.waitFor {
            seat = seats(room.window.decorView).firstOrNull { it.isShown && it.jaldeVikInfo?.micUid == member }
            seat != null
        }
        seat!!.performClick()

        var card: RoomUserInfoFragment? = null
        Launcher.waitFor { card = room.supportFragmentManager.findDeep(RoomUserInfoFragment::class.java); card?.dialog?.isShowing == true }
        val cardView = card!!.dialog!!.window!!.decorView
        Launcher.waitFor { textsOf(cardView).contains(memberName) }
        // the level label and the seller mark
        Launcher.waitFor { sized(cardView.findViewById(R.id.level_view)) && sized(cardView.findViewById(R.id.iv_currency_seller)) }
        // the rank mark
        val marks = cardView.findViewById<MarkProfileView>(R.id.mpv_mark)
        Launcher.waitFor { marks.childCount == 1 && sized(marks.getChildAt(0)) }
        assertTrue(textsOf(marks).contains(room.getString(com.lanlatix.weparty.R.string.rank_top_1)))
        // with two marks, a tap on the first opens the first one's link
        marks.setMarks(listOf(MarkItem(1, 1, 1, jumpUrl = "https://h5.example/week-top"), MarkItem(0, 1, 1, jumpUrl = "https://h5.example/day-top")))
        while (Launcher.nextStarted() != null) Unit
        marks.getChildAt(0).performClick()
        var web: android.content.Intent? = null
        Launcher.waitFor { web = Launcher.nextStarted(); web != null }
        assertEquals("https://h5.example/week-top", web!!.getStringExtra("extra_url"))
        cardView.findViewById<View>(R.id.avatar).performClick()
        var profileIntent: android.content.Intent? = null
        Launcher.waitFor {
            while (profileIntent == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == UserProfileActivity::class.java.name) profileIntent = next
            }
            profileIntent != null
        }
        val profile = Launcher.start(profileIntent!!) as UserProfileActivity
        Launcher.waitFor { Launcher.screenText(profile).contains(memberName) }
        // the header's level label and family badge (the profile's familyInfo), the country in the profile section
        // (shown with the profile's flag) and the entry into the member's room (nothing asked for it)
        Launcher.waitFor {
            listOf(R.id.level_view, R.id.family_logo_view, R.id.tv_nation, R.id.cl_in_room).all { sized(profile.findViewById(it)) }
        }
        // the intro's and the country's icons show their pictures
        for (icon in listOf(com.lanlatix.weparty.profile.R.id.iv_intro, com.lanlatix.weparty.profile.R.id.iv_location))
            assertTrue(profile.findViewById<android.widget.ImageView>(icon).let { sized(it) && it.drawable != null })
        // the photo wall's photo
        val photos = profile.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_photo)
        Launcher.waitFor { photos.childCount == 1 && photos.getChildAt(0).width > 20 && photos.getChildAt(0).height > 20 }
        assertEquals(member, profileIntent!!.getLongExtra("extra_uid", 0L))
    }

    private fun textsOf(view: View): String = when (view) {
        is android.widget.TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString("\n") { textsOf(view.getChildAt(it)) }
        else -> ""
    }
}
