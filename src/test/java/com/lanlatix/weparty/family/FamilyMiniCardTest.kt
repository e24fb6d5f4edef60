/*
 * Creates a free-join family as an owner, then as a visitor starts the app, taps a FamilyTagView
 * for that family and finds the mini card by its 'family_mini' tag. It waits for the join button
 * to read the common join string, which shows that the card has loaded the family. It then taps
 * the button and checks the button's joined and disabled state, the toast and the visitor's family
 * id.
 */
package com.lanlatix.weparty.family

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.data.Result2
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.home.fragment.FamilyMiniFragment
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.family.view.FamilyTagView
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A family's badge opens the family's mini card, which loads it from the server; a visitor joins from the card. */
@RunWith(RobolectricTestRunner::class)
class FamilyMiniCardTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun familyBadgeOpensTheMiniCardAndAVisitorJoinsFromIt() {
        Launcher.signIn("family-owner")
        val family = (Launcher.await {
            familyManager.createFamily("", "Night Owls", "chat", "hello", FamilyJoinMode.FREE_JOIN, 0)
        } as Result2.Success).data

        Launcher.signIn("family-visitor")
        Launcher.start()
        val activity = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        // The badge is never attached to a window; a click on it is enough to open the card in
        // this activity.
        FamilyTagView(activity).apply { setTagInfo(family.id, 1, "chat") }.performClick()
        Launcher.idle()
        val card = activity.supportFragmentManager.findFragmentByTag("family_mini") as FamilyMiniFragment
        val join = card.requireView().findViewById<TextView>(R.id.join_btn)
        Launcher.waitFor { join.text == ResourceUtil.getString(com.lanlatix.weparty.R.string.common_join) }

        join.performClick()
        // The button turning disabled marks the end of the join, so the text, toast and id checks
        // after it see the result.
        Launcher.waitFor { !join.isEnabled }
        assertEquals(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_joined), join.text)
        assertEquals("You joined the family", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(family.id, FamilyModule.getFamilyId())
    }
}
