package com.lanlatix.weparty.game.rocket

import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.game.rocket.activity.RocketKingActivity
import com.lanlatix.weparty.game.rocket.dialog.RocketPanelDialog
import com.lanlatix.weparty.game.rocket.dialog.RocketRecordDialog
import com.lanlatix.weparty.game.rocket.dialog.RocketRuleDialog
import com.lanlatix.weparty.game.rocket.fragment.RocketRoundPagerFragment
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The room rocket panel's reward record button opens the record dialog (previous round, mine), its help button the rules, its king bar the rocket king board. */
@RunWith(RobolectricTestRunner::class)
class RocketRecordRuleTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun recordAndRulesOpenFromThePanel() {
        Launcher.signIn()
        val room = enterRoom(createRoom("Rocket room"))
        Router.createRequest(room, "/game/rocket").start()
        var panel: RocketPanelDialog? = null
        Launcher.waitFor { panel = room.supportFragmentManager.findDeep(RocketPanelDialog::class.java); panel?.view != null }
        panel!!.requireView().findViewById<View>(R.id.reward_record_tv).performClick()
        var record: RocketRecordDialog? = null
        Launcher.waitFor { record = panel!!.childFragmentManager.findDeep(RocketRecordDialog::class.java); record?.view?.findViewById<TabLayout>(R.id.tab_layout)?.tabCount == 2 }
        // the rocket dialogs' close buttons show their picture with a size
        val closeShown = { v: View -> (v.findViewById<android.widget.ImageView>(R.id.close_btn)).let { it.drawable != null && it.isShown && it.width > 0 } }
        assertTrue(closeShown(record!!.requireView()))
        // the record dialog shows its background, and the selected level of the previous round its mark
        assertTrue(record!!.requireView().findViewById<android.widget.ImageView>(R.id.bg_img).drawable != null)
        fun shown(v: View, id: Int): List<android.widget.ImageView> = (if (v.id == id && v.isShown) listOf(v as android.widget.ImageView) else emptyList()) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it), id) } } ?: emptyList())
        Launcher.waitFor { shown(record!!.requireView(), R.id.iv_selected_bg).let { it.isNotEmpty() && it.all { m -> m.drawable != null } } }
        record!!.requireView().findViewById<View>(R.id.close_btn).performClick()
        Launcher.waitFor { !record!!.isAdded }
        // the help button shows its picture
        val help = panel!!.requireView().findViewById<android.widget.ImageView>(R.id.help_btn)
        assertTrue(help.isShown && help.width > 0 && help.drawable != null)
        help.performClick()
        var rule: RocketRuleDialog? = null
        Launcher.waitFor { rule = panel!!.childFragmentManager.findDeep(RocketRuleDialog::class.java); rule?.view != null }
        // the rules read words on their panel
        assertTrue(rule!!.requireView().findViewById<TextView>(R.id.tv_rule).text.startsWith("Send gifts in the room to fill the rocket"))
        assertTrue(rule!!.requireView().background != null)
        assertTrue(closeShown(rule!!.requireView()))
        rule!!.dismiss()
        // The round page's rocket king bar opens the week's rocket king board (/game/rocket_king): my room's rocket, the only one, puts me first.
        Launcher.waitFor { rule!!.isAdded.not() && panel!!.childFragmentManager.findDeep(RocketRoundPagerFragment::class.java)?.view?.findViewById<View>(R.id.iv_go_btn)?.isShown == true }
        val go = panel!!.childFragmentManager.findDeep(RocketRoundPagerFragment::class.java)!!.requireView().findViewById<android.widget.ImageView>(R.id.iv_go_btn)
        assertTrue(go.width > 0 && go.drawable != null)
        // the round's energy bar shows its background and its light with a size
        for (id in listOf(R.id.energy_bg_iv, R.id.energy_light_iv)) {
            val bar = panel!!.childFragmentManager.findDeep(RocketRoundPagerFragment::class.java)!!.requireView().findViewById<android.widget.ImageView>(id)
            assertTrue(bar.drawable != null && bar.isShown && bar.width > 0 && bar.height > 0)
        }
        go.performClick()
        var king: RocketKingActivity? = null
        Launcher.waitFor { Launcher.nextStarted()?.takeIf { it.component?.className == RocketKingActivity::class.java.name }?.let { king = Launcher.start(it) as RocketKingActivity }; king != null }
        Launcher.waitFor { king!!.findViewById<TextView>(R.id.tv_my_rank)?.text?.toString() == "1" }
        // my row's bar has its background
        assertTrue(king!!.findViewById<View>(R.id.include_bottom_bar).background != null)
        // the first place's avatar has its frame
        Launcher.waitFor { king!!.findViewById<android.widget.ImageView>(R.id.iv_top1_frame_avatar).let { it.isShown && it.drawable != null } }
        // the board's rule button shows its picture and opens the rules, closed by their close button
        val kingRule = king!!.findViewById<android.widget.ImageView>(R.id.iv_rule)
        assertTrue(kingRule.drawable != null && kingRule.isShown && kingRule.width > 0)
        kingRule.performClick()
        var kingRules: androidx.fragment.app.DialogFragment? = null
        Launcher.waitFor { kingRules = king!!.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().firstOrNull(); kingRules?.view != null }
        assertTrue(closeShown(kingRules!!.requireView()))
        kingRules!!.requireView().findViewById<View>(R.id.close_btn).performClick()
        Launcher.waitFor { !kingRules!!.isAdded }
    }
}
