/*
 * Sets up a confirmed intimate friendship between two users through the view model and couple
 * manager, then drives the relieve flow from the profile's cp list: long-pressing the friend's
 * avatar opens a confirm dialog, tapping the relieve word opens a second tip dialog, and
 * afterwards the confirmed friend list is empty for both users. The users are switched with
 * Launcher.signIn, so every server query runs as whoever signed in last.
 */
package com.lanlatix.weparty.couple

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.manager.coupleManager
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * On his own profile's cp page a user long-presses an intimate friend's avatar and relieves
 * the relation (user/dissolveIntimacy); neither side keeps it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class CoupleFriendRelieveTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Fetches the confirmed friend intimacies of the given user; the cast fails the test on any
     * non-success result, and a missing data or friends field yields an empty list.
     */
    private fun friends(uid: Long) =
        (Launcher.await { CoupleModule.getIntimacyInfo(uid, CoupleType.Friend.type, IntimacyStatus.Confirmed.status) } as Result2.Success).data.data?.friends.orEmpty()

    /**
     * Collects the text of every TextView in the tree, groups first; any other view adds nothing.
     */
    private fun texts(view: View): List<String> = if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? android.widget.TextView)?.text?.toString())

    @Test
    fun aLongPressRelievesAFriend() {
        val ben = Launcher.signIn("relieve-ben")
        // Amy signs in last, so the invitation below is sent from her session to ben.
        val amy = Launcher.signIn("relieve-amy")
        // The view model lives on a throwaway ViewModelStore, so it is used outside any activity;
        // its result arrives later, hence the wait.
        val invite = ViewModelProvider(ViewModelStore(), CoupleViewModelFactory()).get(CoupleViewModel::class.java).inviteIntimacy(ben, CoupleType.Friend)
        Launcher.waitFor { invite.value is Result2.Success }
        // Ben must be signed in to see and accept the invitation addressed to him.
        Launcher.signIn("relieve-ben")
        // single() also asserts that exactly one invitation is pending.
        val invitation = (Launcher.await { CoupleModule.getIntimacyInfo(ben, CoupleType.Friend.type, IntimacyStatus.UnConfirm.status) } as Result2.Success).data.data!!.friends!!.single()
        // Accepting with amy as the other side turns the pending invitation into a confirmed
        // friendship.
        Launcher.await { coupleManager.updateCoupleSetting(HangingIntimacyReq(invitation.intimacyId, CoupleHangingStatus.Accept.status, CoupleType.Friend.type), amy) }
        assertEquals(amy, friends(ben).single().uid)

        val page = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", ben).putExtra("tab", "cp")) as FragmentActivity
        var avatar: View? = null
        // Takes the avatar of the first row that holds a friend showcase, and waits until it has
        // been laid out with a width.
        Launcher.waitFor {
            avatar = page.findViewById<RecyclerView>(R.id.rv_couple)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }.firstNotNullOfOrNull { it.findViewById<View?>(R.id.friend_showcase)?.let { _ -> it.findViewById<View>(R.id.iv_avatar) } }
            }
            (avatar?.width ?: 0) > 0
        }
        // the friend's intimacy shows its heart, then its value
        val exp = (avatar!!.parent as View).findViewById<View>(R.id.intimacy_exp)
        val heart = exp.findViewById<View>(R.id.iv_intimacy_heart)
        val value = exp.findViewById<TextView>(R.id.tv_exp)
        // value.left >= heart.right means the value starts no earlier than where the heart ends.
        assertTrue(heart.width > 0 && heart.height > 0 && value.text.isNotEmpty() && value.width > 0 && value.left >= heart.right)
        // the cp list fills the page inside its drag frame
        val list = page.findViewById<RecyclerView>(R.id.rv_couple)
        val frame = page.findViewById<View>(R.id.fixDragLayout)
        assertTrue(frame.width > 0 && frame.height > 0 && list.width == frame.width && list.height == frame.height)
        // The long press, not a tap, is what opens the relieve confirmation.
        avatar!!.performLongClick()
        var ask: CommonDialog? = null
        Launcher.waitFor { ask = page.supportFragmentManager.findDeep(CommonDialog::class.java); ask?.dialog?.isShowing == true }
        assertTrue("Are you sure you want to end this Friend relationship?" in texts(ask!!.dialog!!.window!!.decorView))
        Launcher.tapText(ask!!.dialog!!.window!!.decorView, page.getString(com.lanlatix.weparty.R.string.common_relieve))
        // the relieved tip follows
        Launcher.waitFor { page.supportFragmentManager.findDeep(CommonDialog::class.java)?.let { it !== ask && it.dialog?.isShowing == true } == true }
        assertTrue("Your Friend relationship has ended" in texts(page.supportFragmentManager.findDeep(CommonDialog::class.java)!!.dialog!!.window!!.decorView))

        // Ben's session is still active here, so this checks his side.
        assertEquals(emptyList<Any>(), friends(ben))
        // Amy must sign in again to query her own confirmed friends.
        Launcher.signIn("relieve-amy")
        assertEquals(emptyList<Any>(), friends(amy))
    }
}
