package com.lanlatix.weparty.setting

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.setting.region.OfficialChangeRegionActivity
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * S3: the official region page (/officialChangeRegion) lists the regions on offer and shows the
 * room list's region (the user's own until one is set); the region chosen there is the current one
 * when the page opens again.
 */
@RunWith(RobolectricTestRunner::class)
class RoomListRegionTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun rows(view: View): List<QMUICommonListItemView> = when (view) {
        is QMUICommonListItemView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun roomListRegionChosenIsShownAsCurrent() {
        val uid = Launcher.signIn("room-list-region-user")
        Launcher.server.state.regions.addAll(listOf("Turkey", "Gulf"))
        Launcher.server.state.user(uid).profile["region"] = "Turkey"
        val screen = Launcher.start(Intent(Launcher.app(), OfficialChangeRegionActivity::class.java)) as FragmentActivity
        Launcher.waitFor { Launcher.screenText(screen).contains(screen.getString(R.string.setting_current_region, "Turkey")) }

        rows(screen.findViewById(R.id.region_list)).first { it.text == "Gulf" }.performClick()
        Launcher.waitFor { screen.supportFragmentManager.fragments.any { it is CommonDialog && it.view != null } }
        val dialog = screen.supportFragmentManager.fragments.first { it is CommonDialog }
        Launcher.tapText(dialog.requireView(), screen.getString(android.R.string.ok))
        Launcher.waitFor { screen.isFinishing }

        val again = Launcher.start(Intent(Launcher.app(), OfficialChangeRegionActivity::class.java))
        Launcher.waitFor { Launcher.screenText(again).contains(again.getString(R.string.setting_current_region, "Gulf")) }
    }
}
