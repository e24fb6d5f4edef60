package com.lanlatix.weparty.couple

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.common.data.Result2
import com.lanlatix.weparty.couple.activity.InvitationCardActivity
import com.lanlatix.weparty.couple.activity.LoveHouseActivity
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.databinding.DialogCpCommonBinding
import com.lanlatix.weparty.couple.dialog.CpCommonDialog
import com.lanlatix.weparty.couple.manager.coupleManager
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * While a user is in the app, her cp proposes from his own device (user/inviteProposal); she
 * is told at once (URI_CP_PROPOSAL_NOTIFY): the notice names him, and its button opens the proposal
 * card (/couple_invitation_card). Once she has said yes and he puts his room in the wedding layout,
 * she is told the wedding has begun (START_CP_WEEDING_NOTIFY), and the notice takes her into the room,
 * as does her love house's card, which shows the wedding under way (marryRoomId).
 */
@RunWith(RobolectricTestRunner::class)
class CoupleProposalNoticeTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun theProposalIsNoticedAtOnce() {
        val ben = Launcher.signIn("notice-ben")
        val ann = Launcher.signIn("notice-ann")
        val invite = ViewModelProvider(ViewModelStore(), CoupleViewModelFactory()).get(CoupleViewModel::class.java).inviteIntimacy(ben, CoupleType.Couple)
        Launcher.waitFor { invite.value is Result2.Success }
        Launcher.signIn("notice-ben")
        val weddingRoom = createRoom("Ben and Ann")
        val benToken = Launcher.server.state.tokens.values.last { it.uid() == ben }.token()
        val invitation = (Launcher.await { CoupleModule.getIntimacyInfo(ben, CoupleType.Couple.type, IntimacyStatus.UnConfirm.status) } as Result2.Success).data.data!!.couples!!.single()
        Launcher.await { coupleManager.updateCoupleSetting(HangingIntimacyReq(invitation.intimacyId, CoupleHangingStatus.Accept.status, CoupleType.Couple.type), ann) }

        // ann is on her home page, her socket open
        Launcher.signIn("notice-ann")
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { Launcher.server.state.online(ann) }

        fun post(token: String, path: String, body: String) {
            val answer = OkHttpClient().newCall(Request.Builder().url(Launcher.server.httpUrl() + path)
                .header("token", token).post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
            assertTrue(answer, answer.contains("\"code\":200"))
        }
        val body = """{"ringId":7,"uid":$ann,"weddingTime":${System.currentTimeMillis() + 86_400_000L},"inUserPackage":false,"scene":0}"""
        post(benToken, "user/inviteProposal", body)

        var notice: CpCommonDialog? = null
        Launcher.waitFor { notice = main.supportFragmentManager.findDeep(CpCommonDialog::class.java); notice?.view?.isShown == true }
        val shown = DialogCpCommonBinding.bind(notice!!.requireView())
        val benName = Launcher.server.state.user(ben).profile["name"].toString()
        assertEquals(benName, shown.tvName.text.toString())
        assertEquals("$benName invites you to the wedding", shown.tvContent.text.toString())
        shown.tvConfirm.performClick()
        Launcher.waitFor { Launcher.nextStarted()?.component?.className == InvitationCardActivity::class.java.name }

        // she says yes; he puts his room in the wedding layout (12) and the wedding starts: she is
        // told (START_CP_WEEDING_NOTIFY) with the two of them, and the notice's button enters the room
        val annToken = Launcher.server.state.tokens.values.last { it.uid() == ann }.token()
        post(annToken, "user/replyProposal", """{"accept":true,"proposalUid":$ben}""")
        post(benToken, "mic/setRoomMicMode", """{"roomId":$weddingRoom,"micMode":12}""")
        val begins = "The wedding has begun!"
        var wedding: DialogCpCommonBinding? = null
        Launcher.waitFor {
            wedding = main.supportFragmentManager.fragments.filterIsInstance<CpCommonDialog>().mapNotNull { it.view }
                .map { DialogCpCommonBinding.bind(it) }.firstOrNull { it.root.isShown && it.tvTitle.text.toString() == begins }
            wedding != null
        }
        assertEquals(benName, wedding!!.tvName1.text.toString())
        assertEquals("Come and see the wedding", wedding!!.tvContent.text.toString())
        assertEquals(Launcher.server.state.user(ann).profile["name"].toString(), wedding!!.tvName2.text.toString())
        wedding!!.tvConfirm.performClick()
        Launcher.waitFor { Launcher.nextStarted()?.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")?.roomId == weddingRoom }

        // her love house's card shows the wedding under way, and its tip enters the wedding room
        val house = Launcher.start(Intent(Launcher.app(), LoveHouseActivity::class.java).putExtra("extra_cp_uid", ann))
        val tip = house.findViewById<TextView>(R.id.tv_love_house_couple_card_desc)
        Launcher.waitFor { tip.text.toString() == house.getString(com.lanlatix.weparty.R.string.couple_wedding) }
        // the card gives the wedding's time and the days together in words ('Wedding time 2026-...', 'Love house together')
        Launcher.waitFor { Launcher.screenText(house).lines().let { it.contains("Together") && it.any { l -> l.startsWith("Wedding time: ") } } }
        house.findViewById<View>(R.id.iv_love_house_tip_bg).performClick()
        Launcher.waitFor { Launcher.nextStarted()?.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")?.roomId == weddingRoom }
    }
}
