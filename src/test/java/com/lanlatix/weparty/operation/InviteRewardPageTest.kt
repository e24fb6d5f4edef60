/*
 * Drives the invite reward route end to end. A signed-in user's main screen asks the router for
 * the route, and the test drains started intents until the invite reward activity's one appears.
 * It then starts that activity itself and waits for its fragment to have a view before reading the
 * screen text.
 */
package com.lanlatix.weparty.operation

import android.content.Intent
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.operation.invite.InviteRewardActivity
import com.lanlatix.weparty.operation.invite.InviteRewardFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * /operation/inviteReward opens the invite reward page; for a user who is not a big supporter
 * it shows the invite reward tab with its page.
 */
@RunWith(RobolectricTestRunner::class)
class InviteRewardPageTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun inviteRewardRouteOpensThePageWithItsTab() {
        Launcher.signIn("invite-reward-user")
        val main = Launcher.start()
        Router.createRequest(main, "/operation/inviteReward").start()
        var intent: Intent? = null
        Launcher.waitFor {
            // Started intents are consumed in order and ones for other activities are skipped;
            // when none are left the loop breaks, so waitFor can check again later.
            while (intent == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == InviteRewardActivity::class.java.name) intent = next
            }
            intent != null
        }
        // The intent was only recorded, not run, so the test starts the activity from it; the !!
        // relies on waitFor having seen the intent.
        val page = Launcher.start(intent!!) as InviteRewardActivity

        Launcher.waitFor { page.supportFragmentManager.fragments.any { it is InviteRewardFragment && it.view != null } }
        assertTrue(Launcher.screenText(page).contains("Invite rewards"))
    }
}
