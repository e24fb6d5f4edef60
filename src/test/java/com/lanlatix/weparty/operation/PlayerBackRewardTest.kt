/*
 * Checks the returning-user reward dialog. After the app reaches its first screen, the server
 * pushes a notice with one coin reward of 300. The dialog is found by searching every added
 * fragment's children, and its title picture, row and Go button are checked. Go must then start
 * the activity the router maps to /wallet.
 */
package com.lanlatix.weparty.operation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.operation.teltevio.dialog.PlayerBackRewardDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A returning user's reward notice shows its rewards on the home page, and Go opens the wallet. */
@RunWith(RobolectricTestRunner::class)
class PlayerBackRewardTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Searches fragments depth first in order and returns the first match; only added fragments
     * are searched further, so a child manager is read only from fragments attached to the
     * activity.
     */
    private fun find(fm: FragmentManager): PlayerBackRewardDialog? = fm.fragments.firstNotNullOfOrNull {
        it as? PlayerBackRewardDialog ?: if (it.isAdded) find(it.childFragmentManager) else null
    }

    @Test
    fun returnRewardShowsOnHomeAndGoOpensTheWallet() {
        val uid = Launcher.signIn("returning-user")
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        val coins = mapOf("id" to 1, "rewardResourceType" to 0, "rewardNum" to 300, "rewardResourceName" to "coins",
            "rewardResourceUrl" to "", "dynamicResourceUrl" to "")
        // push is retried inside waitFor until it reports success, so the notice is sent once the
        // user's connection accepts it.
        Launcher.waitFor { Launcher.server.push(uid, "AD_BUY_USER_RETURN_REWARD_NOTIFY", mapOf("userId" to uid, "rewardItems" to listOf(coins))) }
        // A single row means the one coin reward has been bound.
        Launcher.waitFor { find(main.supportFragmentManager)?.view?.findViewById<RecyclerView>(R.id.reward_list)?.childCount == 1 }
        val dialog = find(main.supportFragmentManager)!!.requireView()
        // the title's background band has its picture, shown with a size
        val titleBg = dialog.findViewById<ImageView>(R.id.dialog_title_bg)
        assertNotNull(titleBg.drawable)
        Launcher.waitFor { titleBg.isShown && titleBg.width > 0 && titleBg.height > 0 }
        val row = dialog.findViewById<RecyclerView>(R.id.reward_list).getChildAt(0)
        // reward_name shows the count, 300, not the name "coins".
        assertEquals("300", row.findViewById<TextView>(R.id.reward_name).text.toString())

        val go = dialog.findViewById<View>(R.id.dialog_go)
        assertTrue(go.width > 0)
        go.performClick()
        // nextStarted is read only once, so the wallet must be the first start still unread.
        assertEquals(Router.findRouteClass("/wallet")?.name, Launcher.nextStarted()?.component?.className)
    }
}
