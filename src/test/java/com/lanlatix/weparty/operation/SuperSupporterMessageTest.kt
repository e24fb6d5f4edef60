package com.lanlatix.weparty.operation

import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.operation.databinding.LayoutBecomeSuperSupporterBinding
import com.lanlatix.weparty.operation.supersupporter.BecomeSuperSupporterDialog
import com.lanlatix.weparty.operation.supersupporter.datasource.local.SuperSupporterLocalService
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.ConfigHandlers

/**
 * A "become a super supporter" message the server holds for the user (config/getAnchorMessage,
 * type 2) shows what the user has become and its rewards on the home screen; OK replies that it was read
 * (config/replyAnchorMessage), so the server drops it, and marks the user a supporter.
 */
@RunWith(RobolectricTestRunner::class)
class SuperSupporterMessageTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun superSupporterMessageShowsRewardsAndIsRepliedTo() {
        val uid = Launcher.signIn("super-supporter-user")
        ConfigHandlers.putAnchorMessage(Launcher.server, uid, mapOf("id" to 32L, "type" to 2,
            "content" to """{"rewards":[{"id":1,"jumpId":0,"status":0,"rewardResourceType":1,"rewardNum":100}]}"""))
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        var dialog: BecomeSuperSupporterDialog? = null
        Launcher.waitFor { dialog = main.supportFragmentManager.findDeep(BecomeSuperSupporterDialog::class.java); dialog?.dialog?.isShowing == true }
        val page = LayoutBecomeSuperSupporterBinding.bind(dialog!!.requireView())
        assertEquals(1, page.rvReward.adapter?.itemCount)
        // the reward's count sits under its picture
        Launcher.waitFor { page.rvReward.childCount == 1 && page.rvReward.getChildAt(0).isLaidOut }
        val reward = page.rvReward.getChildAt(0)
        assertTrue(reward.findViewById<android.view.View>(R.id.tv_reward_desc).top >= reward.findViewById<android.view.View>(R.id.iv_reward).bottom)
        // what the user has become (the layout held no text)
        assertEquals(main.getString(com.lanlatix.weparty.operation.R.string.operation_super_supporter), page.tvContent.text.toString())
        page.btnOk.performClick()

        Launcher.waitFor { ConfigHandlers.anchorMessages(Launcher.server, uid).isEmpty() && dialog?.isAdded != true }
        assertTrue(SuperSupporterLocalService.hasBound())
    }
}
