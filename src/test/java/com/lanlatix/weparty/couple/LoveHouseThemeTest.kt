package com.lanlatix.weparty.couple

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import com.lanlatix.weparty.couple.activity.LoveHouseActivity
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.fragment.LoveHouseThemePanelFragment
import com.lanlatix.weparty.couple.manager.coupleManager
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.ExtractorInput
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.module.couple.data.InviteProposalScene
import com.lanlatix.weparty.module.couple.data.RoomListEmptyItem
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * After the wedding a partner taps the love house card and picks a level theme in the theme
 * panel (user/getCpRoomThemes, user/updateCpRoomTheme): a theme above the couple's level stays
 * locked, the unlocked one is put in use, becomes the love house cover, and the panel shows it in
 * use when the love house is opened again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class LoveHouseThemeTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun couple() = ViewModelProvider(ViewModelStore(), CoupleViewModelFactory()).get(CoupleViewModel::class.java)

    private fun cp(uid: Long) =
        (Launcher.await { CoupleModule.getIntimacyInfo(uid, CoupleType.Couple.type, IntimacyStatus.Confirmed.status) } as Result2.Success).data.data!!.couples!!.single()

    /** Opens the theme panel from the love house card and waits for its tiles: the add tile and the three level themes. */
    private fun openPanel(house: FragmentActivity): RecyclerView {
        var panel: LoveHouseThemePanelFragment? = null
        Launcher.waitFor {
            panel = house.supportFragmentManager.findFragmentByTag(LoveHouseThemePanelFragment.TAG) as LoveHouseThemePanelFragment?
            if (panel == null) house.findViewById<View>(R.id.couple_card_layout).performClick()
            panel?.view != null
        }
        val themes = panel!!.requireView().findViewById<RecyclerView>(R.id.rv_themes)
        Launcher.waitFor { themes.childCount == 4 && (0 until 4).all { themes.getChildAt(it).height > 0 } }
        return themes
    }

    private fun status(tile: View?) = tile?.findViewById<TextView>(R.id.tv_use_status)?.text?.toString()

    @Test
    fun aPickedThemeIsSavedAndShownInUse() {
        val ben = Launcher.signIn("theme-ben")
        val ann = Launcher.signIn("theme-ann")
        val invite = couple().inviteIntimacy(ben, CoupleType.Couple)
        Launcher.waitFor { invite.value is Result2.Success }
        Launcher.signIn("theme-ben")
        val invitation = (Launcher.await { CoupleModule.getIntimacyInfo(ben, CoupleType.Couple.type, IntimacyStatus.UnConfirm.status) } as Result2.Success).data.data!!.couples!!.single()
        Launcher.await { coupleManager.updateCoupleSetting(HangingIntimacyReq(invitation.intimacyId, CoupleHangingStatus.Accept.status, CoupleType.Couple.type), ann) }
        // a wedding a few seconds ahead, accepted, then held: the house is past its wedding
        Launcher.signIn("theme-ann")
        val wedding = System.currentTimeMillis() + 8_000L
        val proposal = couple().inviteProposal(ExtractorInput(7, ben, wedding, false, InviteProposalScene.NORMAL.scene))
        Launcher.waitFor { proposal.value is Result2.Success }
        Launcher.signIn("theme-ben")
        val reply = couple().replyProposal(RoomListEmptyItem(true, ann))
        Launcher.waitFor { reply.value is Result2.Success && System.currentTimeMillis() > wedding }

        val house = Launcher.start(Intent(Launcher.app(), LoveHouseActivity::class.java).putExtra("extra_cp_uid", ben)) as FragmentActivity
        var themes = openPanel(house)
        val use = house.getString(R.string.room_theme_use)
        val using = house.getString(R.string.room_theme_using)
        assertEquals(listOf("LV.1", "LV.3", "LV.5"), (1..3).map { themes.getChildAt(it).findViewById<TextView>(R.id.tv_level).text.toString() })
        assertEquals(listOf(use, use, use), (1..3).map { status(themes.getChildAt(it)) })

        // a theme above the couple's level shows its lock and only names the level it needs
        val locked = themes.getChildAt(3)
        val lock = locked.findViewById<ImageView>(R.id.iv_lock)
        assertTrue(lock.visibility == View.VISIBLE && lock.width > 0)
        assertNotNull(lock.drawable)
        locked.performClick()
        Launcher.waitFor { ShadowToast.getTextOfLatestToast() == "Unlocks at CP level 5" }

        themes.getChildAt(1).performClick()
        Launcher.waitFor { status(themes.getChildAt(1)) == using }
        assertEquals(use, status(themes.getChildAt(3)))
        val cover = cp(ben).loveHouseProfileUrl
        assertTrue(cover, cover.endsWith("/1.png"))
        Launcher.signIn("theme-ann")
        assertEquals(cover, cp(ann).loveHouseProfileUrl)

        // the love house opened again reads the theme in use back
        Launcher.signIn("theme-ben")
        house.finish()
        val again = Launcher.start(Intent(Launcher.app(), LoveHouseActivity::class.java).putExtra("extra_cp_uid", ben)) as FragmentActivity
        themes = openPanel(again)
        assertEquals(listOf(using, use, use), (1..3).map { status(themes.getChildAt(it)) })
    }
}
