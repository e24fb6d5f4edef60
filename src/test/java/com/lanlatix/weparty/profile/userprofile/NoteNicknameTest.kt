package com.lanlatix.weparty.profile.userprofile

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.commonui.widget.CommonTopBar
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.profile.datasource.NoteNameDatabase
import com.lanlatix.weparty.zalrirel.R
import com.lanlatix.weparty.zalrirel.dialog.NoteNicknameDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A user of level 33 or more gives another user a note name from the profile page's more menu:
 * once the server takes it, the app keeps it in its note-name database.
 */
@RunWith(RobolectricTestRunner::class)
class NoteNicknameTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Returns the first CommonTopBar found depth-first, checking each view before its children;
     * null if the tree holds none.
     */
    private fun topBar(view: View): CommonTopBar? = when (view) {
        is CommonTopBar -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { topBar(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun noteNameFromTheProfileMenuIsKept() {
        val star = Launcher.signIn("note-star")
        val me = Launcher.signIn("note-giver")
        // Level 40 is above the Lv.33 the menu lists for Note name.
        Launcher.server.state.users[me]!!.profile["level"] = 40
        // Signs in again after the profile change, so the app reads the raised level.
        Launcher.signIn("note-giver")

        val page = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", star)) as FragmentActivity
        Launcher.waitFor { Launcher.screenText(page).contains("note-star") }
        topBar(page.window.decorView)!!.rightView.performClick()

        var entry: View? = null
        Launcher.waitFor {
            // The menu is a fragment's view, so each fragment is searched until one holds the
            // entry's id.
            entry = page.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<View>(R.id.key_user_protect_note_nickname) }
            entry != null
        }
        // the menu's entries read plain words and their levels
        fun texts(v: View): List<String> = if (v is android.widget.TextView) listOf(v.text.toString())
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        val menu = texts(entry!!.rootView)
        assertTrue(menu.toString(), menu.containsAll(listOf("Special follow", "Lv.48", "Note name", "Lv.33", "Report", "Add to blacklist")))
        entry!!.performClick()
        var dialog: NoteNicknameDialog? = null
        // The dialog is polled until its view exists, since its fields are looked up in that view.
        Launcher.waitFor { dialog = page.supportFragmentManager.fragments.filterIsInstance<NoteNicknameDialog>().firstOrNull(); dialog?.view != null }
        dialog!!.requireView().findViewById<android.widget.EditText>(R.id.et_nick_name).setText("Starlight")
        dialog!!.requireView().findViewById<View>(R.id.tvConfirm).performClick()

        Launcher.waitFor { page.supportFragmentManager.fragments.none { it is NoteNicknameDialog } }
        val kept = Launcher.await { NoteNameDatabase.db.noteNameDao().queryNoteNames(me)!! }
        // Only the star's rows are compared, so exactly one note, Starlight, must be kept for
        // them.
        assertEquals(listOf("Starlight"), kept.filter { it.peerUid == star }.map { it.noteName })
        // a name shown with its note keeps one "note(name)" form when the note is announced again
        val name = UserNameTextView(page)
        name.setDisplayName(star, "note-star", withAlias = true)
        name.onNoteUpdated(star, "Starlight")
        // With the name note-star and the note Starlight, the text reads Starlight(note-star), not
        // a nested form.
        assertEquals("Starlight(note-star)", name.text.toString())
    }
}
