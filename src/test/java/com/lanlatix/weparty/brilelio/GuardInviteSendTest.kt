package com.lanlatix.weparty.brilelio

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.manager.coupleManager
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.room.brilelio.BrileLioInviteMemberDialog
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.findDeep
import java.util.concurrent.CopyOnWriteArrayList
import launcher.Launcher
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.standin.State

/**
 * A room owner opens the guard treasure (/brileLio) and taps its invite button, which lists the
 * owner's cp and intimate friends (/brileLioInviteMember, user/getIntimacyInfo); the online cp's
 * Invite opens the invite to confirm (/brileLioInvite, as the inviter, with its don't-remind box),
 * whose confirm sends it (activity/room_box/inviteFriend): the cp is pushed the invite
 * (URI_ROOM_BOX_INVITE).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class GuardInviteSendTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theOwnerInvitesTheirCpToGuardTheBox() {
        // the owner and the cp: the cp invites, the owner accepts
        val owner = Launcher.signIn("guard-send-owner")
        val cp = Launcher.signIn("guard-send-cp")
        val invite = ViewModelProvider(ViewModelStore(), CoupleViewModelFactory()).get(CoupleViewModel::class.java)
            .inviteIntimacy(owner, CoupleType.Couple)
        Launcher.waitFor { invite.value is Result2.Success }
        Launcher.signIn("guard-send-owner")
        val invitation = (Launcher.await { CoupleModule.getIntimacyInfo(owner, CoupleType.Couple.type, IntimacyStatus.UnConfirm.status) } as Result2.Success)
            .data.data!!.couples!!.single()
        Launcher.await { coupleManager.updateCoupleSetting(HangingIntimacyReq(invitation.intimacyId, CoupleHangingStatus.Accept.status, CoupleType.Couple.type), cp) }
        createRoom("Treasure room")
        // the cp is online: the frames the server sends them
        val frames = CopyOnWriteArrayList<String>()
        val socket = object : WebSocket {
            override fun request() = Request.Builder().url("http://127.0.0.1/").build()
            override fun queueSize() = 0L
            override fun send(text: String) = frames.add(text)
            override fun send(bytes: ByteString) = false
            override fun close(code: Int, reason: String?) = true
            override fun cancel() = Unit
        }
        Launcher.server.state.sockets.computeIfAbsent(cp) { CopyOnWriteArrayList() }.add(State.OpenSocket(cp, "cp-socket", socket))

        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { main.supportFragmentManager.findFragmentByTag("MainStartUpFragment") != null }
        Router.createRequest(main, "/brileLio").start()
        var treasure: BrileLioDialog? = null
        Launcher.waitFor {
            treasure = main.supportFragmentManager.findDeep(BrileLioDialog::class.java)
            // shown before the box loads, the button invites once the box has set its tap
            treasure?.view?.findViewById<View>(R.id.btn_invite)?.let { it.isShown && it.hasOnClickListeners() } == true
        }
        // its invite button and tips read words ('Guard treasure invite cp friend')
        assertEquals("Invite a cp or friend", treasure!!.requireView().findViewById<TextView>(R.id.btn_invite).text.toString())
        assertTrue(texts(treasure!!.requireView()).contains("Invite a cp or friend to guard the treasure and win its rewards"))
        treasure!!.requireView().findViewById<View>(R.id.btn_invite).performClick()

        // the member list: the cp's row, marked as the cp
        var members: BrileLioInviteMemberDialog? = null
        var row: View? = null
        Launcher.waitFor {
            members = main.supportFragmentManager.findDeep(BrileLioInviteMemberDialog::class.java)
            val list = members?.view?.findViewById<RecyclerView>(R.id.member_list)
            row = list?.getChildAt(0)
            row != null && "guard-send-cp" in texts(row!!) && row!!.findViewById<View>(R.id.cl_couple).isShown
        }
        // its panel, close and search marks have their pictures
        assertNotNull(members!!.requireView().background)
        assertNotNull(members!!.requireView().findViewById<ImageView>(R.id.iv_close).drawable)
        assertNotNull(members!!.requireView().findViewById<ImageView>(R.id.search_icon).drawable)
        // the list is headed 'Online users'
        assertTrue(texts(members!!.requireView()).contains("Online users"))
        // the row marks the cp and its button reads Invite
        assertTrue(texts(row!!).containsAll(listOf("CP", "Invite")))
        row!!.findViewById<View>(R.id.btn_invite).performClick()

        var confirm: BrileLioInviteDialog? = null
        Launcher.waitFor {
            confirm = main.supportFragmentManager.findFragmentByTag("brileLioInvite") as BrileLioInviteDialog?
            confirm?.view?.findViewById<View>(R.id.tv_invite_confirm)?.isShown == true
        }
        // on its panel, the don't-remind box shows unticked
        assertNotNull(confirm!!.requireView().findViewById<View>(R.id.v_bg).background)
        assertNotNull(confirm!!.requireView().findViewById<ImageView>(R.id.iv_remind).drawable)
        assertEquals("Don't remind me again", confirm!!.requireView().findViewById<TextView>(R.id.tv_remind).text.toString())
        Launcher.waitFor { confirm!!.view?.findViewById<TextView>(R.id.tv_title)?.text?.let { it.startsWith("Invite ") && it.endsWith(" to guard the treasure") } == true }
        confirm!!.requireView().findViewById<View>(R.id.tv_invite_confirm).performClick()
        Launcher.waitFor { frames.any { "URI_ROOM_BOX_INVITE" in it } }
    }
}
