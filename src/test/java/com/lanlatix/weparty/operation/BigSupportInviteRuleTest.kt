/*
 * Makes the user a big supporter with one package and no rewards, routes to the invite reward page
 * through the started intent and moves to the big-supporter tab. The rule button must be laid out
 * and visible before it is clicked. The rule dialog is then found among the tab's child fragments
 * and its WebView is found by a depth-first search. Robolectric's WebView shadow records the last
 * URL loaded, which must equal the rule page's address in WebUrls.
 */
package com.lanlatix.weparty.operation

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.operation.invite.BigSupportInviteFragment
import com.lanlatix.weparty.operation.invite.BigSupportInviteRuleDialog
import com.lanlatix.weparty.operation.invite.InviteRewardActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.NewGuestHandlers
import web.links.WebUrls

/**
 * /operation/bigSupportInvite/rule: the big-supporter tab's rule button opens the rule dialog,
 * which loads the rule page.
 */
@RunWith(RobolectricTestRunner::class)
class BigSupportInviteRuleTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun View.pager(): ViewPager2? = this as? ViewPager2
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).pager() } }

    /**
     * Returns the first WebView found depth-first under this view, or null when there is none.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun ruleButtonOpensTheRulePage() {
        val uid = Launcher.signIn("rule-big-supporter")
        // An empty reward list still makes the user a big supporter, so the second tab appears.
        NewGuestHandlers.putBigSupporter(Launcher.server, uid, 1, emptyList())
        val main = Launcher.start()
        Router.createRequest(main, "/operation/inviteReward").start()
        var intent: Intent? = null
        Launcher.waitFor {
            while (intent == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == InviteRewardActivity::class.java.name) intent = next
            }
            intent != null
        }
        val page = Launcher.start(intent!!) as InviteRewardActivity
        val pager = page.window.decorView.pager() ?: error("no pages shown")
        Launcher.waitFor { pager.adapter?.itemCount == 2 }
        // Index 1 is the big-supporter tab, set without smooth scrolling so no animation has to
        // finish.
        pager.setCurrentItem(1, false)
        var tab: BigSupportInviteFragment? = null
        Launcher.waitFor {
            tab = page.supportFragmentManager.fragments.firstOrNull { it is BigSupportInviteFragment && it.view?.isShown == true } as BigSupportInviteFragment?
            tab != null
        }
        val rule = tab!!.requireView().findViewById<View>(R.id.btn_rule)
        // A width above zero means the button was laid out, so the click goes to a button that is
        // on screen.
        assertEquals(true, rule.width > 0 && rule.isShown)
        rule.performClick()
        var dialog: BigSupportInviteRuleDialog? = null
        Launcher.waitFor {
            dialog = tab!!.childFragmentManager.fragments.firstOrNull { it is BigSupportInviteRuleDialog } as BigSupportInviteRuleDialog?
            dialog?.dialog?.isShowing == true
        }
        var web: WebView? = null
        // lastLoadedUrl stays null until a URL is loaded, so the wait also covers the dialog
        // loading its page.
        Launcher.waitFor { web = dialog!!.dialog!!.window!!.decorView.webView(); web != null && shadowOf(web).lastLoadedUrl != null }
        assertEquals(WebUrls.bigSupportRuleUrl, shadowOf(web).lastLoadedUrl)
    }
}
