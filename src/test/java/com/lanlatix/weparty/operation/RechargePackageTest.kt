package com.lanlatix.weparty.operation

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.ui.binding.AvatarFrameBinding
import app.ui.binding.NoticeDialogBinding
import app.ui.binding.RechargeRewardsBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.operation.databinding.FragmentRechargePackageBinding
import com.lanlatix.weparty.operation.databinding.ItemRechargePackageTabBinding
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.operation.rechargepackage.RechargePackageFragment
import com.lanlatix.weparty.operation.rechargepackage.RechargePackagePageFragment
import com.lanlatix.weparty.operation.rechargepackage.dialog.FramePreviewDialog
import com.lanlatix.weparty.operation.rechargepackage.dialog.RechargePackageRuleDialog
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.store.StoreActivity
import com.lanlatix.weparty.wallet.WalletActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.ConfigHandlers
import server.standin.WalletHandlers

/**
 * The first-recharge package dialog (/operation/recharge_package, as the room and the wallet open it)
 * shows the server's package, one tab per price level, and its purchase button leads to the wallet. An avatar frame
 * among a level's rewards opens its preview (/operation/frame_preview_dialog), which its close mark closes; the rule
 * button opens the package's rules.
 */
@RunWith(RobolectricTestRunner::class)
class RechargePackageTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun packageShowsItsLevelsAndLeadsToTheWallet() {
        Launcher.signIn("recharge-package-user")
        WalletHandlers.putFirstChargePackage(Launcher.server, listOf(
            mapOf("curPrice" to 0.99, "additionalPrice" to 2.0, "rewardList" to listOf(mapOf("rewardResourceType" to 3, "rewardResourceName" to "Gold frame",
                "rewardResourceUrl" to "", "dynamicResourceUrl" to "https://operation-res.oss-accelerate.aliyuncs.com/frame/gold.svga",
                "rewardNum" to 1, "id" to 1L, "jumpId" to 0L, "status" to 0))),
            mapOf("curPrice" to 4.99, "additionalPrice" to 10.0, "rewardList" to emptyList<Any>()),
        ), 3_600_000L)
        // the operator's package for the wallet's coin page (entrance WALLET_COIN)
        ConfigHandlers.putGlobalConfig(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE.value, listOf("""{"type":1,"entrance":0,"icon":{"en":""}}"""))
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        val dialog = Router.createInstanceByPath("/operation/recharge_package") as BaseDialogFragment
        dialog.show(main.supportFragmentManager)
        Launcher.waitFor { dialog.view != null }
        val page = FragmentRechargePackageBinding.bind(dialog.requireView())
        Launcher.waitFor { page.tabLayout.tabCount == 2 }
        assertEquals(listOf("$0.99", "$4.99"), (0 until 2).map { ItemRechargePackageTabBinding.bind(page.tabLayout.getTabAt(it)!!.customView!!).tabTitle.text.toString() })
        // The selected tab's background sits on cl_tab_item, which spans the tab.
        val selected = ItemRechargePackageTabBinding.bind(page.tabLayout.getTabAt(0)!!.customView!!)
        Launcher.waitFor { selected.clTabItem.width > 0 }
        assertEquals(selected.root.width to selected.root.height, selected.clTabItem.width to selected.clTabItem.height)
        // the package's count and a level's price and extra value in words ('First recharge title1 2', 'First recharge tip 0.99 2')
        assertEquals("2 first-recharge packages", page.tvTitle1.text.toString())

        var level: RechargePackagePageFragment? = null
        Launcher.waitFor { level = dialog.childFragmentManager.findDeep(RechargePackagePageFragment::class.java); (level?.view?.let { RechargeRewardsBinding.bind(it).rvRewards.childCount } ?: 0) == 1 }
        // the reward's card has a size
        assertEquals("Pay $0.99 and get $2 in extra value", RechargeRewardsBinding.bind(level!!.requireView()).tvRechargeTip.text.toString())
        val cell = RechargeRewardsBinding.bind(level!!.requireView()).rvRewards.getChildAt(0)
        Launcher.waitFor { cell.findViewById<android.view.View>(com.lanlatix.weparty.R.id.content_cl).width > 0 }
        // and its aperture behind the reward is shown with a size
        val aperture = cell.findViewById<android.widget.ImageView>(com.lanlatix.weparty.R.id.iv_aperture)
        assertTrue(aperture.drawable != null && aperture.isShown && aperture.width > 0 && aperture.height > 0)
        cell.performClick()
        var preview: FramePreviewDialog? = null
        Launcher.waitFor { preview = main.supportFragmentManager.findDeep(FramePreviewDialog::class.java); preview?.dialog?.isShowing == true }
        val close = AvatarFrameBinding.bind(preview!!.requireView()).ivClose
        assertTrue("the close mark has a size", close.width > 0 && close.height > 0)
        close.performClick()
        Launcher.waitFor { !preview!!.isAdded }

        // the close and rule buttons show their pictures
        for (button in listOf(page.btnClose, page.btnRule)) assertTrue(button.isShown && button.width > 0 && button.drawable != null)
        // the rule button opens the package's rules, which close
        page.btnRule.performClick()
        var rule: RechargePackageRuleDialog? = null
        Launcher.waitFor { rule = dialog.childFragmentManager.findDeep(RechargePackageRuleDialog::class.java); rule?.dialog?.isShowing == true }
        val rules = NoticeDialogBinding.bind(rule!!.requireView())
        assertEquals(main.getString(com.lanlatix.weparty.operation.R.string.operation_first_recharge_rule), rules.tvContent.text.toString())
        assertEquals("First recharge rules", rules.tvTitle.text.toString())
        rules.btnClose.performClick()
        Launcher.waitFor { !rule!!.isAdded }

        while (Launcher.nextStarted() != null) Unit
        page.btnPurchase.performClick()
        var opened = false
        Launcher.waitFor {
            while (!opened) opened = (Launcher.nextStarted() ?: break).component?.className == WalletActivity::class.java.name
            opened
        }

        // a chat room's package comp checks the room once the configs name a package; later pages still get the
        // configs: the store offers the package when it is closed
        val room = enterRoom(createRoom("Package room"))
        Launcher.waitFor { OperationModule.getActivityViewModel(room)!!.getLoadingLiveData().value == true }
        val store = Launcher.start(Intent(Launcher.app(), StoreActivity::class.java)) as FragmentActivity
        Launcher.waitFor { OperationModule.getActivityViewModel(store)!!.getLoadingLiveData().value == true }
        store.finish()
        Launcher.waitFor { store.supportFragmentManager.findDeep(RechargePackageFragment::class.java)?.view != null }
        assertTrue(!store.isFinishing)
    }
}
