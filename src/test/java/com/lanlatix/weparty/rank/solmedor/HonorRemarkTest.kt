package com.lanlatix.weparty.rank.solmedor

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.rank.databinding.DialogHonorRemarkBinding
import com.lanlatix.weparty.rank.databinding.DialogHonorRemarkEditBinding
import com.lanlatix.weparty.rank.databinding.FragmentHonorPalaceBinding
import com.lanlatix.weparty.rank.solmedor.fragment.HonorPalaceFragment
import com.lanlatix.weparty.rank.solmedor.fragment.HonorRemarkDialogFragment
import com.lanlatix.weparty.rank.solmedor.fragment.HonorRemarkEditDialogFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.WalletHandlers
import java.time.Duration

/**
 * The user first on the wealth board (a recharge only a test records) edits the remark on their podium place in the
 * honour palace (its edit button, then the editor's Save), zooms it (the remark card) and likes the place; the hall
 * shows the saved remark and the like when it opens again.
 */
@RunWith(RobolectricTestRunner::class)
class HonorRemarkTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun openHall(): FragmentActivity {
        Router.instance.createRequest(Launcher.app(), "/solmeDor").putInt("extra_page_type", 0).start()
        return Launcher.follow() as SolmeDorActivity
    }

    /** The pager lays its page out on the next frames: the clock moves on between looks. */
    private fun waitOn(hall: Activity, condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(hall.mainLooper).idleFor(Duration.ofMillis(50))
        condition()
    }

    private fun firstPlace(hall: FragmentActivity) = hall.supportFragmentManager.fragments
        .firstOrNull { it is HonorPalaceFragment && it.view != null }?.let { FragmentHonorPalaceBinding.bind(it.requireView()).vTop1 }

    @Test
    fun myRemarkIsSavedFromMyPodiumPlace() {
        WalletHandlers.putRecharge(Launcher.server, Launcher.signIn("honor-holder"), 500L)
        val hall = openHall()
        waitOn(hall) { firstPlace(hall)?.ivEdit?.let { it.isShown && it.width > 0 } == true }
        assertEquals("No remark yet", firstPlace(hall)!!.tvRemark.text.toString())
        firstPlace(hall)!!.ivEdit.performClick()
        fun all(f: List<Fragment>): List<Fragment> = f + f.flatMap { all(it.childFragmentManager.fragments) }
        val editor = { all(hall.supportFragmentManager.fragments).firstOrNull { it is HonorRemarkEditDialogFragment } }
        waitOn(hall) { editor()?.view?.isLaidOut == true }
        val edit = DialogHonorRemarkEditBinding.bind(editor()!!.requireView())
        edit.editText.setText("First of the hall")
        assertTrue("Save has a size", edit.ivSave.width > 0 && edit.ivSave.height > 0)
        edit.ivSave.performClick()
        waitOn(hall) { editor() == null && firstPlace(hall)!!.tvRemark.text.toString() == "First of the hall" }
        // A signature saved meanwhile (the signature editor's own call) changes the pad, not the remark.
        Launcher.await { ProfileModule.fetchDecor(DecorType.USER_CONFIG_SIGNATURE, "https://oss.test/sign.png") }
        waitOn(hall) { true }
        assertEquals("First of the hall", firstPlace(hall)!!.tvRemark.text.toString())
        val place = firstPlace(hall)!!
        assertTrue("zoom and like have a size", place.ivZoom.width > 0 && place.ivLike.width > 0)
        place.ivZoom.performClick()
        val card = { all(hall.supportFragmentManager.fragments).firstOrNull { it is HonorRemarkDialogFragment }?.view }
        waitOn(hall) { card()?.let { DialogHonorRemarkBinding.bind(it).tvRemark.text.toString() } == "First of the hall" }
        place.ivLike.performClick()
        waitOn(hall) { place.tvLikeNum.text.toString() == "1" && place.ivLike.isSelected && !place.ivLike.isEnabled }
        hall.finish()
        val again = openHall()
        waitOn(again) { firstPlace(again)?.let { it.tvRemark.text.toString() == "First of the hall" && it.tvLikeNum.text.toString() == "1" && it.ivLike.isSelected } == true }
    }
}
