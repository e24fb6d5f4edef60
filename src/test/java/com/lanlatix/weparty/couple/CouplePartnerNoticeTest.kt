package com.lanlatix.weparty.couple

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.weparty.couple.activity.InvitationCardCpPartyActivity
import com.lanlatix.weparty.couple.activity.LoveHouseActivity
import com.lanlatix.weparty.couple.databinding.DialogCpCommonBinding
import com.lanlatix.weparty.couple.dialog.CpCommonDialog
import com.lanlatix.weparty.couple.dialog.CoupleLevelUpDialog
import com.lanlatix.weparty.couple.view.CoupleOnlineFloatView
import com.lanlatix.weparty.room.findDeep
import couple.databinding.CoupleShareBinding
import floatview.FloatView
import launcher.Launcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.CoupleHandlers
import server.standin.GiftHandlers
import server.standin.WalletHandlers

/**
 * A user on her home page hears of her cp. When he comes online on his own device, the
 * partner-online banner (INTIMACY_ONLINE_NOTIFY) shows him; when his gift to her brings the
 * couple's gift value to the next level's, the level-up dialog (CP_LEVEL_UP_NOTIFY) names him and
 * the level, and its love house link opens their love house. A CP party proposal's notice
 * (URI_CP_PARTY_PROPOSAL_NOTIFY) names him and opens the CP party card.
 */
@RunWith(RobolectricTestRunner::class)
class CouplePartnerNoticeTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun post(token: String, path: String, body: String) {
        val answer = OkHttpClient().newCall(Request.Builder().url(Launcher.server.httpUrl() + path).header("token", token)
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
        assertTrue(answer, answer.contains("\"code\":200"))
    }

    private fun texts(view: View): List<String> = if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? android.widget.TextView)?.text?.toString())

    @Test
    fun herCpComingOnlineAndLevellingUpIsShown() {
        val ben = Launcher.signIn("partner-ben")
        val ann = Launcher.signIn("partner-ann")
        val tokenOf = { uid: Long -> Launcher.server.state.tokens.values.last { it.uid() == uid }.token() }
        post(tokenOf(ben), "user/inviteIntimacyV2", """{"uid":$ann,"type":1}""")
        post(tokenOf(ann), "user/hangingIntimacy", """{"id":"${ben}_$ann","status":1,"type":1}""")

        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { main.supportFragmentManager.findFragmentByTag("MainStartUpFragment") != null }
        Launcher.waitFor { Launcher.server.state.online(ann) }

        // ben opens the app on his own device
        OkHttpClient().newWebSocket(Request.Builder().url(Launcher.server.socketUrl()).header("token", tokenOf(ben)).build(),
            object : WebSocketListener() {})
        var banner: CoupleOnlineFloatView? = null
        Launcher.waitFor {
            banner = WindowManagerProxy.windowModeManager.findFloatView(FloatView.TYPE_COUPLE_ONLINE) as CoupleOnlineFloatView?
            banner != null
        }
        assertEquals(ben, banner!!.floatData.coupleUserInfo.uid)
        assertEquals(View.VISIBLE, banner!!.visibility)
        assertTrue(texts(banner!!).toString(), "Your CP is online" in texts(banner!!))

        // level 2 takes 100 coins' worth of gifts; ben sends her a rose of 100
        CoupleHandlers.putLevelReward(Launcher.server, 2, 100, listOf())
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 61L, "name" to "Rose", "price" to 100, "version" to 1L))
        WalletHandlers.putBalance(Launcher.server, ben, 0, 100)
        post(tokenOf(ben), "gift/send", """{"giftId":61,"giftCount":1,"receivers":[$ann]}""")

        var dialog: CoupleLevelUpDialog? = null
        Launcher.waitFor { dialog = main.supportFragmentManager.findDeep(CoupleLevelUpDialog::class.java); dialog?.view?.isShown == true }
        val shown = CoupleShareBinding.bind(dialog!!.requireView())
        assertEquals(Launcher.server.state.user(ben).profile["name"].toString(), shown.partnerNameText.text.toString())
        assertEquals(listOf("Congratulations!", "Your CP is now Lv.2", "Share the good news"),
            listOf(shown.titleText1.text.toString(), shown.titleText2.text.toString(), shown.shareTipsText.text.toString()))
        shown.loveHouseText.performClick()
        Launcher.waitFor { Launcher.nextStarted()?.component?.className == LoveHouseActivity::class.java.name }

        // A CP party proposal's push (the stand-in sends none: its request is the marriage
        // proposal's) names her cp, and the notice's button opens the CP party card
        assertTrue(Launcher.server.push(ann, "URI_CP_PARTY_PROPOSAL_NOTIFY", mapOf<String, Any>()))
        var party: DialogCpCommonBinding? = null
        Launcher.waitFor { party = main.supportFragmentManager.fragments.filterIsInstance<CpCommonDialog>().mapNotNull { it.view }
            .map { DialogCpCommonBinding.bind(it) }.firstOrNull { it.root.isShown }; party != null }
        assertEquals("${Launcher.server.state.user(ben).profile["name"]} invites you to the wedding", party!!.tvContent.text.toString())
        party!!.tvConfirm.performClick()
        Launcher.waitFor { Launcher.nextStarted()?.component?.className == InvitationCardCpPartyActivity::class.java.name }
    }
}
