/*
 * Runs three refusals in order on one seeded party, all on the same server state. The clashing
 * create goes through PartyViewModel's LiveData, which is given an empty observeForever so its
 * value can be polled. The editor is then opened from the seeded party's detail page. Next-button
 * checks come first. The test then finishes the cover page with nothing changed, and expects the
 * toast with no new page started.
 */
package com.lanlatix.weparty.party.eidt

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.common.data.Result2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.CommonTopBar
import com.lanlatix.weparty.party.data.ActivityCreateTimeRepeatError
import com.lanlatix.weparty.party.data.PartyActivityConfigInfo
import com.lanlatix.weparty.party.detail.PartyDetailActivity
import com.lanlatix.weparty.party.manager.partyActivityManager
import com.lanlatix.weparty.party.viewmodel.PartyViewModel
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Refusals: a second party of the creator's at the same time is refused as a time clash
 * (mapActivityError: 960 -> ActivityCreateTimeRepeatError); the editor's next step needs a topic
 * (updateConfirmButton); an edit that changes nothing is refused with the app's own message (959 ->
 * ActivityNothingChangeError) and the cover page stays, without opening the party again.
 */
@RunWith(RobolectricTestRunner::class)
class PartyRefusalsTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun clashingCreateAndUnchangedEditAreRefused() {
        Launcher.signIn("party-refused-host")
        val tomorrow = System.currentTimeMillis() / 1000 + 86_400
        val cover = Launcher.server.httpUrl() + "party/cover.png"
        Launcher.await { partyActivityManager.saveActivityConfig(PartyActivityConfigInfo(0, tomorrow, 2, cover, "Questions", "Tomorrow quiz", "", false)) }
        // Starts 3600 seconds after the seeded party, for the same creator, so the two overlap in
        // time.
        val clash = PartyViewModel().createPartyActivity(PartyActivityConfigInfo(0, tomorrow + 3600, 1, cover, "More", "Second quiz", "", false))
        clash.observeForever { }
        Launcher.waitFor { clash.value != null }
        // as? turns a Success into null, so the failure message shows whatever value came back.
        assertTrue("got ${clash.value}", (clash.value as? Result2.Failure)?.error is ActivityCreateTimeRepeatError)

        // single() also shows that the refused party was not stored.
        val id = (Launcher.await { partyActivityManager.getActivityStatusList(1) } as Result2.Success).data.data!!.single().activityId
        val detail = Launcher.start(Intent(Launcher.app(), PartyDetailActivity::class.java).putExtra("extra_activity_id", id))
        Launcher.waitFor { Launcher.screenText(detail).contains("Tomorrow quiz") }
        detail.findViewById<CommonTopBar>(R.id.top_bar).rightView.performClick()
        val edit = Launcher.follow() as EditPartyActivity
        val topic = edit.findViewById<EditText>(R.id.et_activity_theme)
        val next = edit.findViewById<View>(R.id.btn_next)
        // An empty topic must disable the next button straight away.
        topic.setText("")
        assertFalse(next.isEnabled)
        // Restoring the original topic enables the button again and leaves the edit identical to
        // the saved party.
        topic.setText("Tomorrow quiz")
        assertTrue(next.isEnabled)
        next.performClick()
        val covers = Launcher.follow() as SelectPartyCoverActivity
        covers.findViewById<View>(R.id.btn_finish).performClick()
        // The toast is compared with the app's own string resource.
        Launcher.waitFor { ShadowToast.getTextOfLatestToast() == covers.getString(R.string.party_nothing_changed) }
        // Nothing is queued to start, so the detail page is not opened again.
        assertNull(Launcher.peekStarted())
        assertFalse(covers.isFinishing)
    }
}
