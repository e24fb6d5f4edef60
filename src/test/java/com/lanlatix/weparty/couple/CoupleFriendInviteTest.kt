package com.lanlatix.weparty.couple

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.search.SearchActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * On his own profile's cp page a user taps an empty intimate friend slot, picks a user on the
 * search page, and invites them from the preview (user/inviteIntimacyV2, type friend); the invitation
 * waits for the picked user. The slot shows its add picture and word.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class CoupleFriendInviteTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anEmptySlotInvitesAFriend() {
        val amy = Launcher.signIn("friend-amy")
        val ben = Launcher.signIn("friend-ben")
        val page = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", ben).putExtra("tab", "cp")) as FragmentActivity
        var slot: View? = null
        Launcher.waitFor {
            slot = page.findViewById<RecyclerView>(R.id.rv_couple)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View?>(R.id.tv_add)?.isShown == true }
            }
            (slot?.width ?: 0) > 0
        }
        // the slot shows its add picture and word
        assertTrue(slot!!.findViewById<View>(R.id.iv_add_to).width > 0 && texts(slot!!).contains(page.getString(R.string.couple_add)))
        slot!!.performClick()
        val search = shadowOf(page).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, search.intent.component?.className)
        shadowOf(page).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("result_extra_uid_array", longArrayOf(amy)))

        var preview: CommonDialog? = null
        Launcher.waitFor { preview = page.supportFragmentManager.findDeep(CommonDialog::class.java); preview?.dialog?.isShowing == true }
        // the preview names the picked user
        assertTrue(texts(preview!!.dialog!!.window!!.decorView).contains(Launcher.server.state.user(amy).profile["name"]))
        // and asks in words ('Form Friend', 'Invite message Friend'), and the invitation is confirmed ('Invited sent')
        assertTrue(texts(preview!!.dialog!!.window!!.decorView).containsAll(listOf("Friend invitation", "Invite this user to be your Friend?")))
        Launcher.tapText(preview!!.dialog!!.window!!.decorView, page.getString(com.lanlatix.weparty.R.string.common_invite))
        Launcher.waitFor {
            page.supportFragmentManager.findDeep(CommonDialog::class.java)?.let { it !== preview && it.dialog?.isShowing == true } == true
        }
        assertTrue(texts(page.supportFragmentManager.findDeep(CommonDialog::class.java)!!.dialog!!.window!!.decorView).contains("Invitation sent"))

        Launcher.signIn("friend-amy")
        val waiting = (Launcher.await { CoupleModule.getIntimacyInfo(amy, CoupleType.Friend.type, IntimacyStatus.UnConfirm.status) } as Result2.Success).data.data!!.friends!!.single()
        assertEquals(ben, waiting.uid)
    }
}
