package com.lanlatix.weparty.profile.userprofile

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.profile.R
import launcher.Launcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.standin.GiftHandlers
import server.standin.WalletHandlers

/**
 * An SVIP 7 user hides their gift wall with its eye on their own profile (user/updateUserSVipConfig, p12);
 * a visitor to their profile then sees the hidden wall's banner instead of the gifts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class GiftWallHideTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun post(path: String, json: String, token: String? = null): String {
        val request = Request.Builder().url(Launcher.server.httpUrl() + path).post(json.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("token", it) }
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    /** The profile page of [uid], scrolled to its last section, the gift wall. */
    private fun openProfile(uid: Long): Activity {
        val page = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", uid))
        val list = page.findViewById<RecyclerView>(R.id.profileRv)
        Launcher.waitFor { Launcher.screenText(page).contains("Gift received") || (list.adapter?.itemCount ?: 0) > 5 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Launcher.idle()
        return page
    }

    @Test
    fun hiddenGiftWallShowsVisitorsItsBanner() {
        val owner = Launcher.signIn("wall-owner")
        Launcher.server.state.users[owner]!!.profile["svipLevel"] = 7
        // a fan, on their own device, sends the owner three roses
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 31L, "name" to "Rose", "price" to 5, "version" to 1L))
        val token = Regex("\"token\":\"([^\"]+)\"").find(post("account/login", """{"thirdType":"google","accessToken":"wall-fan","newDeviceId":"fan-device"}"""))!!.groupValues[1]
        WalletHandlers.putBalance(Launcher.server, Launcher.server.state.tokens[token]!!.uid(), 0L, 100L)
        assertTrue(post("gift/send", """{"giftId":31,"giftCount":3,"receivers":[$owner]}""", token).contains("\"code\":200"))

        Launcher.signIn("wall-owner")
        val own = openProfile(owner)
        // the wall's cell counts the roses as "x3"
        Launcher.waitFor { Launcher.screenText(own).lines().contains("x3") }
        val eye = own.findViewById<android.widget.ImageView>(R.id.btn_visible)
        Launcher.waitFor { eye.isShown && eye.isSelected }
        val shownMark = eye.drawable.current
        eye.performClick()
        // the eye's picture tells the hidden wall from the shown one
        assertTrue(eye.drawable.current !== shownMark)
        Launcher.waitFor { (Launcher.server.state.users[owner]!!.profile["userSvipConfigInfo"] as Map<*, *>?)?.get("p12") == 1 }
        // the owner is told in plain words
        Launcher.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Your gift wall is hidden from visitors" }

        Launcher.signIn("wall-visitor")
        val visited = openProfile(owner)
        Launcher.waitFor { visited.findViewById<View>(R.id.btn_go_svip)?.isShown == true }
        // the hidden wall's banner has its picture
        assertTrue(visited.findViewById<android.widget.ImageView>(R.id.iv_hidden).let { it.isShown && it.drawable != null })
        // and its words say so
        assertTrue(Launcher.screenText(visited).lines().contains("This gift wall is hidden"))
        assertFalse(Launcher.screenText(visited).lines().contains("x3"))
    }
}
