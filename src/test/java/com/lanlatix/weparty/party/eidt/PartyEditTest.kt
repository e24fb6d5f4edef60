package com.lanlatix.weparty.party.eidt

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.common.data.Result2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.CommonTopBar
import com.lanlatix.weparty.party.data.PartyActivityConfigInfo
import com.lanlatix.weparty.party.detail.PartyDetailActivity
import com.lanlatix.weparty.party.manager.partyActivityManager
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The creator edits a party from its detail page (edit page, then cover page) and the new topic is saved. */
@RunWith(RobolectricTestRunner::class)
class PartyEditTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun creatorEditsThePartyTopic() {
        Launcher.signIn("party-editor")
        val tomorrow = System.currentTimeMillis() / 1000 + 86_400
        val cover = Launcher.server.httpUrl() + "party/cover.png"
        Launcher.await { partyActivityManager.saveActivityConfig(PartyActivityConfigInfo(0, tomorrow, 2, cover, "Questions", "Tomorrow quiz", "", false)) }
        val listed = Launcher.await { partyActivityManager.getActivityStatusList(1) }
        val id = (listed as Result2.Success).data.data!!.first().activityId

        val detail = Launcher.start(Intent(Launcher.app(), PartyDetailActivity::class.java).putExtra("extra_activity_id", id))
        Launcher.waitFor { Launcher.screenText(detail).contains("Tomorrow quiz") }
        // the subscribers' section and the share line read plain words
        assertTrue(Launcher.screenText(detail).lines().containsAll(listOf("Subscribers", "Share the party with your friends")))
        detail.findViewById<CommonTopBar>(R.id.top_bar).rightView.performClick()
        val edit = Launcher.follow()
        assertTrue("$edit", edit is EditPartyActivity)
        edit!!.findViewById<EditText>(R.id.et_activity_theme).setText("Weekend quiz")
        // the page is titled for an edit and counts the letters of the topic and the description
        Launcher.waitFor { Launcher.screenText(edit).lines().containsAll(listOf("Edit party", "12/80", "9/100")) }
        edit.findViewById<View>(R.id.btn_next).performClick()
        val covers = Launcher.follow()
        assertTrue("$covers", covers is SelectPartyCoverActivity)
        covers!!.findViewById<View>(R.id.btn_finish).performClick()

        // The save answers on a worker thread; on success the app opens the party's detail again.
        Launcher.waitFor { Launcher.peekStarted() != null }
        val reopened = Launcher.follow()!!
        Launcher.waitFor { Launcher.screenText(reopened).contains("Weekend quiz") }
        val saved = Launcher.await { partyActivityManager.getActivityRecord(id) }
        assertEquals("Weekend quiz", (saved as Result2.Success).data.data!!.statusInfo.configInfo.topic)
    }
}
