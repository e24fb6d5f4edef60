/*
 * Makes two users a couple by invitation and acceptance, then puts one of them, ann, in a room
 * through a raw socket that acts as her own device, and checks what ben sees on the home room
 * list. Launcher.signIn changes the acting user, so the order of sign-ins decides who invites, who
 * accepts, who owns each room and who starts the app. The server's state (tokens, rooms and their
 * members) is read directly to know when each step has landed. The cp entry must appear, follow
 * ann to a second room, and start RoomActivity for that room when tapped.
 */
package com.lanlatix.weparty.couple

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.common.data.Result2
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.fragment.CoupleEntryFragment
import com.lanlatix.weparty.couple.manager.coupleManager
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.roomlist.RoomListFragment
import launcher.Launcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * While a user's cp is in a room, the home's room list shows the cp entry
 * (/couple_entry, from list/getHotListCpRoom); its tap takes the user into the cp's room. The list's cp star
 * card shows the top cp.
 */
@RunWith(RobolectricTestRunner::class)
class CoupleRoomEntryTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun theCpEntryLeadsIntoTheCpsRoom() {
        val ben = Launcher.signIn("entry-ben")
        val ann = Launcher.signIn("entry-ann")
        // ann signed in last, so she invites ben.
        val invite = ViewModelProvider(ViewModelStore(), CoupleViewModelFactory()).get(CoupleViewModel::class.java).inviteIntimacy(ben, CoupleType.Couple)
        Launcher.waitFor { invite.value is Result2.Success }
        Launcher.signIn("entry-ben")
        // single() fails the test unless exactly one unconfirmed invitation is pending for ben.
        val invitation = (Launcher.await { CoupleModule.getIntimacyInfo(ben, CoupleType.Couple.type, IntimacyStatus.UnConfirm.status) } as Result2.Success).data.data!!.couples!!.single()
        // ben accepts, naming ann as the other member of the couple.
        Launcher.await { coupleManager.updateCoupleSetting(HangingIntimacyReq(invitation.intimacyId, CoupleHangingStatus.Accept.status, CoupleType.Couple.type), ann) }

        // ann is in her room on her own device
        Launcher.signIn("entry-ann")
        val roomId = createRoom("Ann's corner")
        // ann has signed in twice, so the last matching token is taken, the one from her latest
        // sign-in.
        val token = Launcher.server.state.tokens.values.last { it.uid() == ann }.token()
        // The socket is kept so that ann can later move to another room from it.
        val annDevice = OkHttpClient().newWebSocket(Request.Builder().url(Launcher.server.socketUrl()).header("token", token).build(), object : WebSocketListener() {})
        annDevice.send("""{"uri":"JOINROOM","seqid":1,"data":{"roomId":$roomId}}""")
        // Waits until the server lists ann as a member, so the cp room lookup has a room to find.
        Launcher.waitFor { Launcher.server.state.rooms[roomId]!!.members.containsKey(ann) }
        // cleo owns a second room, which ann can move into later.
        Launcher.signIn("entry-cleo")
        val cleoRoom = createRoom("Cleo's stage")

        // ben signs in last, so the app starts as ben.
        Launcher.signIn("entry-ben")
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        var entry: CoupleEntryFragment? = null
        // Passes only once the container is shown and the entry has been laid out with a nonzero
        // width.
        Launcher.waitFor {
            val list = main.supportFragmentManager.findDeep(RoomListFragment::class.java)
            entry = list?.childFragmentManager?.findFragmentByTag("/couple_entry") as CoupleEntryFragment?
            list?.requireView()?.findViewById<View>(R.id.couple_in_fragment)?.isShown == true && (entry?.view?.width ?: 0) > 0
        }
        // the popular list's cp star card shows the top cp of the intimacy board: ann and ben
        Launcher.waitFor { Launcher.screenText(main).lines().containsAll(listOf("entry-ann", "entry-ben")) }
        // with the star between the two
        assertTrue(main.window.decorView.findViewById<android.widget.ImageView>(com.lanlatix.weparty.room.R.id.iv_cp_star).let { it.isShown && it.drawable != null })
        // ann moves on to another room while ben is at home: he is told (URI_CP_ENTER_ROOM_NOTIFY) and the entry follows her
        annDevice.send("""{"uri":"JOINROOM","seqid":2,"data":{"roomId":$cleoRoom}}""")
        Launcher.waitFor {
            // The fragment is looked up again each time, because the entry found earlier may have
            // been replaced.
            entry = main.supportFragmentManager.findDeep(RoomListFragment::class.java)?.childFragmentManager?.findFragmentByTag("/couple_entry") as CoupleEntryFragment?
            entry?.arguments?.getLong("extra_roomId") == cleoRoom && (entry?.view?.width ?: 0) > 0
        }
        entry!!.requireView().performClick()
        var room: Intent? = null
        // Drains started intents, skipping other activities; when none are left, the loop breaks
        // and waitFor polls again.
        Launcher.waitFor {
            while (room == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == RoomActivity::class.java.name) room = next
            }
            room != null
        }
        // The room entered must be cleo's, where ann moved, not ann's first room.
        assertEquals(cleoRoom, room!!.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")!!.roomId)
    }
}
