package com.lanlatix.weparty.game.miccharmpk

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.game.miccharmpk.dialog.MicCharmPKResultDialog
import com.lanlatix.weparty.game.miccharmpk.viewmodel.MicCharmPKViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.gift.data.SelectableGiftItem
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers
import server.standin.WalletHandlers

/**
 * In a room, a mic charm PK is started from its setting page, for the time last picked;
 * while it runs, the gifts a user receives count as their charm; closing it ends the PK.
 */
@RunWith(RobolectricTestRunner::class)
class MicCharmPkTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun giftsCountWhileThePkRuns() {
        val me = Launcher.signIn()
        WalletHandlers.putBalance(Launcher.server, me, 0L, 5000L)
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 11L, "name" to "Rose", "price" to 100, "version" to 1L))
        val roomId = createRoom("PK room")
        val room = enterRoom(roomId)
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val pk = ViewModelProvider(owner, GameViewModelFactory())[MicCharmPKViewModel::class.java]

        // the setting page (the play centre's PK tile opens it for the owner) starts a PK of the
        // last picked time: 6h, then 12h
        val page = com.lanlatix.frame.router.Router.createInstanceByPath("/game/mic_charm_pk/setting") as BaseDialogFragment
        page.arguments = android.os.Bundle().apply { putBoolean("extra_can_start", true) }
        page.show(room.supportFragmentManager)
        Launcher.waitFor { page.view?.findViewById<View>(R.id.button)?.isShown == true }
        // the panel and its start button show the game's pictures (no layout named them)
        assertTrue(page.requireView().findViewById<android.widget.ImageView>(R.id.top_bg).drawable != null)
        assertTrue(page.requireView().findViewById<View>(R.id.button).background != null)
        for (time in listOf("6h", "12h")) {
            var tag: View = findText(page.requireView(), time)!!
            while (!tag.hasOnClickListeners()) tag = tag.parent as View
            tag.performClick()
        }
        page.requireView().findViewById<View>(R.id.button).performClick()
        Launcher.waitFor { pk.isCharmPkRunning() && page.requireView().findViewById<View>(R.id.timer_view).isShown }
        assertEquals("11", findTexts(page.requireView().findViewById(R.id.timer_view)).first())
        // its title, rules and time left read words
        val words = findTexts(page.requireView())
        assertTrue(words.toString(), words.containsAll(listOf("Mic Charm PK", "Time left")) && words.any { it.startsWith("During the PK, the gifts sent to each user on the mic") })
        // with the PK on, the page's button closes it, asking first in words ('Mic charm pk sure close')
        page.requireView().findViewById<View>(R.id.button).performClick()
        Launcher.waitFor { page.childFragmentManager.fragments.any { it is BaseDialogFragment && it.dialog?.window?.decorView?.let { d -> findTexts(d) }?.contains("Close the mic charm PK?") == true } }
        page.dismiss()
        // the room shows the running PK's entry: its icon beside the countdown
        Launcher.waitFor { room.findViewById<View>(R.id.id_chat_room_mic_charm_pk_view)?.findViewById<View>(R.id.pk_iv)?.let { it.isShown && it.width > 0 } == true }

        val gifts = GiftModule.observeGiftState(owner) as GiftViewModel
        gifts.getGifts(false, GiftPageType.NORMAL, 0)
        Launcher.waitFor { gifts.giftPageListLiveData.value?.first == GiftPageType.NORMAL }
        val rose = gifts.giftPageListLiveData.value!!.second.map { (it as SelectableGiftItem).giftInfo }.single()
        gifts.sendGift(setOf(me), rose, 3, 0, null)
        Launcher.waitFor { pk.charmPkTotals().value?.get(me) == 300L }

        val closed = pk.closeMicCharmPK()
        Launcher.waitFor { closed.value != null }
        Launcher.waitFor { !pk.isCharmPkRunning() }
        assertFalse(pk.isCharmPkRunning())
        assertEquals(300L, pk.charmPkTotals().value?.get(me))

        // the PK's setting page (the play centre's PK tile opens it for the owner) shows its history button, which opens the results
        val setting = com.lanlatix.frame.router.Router.createInstanceByPath("/game/mic_charm_pk/setting") as BaseDialogFragment
        setting.arguments = android.os.Bundle().apply { putBoolean("extra_can_start", true) }
        setting.show(room.supportFragmentManager)
        Launcher.waitFor { setting.view?.isShown == true }
        val history = setting.requireView().findViewById<android.widget.ImageView>(R.id.history_record_iv)
        assertTrue(history.isShown && history.width > 0 && history.drawable != null)
        history.performClick()
        Launcher.waitFor { setting.childFragmentManager.fragments.any { it is MicCharmPKResultDialog && it.view != null } }
        val results = setting.childFragmentManager.fragments.first { it is MicCharmPKResultDialog }.requireView()
        assertTrue(results.findViewById<android.widget.ImageView>(R.id.top_bg).drawable != null)

        // a second PK in the same visit runs too (the first one's end push arrives after its close),
        // and ends with its results when its time is up
        val firstResults = pk.charmPkResults().value
        val second = pk.startMicCharmPK(2_000L)
        Launcher.waitFor { second.value != null }
        assertTrue(second.value is Result2.Success)
        Launcher.waitFor { pk.charmPkResults().value !== firstResults }
        assertFalse(pk.isCharmPkRunning())
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun findTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { findTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
