package com.lanlatix.weparty.couple

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.common.data.Result2
import com.lanlatix.weparty.couple.activity.InvitationCardActivity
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
 * CP10: while a user is in the app, her cp proposes from his own device (user/inviteProposal); she
 * is told at once (URI_CP_PROPOSAL_NOTIFY): the notice names him, and its button opens the proposal
 * card (/couple_invitation_card).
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
        val benToken = Launcher.server.state.tokens.values.last { it.uid() == ben }.token()
        val invitation = (Launcher.await { CoupleModule.getIntimacyInfo(ben, CoupleType.Couple.type, IntimacyStatus.UnConfirm.status) } as Result2.Success).data.data!!.couples!!.single()
        Launcher.await { coupleManager.updateCoupleSetting(HangingIntimacyReq(invitation.intimacyId, CoupleHangingStatus.Accept.status, CoupleType.Couple.type), ann) }

        // ann is on her home page, her socket open
        Launcher.signIn("notice-ann")
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { Launcher.server.state.online(ann) }

        val body = """{"ringId":7,"uid":$ann,"weddingTime":${System.currentTimeMillis() + 86_400_000L},"inUserPackage":false,"scene":0}"""
        val answer = OkHttpClient().newCall(Request.Builder().url(Launcher.server.httpUrl() + "user/inviteProposal")
            .header("token", benToken).post(body.toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()
        assertTrue(answer, answer.contains("\"code\":200"))

        var notice: CpCommonDialog? = null
        Launcher.waitFor { notice = main.supportFragmentManager.findDeep(CpCommonDialog::class.java); notice?.view?.isShown == true }
        val shown = DialogCpCommonBinding.bind(notice!!.requireView())
        val benName = Launcher.server.state.user(ben).profile["name"].toString()
        assertEquals(benName, shown.tvName.text.toString())
        shown.tvConfirm.performClick()
        Launcher.waitFor { Launcher.nextStarted()?.component?.className == InvitationCardActivity::class.java.name }
    }
}
