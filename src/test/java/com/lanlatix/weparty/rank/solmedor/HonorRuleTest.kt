/*
 * A signed-in visitor opens the hall and taps the help button, which must be shown and have a
 * width. The wait ends once the rules dialog, looked for in the activity's fragment manager, is
 * showing. Its window must then contain the rule content string and its view must have a height.
 */
package com.lanlatix.weparty.rank.solmedor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.solmedor.fragment.HonorRuleDialogFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** /solmeDor/honorRuleDialog: the honour hall's help button opens the honour rules. */
@RunWith(RobolectricTestRunner::class)
class HonorRuleTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun texts(view: View): List<String> = if (view is TextView) listOf(view.text.toString())
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun helpButtonOpensTheRules() {
        // Signing in first makes sure the hall has a current user.
        Launcher.signIn("honor-rule-visitor")
        Router.instance.createRequest(Launcher.app(), "/solmeDor").putInt("extra_page_type", 0).start()
        val hall = Launcher.follow() as SolmeDorActivity
        val help = hall.findViewById<View>(R.id.iv_help)
        assertTrue(help.isShown && help.width > 0)
        help.performClick()
        var rules: HonorRuleDialogFragment? = null
        Launcher.waitFor {
            // The var is filled inside the wait so the dialog it finds can be used after the loop.
            rules = hall.supportFragmentManager.fragments.firstOrNull { it is HonorRuleDialogFragment } as HonorRuleDialogFragment?
            rules?.dialog?.isShowing == true
        }
        val window = rules!!.dialog!!.window!!.decorView
        // The text is read from the dialog window's decor view, and it must match the rule content
        // resource exactly.
        assertTrue(texts(window).contains(hall.getString(R.string.wealth_honor_rule_content)))
        assertTrue(rules!!.requireView().height > 0)
    }
}
