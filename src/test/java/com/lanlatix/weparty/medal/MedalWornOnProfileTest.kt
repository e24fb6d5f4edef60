package com.lanlatix.weparty.medal

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.R
import com.lanlatix.weparty.effect.EffectPreviewView
import com.lanlatix.weparty.module.medal.view.MedalProfileView
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.room.findDeep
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
import org.robolectric.annotation.Config
import server.standin.MedalHandlers

/**
 * The medal a user wears shows on their profile as another user opens it: in the header's
 * medal row (the worn ones only; a tap opens its preview) and among the user's medals below.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class MedalWornOnProfileTest {
    @After
    fun tearDown() = Launcher.stop()

    /** The names of the medal cells (a preview and a name) shown under [view]. */
    private fun cells(view: View): List<String> = when {
        // A hidden view or a leaf adds nothing. A group counts as a cell when any direct child is
        // an EffectPreviewView, and then its TextView children give the names; otherwise the
        // search goes down into every child.
        view !is ViewGroup || !view.isShown -> emptyList()
        (0 until view.childCount).any { view.getChildAt(it) is EffectPreviewView } ->
            (0 until view.childCount).mapNotNull { (view.getChildAt(it) as? TextView)?.text?.toString() }
        else -> (0 until view.childCount).flatMap { cells(view.getChildAt(it)) }
    }

    private fun post(path: String, json: String, token: String? = null): String {
        val request = Request.Builder().url(Launcher.server.httpUrl() + path).post(json.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("token", it) }
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    @Test
    fun wornMedalShowsOnTheProfile() {
        Launcher.signIn("medal-worn-visitor")
        // the owner, on their own device
        val token = Regex("\"token\":\"([^\"]+)\"").find(post("account/login", """{"thirdType":"google","accessToken":"medal-worn-owner","newDeviceId":"owner-device"}"""))!!.groupValues[1]
        // The token from the login reply is mapped back to the owner's uid through the server
        // state's token table; the visitor stays the app's signed-in user.
        val owner = Launcher.server.state.tokens[token]!!.uid()
        for ((id, name) in listOf(7L to "Night Owl", 8L to "Early Bird")) {
            MedalHandlers.putMedal(Launcher.server, owner, mapOf("medalId" to id, "name" to name, "type" to 1, "level" to 1,
                "url" to Launcher.server.httpUrl() + "medal/$id.png", "createTime" to id))
        }
        // the owner puts Night Owl on (as the medal wall's Equip does)
        assertTrue(post("config/updateUserMedal", """{"medalIds":[7]}""", token).contains("\"code\":200"))

        // Starting the page with extra_uid set to the owner opens that user's profile instead of
        // the visitor's own.
        val page = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", owner)) as FragmentActivity
        Launcher.waitFor { cells(page.window.decorView).containsAll(listOf("Night Owl", "Early Bird")) }
        // the medal section's title, above its grid
        val grid = page.findViewById<View>(R.id.rv_medal)
        // The title is looked up inside the grid's parent, so a tv_title elsewhere on the page is
        // not the one checked.
        val title = (grid.parent as View).findViewById<TextView>(R.id.tv_title)
        assertEquals(page.getString(com.lanlatix.weparty.R.string.profile_medals), title.text.toString())
        // Waiting for a title bottom above zero makes the order check run only after layout, not
        // on views still at zero.
        Launcher.waitFor { title.bottom > 0 && grid.top >= title.bottom }
        val row = page.findViewById<MedalProfileView>(R.id.medal_profile_view)
        Launcher.waitFor { row.isShown && row.childCount > 0 }
        // Exactly one child, because only Night Owl is worn: Early Bird is owned but must not
        // appear in the header row.
        assertEquals(1, row.childCount)
        row.getChildAt(0).performClick()
        var preview: MedalPreviewDialog? = null
        // The click only schedules the dialog, so the wait searches nested fragment managers with
        // findDeep until its dialog is showing.
        Launcher.waitFor { preview = page.supportFragmentManager.findDeep(MedalPreviewDialog::class.java); preview?.dialog?.isShowing == true }
        assertEquals("Night Owl", preview!!.requireView().findViewById<TextView>(R.id.tv_medal_name).text.toString())
        val close = preview!!.requireView().findViewById<android.widget.ImageView>(R.id.iv_close)
        Launcher.waitFor { close.drawable != null && close.isShown && close.width > 0 }
    }
}
