/*
 * Makes two users a couple, books their wedding eight seconds ahead, and has the partner accept
 * it. Once that time has passed, ben opens his love house and taps the couple card to reach the
 * theme panel. Tapping the first theme starts the image picker, and the test answers it with a
 * generated PNG. The test passes when ben's confirmed couple record gets a non-empty
 * loveHouseProfileUrl and ann's record has the same URL.
 */
package com.lanlatix.weparty.couple

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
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
import com.lanlatix.weparty.imageselect.ImageSelectActivity
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.ExtractorInput
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.module.couple.data.InviteProposalScene
import com.lanlatix.weparty.module.couple.data.RoomListEmptyItem
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** After the wedding a partner taps the love house card, adds a picture of their own in the theme panel, and it becomes the couple's love house cover (user/updateLoveHouseProfile). */
@RunWith(RobolectricTestRunner::class)
class LoveHouseCoverTest {
    /**
     * Runs after each test, even a failed one, so Launcher.stop is always reached.
     */
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Each call builds a new ViewModelStore, so every request gets its own CoupleViewModel with no
     * LiveData left over from an earlier call.
     */
    private fun couple() = ViewModelProvider(ViewModelStore(), CoupleViewModelFactory()).get(CoupleViewModel::class.java)

    /**
     * Reads the signed-in user's confirmed couple record for uid; single() fails unless exactly
     * one such couple exists.
     */
    private fun cp(uid: Long) =
        (Launcher.await { CoupleModule.getIntimacyInfo(uid, CoupleType.Couple.type, IntimacyStatus.Confirmed.status) } as Result2.Success).data.data!!.couples!!.single()

    @Test
    fun aPickedPictureBecomesTheLoveHouseCover() {
        val ben = Launcher.signIn("cover-ben")
        val ann = Launcher.signIn("cover-ann")
        val invite = couple().inviteIntimacy(ben, CoupleType.Couple)
        Launcher.waitFor { invite.value is Result2.Success }
        Launcher.signIn("cover-ben")
        val invitation = (Launcher.await { CoupleModule.getIntimacyInfo(ben, CoupleType.Couple.type, IntimacyStatus.UnConfirm.status) } as Result2.Success).data.data!!.couples!!.single()
        Launcher.await { coupleManager.updateCoupleSetting(HangingIntimacyReq(invitation.intimacyId, CoupleHangingStatus.Accept.status, CoupleType.Couple.type), ann) }
        // a wedding a few seconds ahead, accepted, then held: the house is past its wedding
        Launcher.signIn("cover-ann")
        // Eight seconds ahead lets the proposal be booked for a future time that has already
        // passed before the house opens.
        val wedding = System.currentTimeMillis() + 8_000L
        val proposal = couple().inviteProposal(ExtractorInput(7, ben, wedding, false, InviteProposalScene.NORMAL.scene))
        Launcher.waitFor { proposal.value is Result2.Success }
        Launcher.signIn("cover-ben")
        // ben accepts the proposal that ann sent.
        val reply = couple().replyProposal(RoomListEmptyItem(true, ann))
        // Waits both for the reply and for the clock to pass the wedding time, so the house opens
        // in its after-wedding state.
        Launcher.waitFor { reply.value is Result2.Success && System.currentTimeMillis() > wedding }

        val house = Launcher.start(Intent(Launcher.app(), LoveHouseActivity::class.java).putExtra("extra_cp_uid", ben)) as FragmentActivity
        var panel: LoveHouseThemePanelFragment? = null
        // The card is tapped only while no panel is found, so the panel is not opened again while
        // it is still attaching.
        Launcher.waitFor {
            panel = house.supportFragmentManager.findFragmentByTag(LoveHouseThemePanelFragment.TAG) as LoveHouseThemePanelFragment?
            if (panel == null) house.findViewById<android.view.View>(R.id.couple_card_layout).performClick()
            panel?.view != null
        }
        val themes = panel!!.requireView().findViewById<RecyclerView>(R.id.rv_themes)
        // The first theme row must have a height before it can take a click.
        Launcher.waitFor { (themes.getChildAt(0)?.height ?: 0) > 0 }
        themes.getChildAt(0).performClick()
        // The theme tap must have started ImageSelectActivity for a result.
        val pick = shadowOf(house).nextStartedActivityForResult
        assertEquals(ImageSelectActivity::class.java.name, pick.intent.component?.className)
        val picked = File(house.cacheDir, "picked_house.png")
        // A 300 by 400 magenta bitmap is written as a PNG into the cache dir to act as the picked
        // file.
        picked.outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Returns both the file path and its file URI, under the extras that the picker's result
        // carries.
        shadowOf(house).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("select_image_path", picked.path).putExtra("select_image_uri", Uri.fromFile(picked).toString()))

        // Polls ben's record until the picture's upload has set a cover URL.
        Launcher.waitFor { cp(ben).loveHouseProfileUrl.isNotEmpty() }
        Launcher.signIn("cover-ann")
        // The cover belongs to the couple, so ann's record must carry the same URL.
        assertEquals(cp(ann).loveHouseProfileUrl, cp(ben).loveHouseProfileUrl)
    }
}
