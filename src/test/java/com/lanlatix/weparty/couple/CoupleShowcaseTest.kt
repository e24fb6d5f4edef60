/*
 * Pairs two users as a couple, has one of them give the other a store good, and then checks what a
 * third user sees on the receiver's profile. On the cp tab of that profile, the Couple title's
 * rules mark must sit to the right of the title, and its row must open the couple privilege page.
 * The showcase button on the same card must open a dialog that lists the received good with its
 * price and count, and that dialog must have no sent section. All setup runs through view models
 * and module calls. Each request is made by whichever user was signed in last, so the sign-ins
 * switch back and forth between the two sides.
 */
package com.lanlatix.weparty.couple

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.manager.coupleManager
import com.lanlatix.weparty.couple.showcase.CoupleShowcaseDialog
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import web.links.WebUrls
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.standin.StoreHandlers
import server.standin.WalletHandlers

/**
 * A visitor opens a user's profile on its cp page; the couple card's showcase button
 * (/couple_showcase) lists the goods the user received from the cp (goods/getGiftGoodsInWindow). The Couple
 * title's rules mark shows and opens the couple privilege page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class CoupleShowcaseTest {
    /**
     * Runs after each test, including one that fails, so every test calls Launcher.stop once it
     * ends.
     */
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Walks the tree depth-first and collects the text of every TextView in child order; other
     * leaf views and empty groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theShowcaseListsTheGoodsTheCpGave() {
        // Signing in the visitor once and then ann again makes ann the user who sends the invite
        // below.
        val ben = Launcher.signIn("showcase-ben")
        val ann = Launcher.signIn("showcase-ann")
        Launcher.signIn("showcase-visitor")
        Launcher.signIn("showcase-ann")
        // A fresh ViewModelStore gives an unshared CoupleViewModel; ann invites ben as her couple.
        val invite = ViewModelProvider(ViewModelStore(), CoupleViewModelFactory()).get(CoupleViewModel::class.java).inviteIntimacy(ben, CoupleType.Couple)
        Launcher.waitFor { invite.value is Result2.Success }
        Launcher.signIn("showcase-ben")
        // single() fails unless ben has exactly one unconfirmed couple invitation.
        val invitation = (Launcher.await { CoupleModule.getIntimacyInfo(ben, CoupleType.Couple.type, IntimacyStatus.UnConfirm.status) } as Result2.Success).data.data!!.couples!!.single()
        Launcher.await { coupleManager.updateCoupleSetting(HangingIntimacyReq(invitation.intimacyId, CoupleHangingStatus.Accept.status, CoupleType.Couple.type), ann) }
        // ben gives ann a good from the store
        StoreHandlers.putStoreGood(Launcher.server, 0L, mapOf("id" to 82L, "goodsType" to 1L, "goldCoins" to 520L, "name" to "Rose frame"))
        // A balance of 1000 covers the good's 520 gold coins.
        WalletHandlers.putBalance(Launcher.server, ben, 0L, 1000L)
        val given = StoreViewModel().giftGood(82L, ann)
        Launcher.waitFor { given.value is Result2.Success }

        // The profile is opened by a third user, so the visitor's view of ann's card is what gets
        // checked.
        Launcher.signIn("showcase-visitor")
        val page = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", ann).putExtra("tab", "cp")) as FragmentActivity
        var showcase: View? = null
        // Searches only the rows that rv_couple currently holds; a width above zero makes sure the
        // button has been laid out before it is tapped.
        Launcher.waitFor {
            showcase = page.findViewById<RecyclerView>(R.id.rv_couple)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it).findViewById<View?>(R.id.cp_showcase) }.firstOrNull { it?.isShown == true }
            }
            showcase != null && showcase!!.width > 0
        }
        // the Couple title's rules mark shows beside it (no picture, 0x0, under the title), and the row opens the couple privilege page
        val rules = page.findViewById<RecyclerView>(R.id.rv_couple).let { list -> (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<View?>(R.id.iv_rules)?.takeIf { v -> v.isShown } } }
        // Holds only if the rules mark has a size and its left edge is at or past the right edge
        // of its sibling title.
        assertTrue(rules.width > 0 && rules.left >= (rules.parent as View).findViewById<View>(R.id.tv_title).right)
        (rules.parent as View).performClick()
        // The row's tap must start a page whose extra_url is the couple privilege URL.
        assertEquals(WebUrls.couplePrivilegeUrl, (Launcher.follow() ?: error("the rules opened nothing")).intent.getStringExtra("extra_url"))
        showcase!!.performClick()
        var dialog: CoupleShowcaseDialog? = null
        // The dialog may be attached before its list fills, so the check waits for the received
        // label, the price "520" and the count "x1".
        Launcher.waitFor {
            dialog = page.supportFragmentManager.fragments.filterIsInstance<CoupleShowcaseDialog>().firstOrNull()
            dialog?.view?.let { texts(it).containsAll(listOf(page.getString(R.string.couple_showcase_i_received), "520", "x1")) } == true
        }
        // the received section's top bar and its banner under the section's title have their pictures
        assertTrue(listOf(R.id.iv_showcase_top, R.id.iv_banner).all { dialog!!.requireView().findViewById<android.widget.ImageView>(it).drawable != null })
        // ann gave ben nothing: no sent section
        val shown = texts(dialog!!.requireView())
        // The collected texts are the failure message, so a failing check shows what the dialog
        // held.
        assertTrue(shown.toString(), page.getString(R.string.couple_showcase_i_sent) !in shown)
        assertTrue(shown.toString(), "Received" in shown)
    }
}
