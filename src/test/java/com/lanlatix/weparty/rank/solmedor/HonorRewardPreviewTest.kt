/*
 * Checks the rewards preview of the honour hall. Levels 1 to 3 get reward package ids 70 plus the
 * level, which gives 71 to 73. Only package 72, the one for level 2, is filled, with an avatar
 * frame and then a chat bubble. The test finds the level 2 row on tab index 2 and taps its first
 * reward. It expects the preview to open on the frame's description, and the next arrow to turn
 * the pager to item 1 with the bubble's description. The Robolectric h1000dp qualifier makes the
 * screen 1000dp tall; the RecyclerView only has child views for rows it has laid out, and row()
 * reads those children.
 */
package com.lanlatix.weparty.rank.solmedor

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.rank.binding.ItemSolmeDorRewardBinding
import com.google.android.material.tabs.TabLayout
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.databinding.FragmentSolmeDorRewardBinding
import com.lanlatix.weparty.rank.solmedor.data.WealthLevel
import com.lanlatix.weparty.rank.solmedor.dialog.SolmeDorRewardPreviewDialog
import com.lanlatix.weparty.rank.solmedor.fragment.SolmeDorRewardFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.standin.RegionRocketHandlers
import server.standin.RoomLevelHandlers
import server.standin.WalletHandlers
import java.time.Duration

/**
 * The honour hall's rewards tab: a level's reward opens the rewards' preview on it, and the next
 * arrow turns to the level's next reward.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class HonorRewardPreviewTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Collects the text of every TextView under the view, depth first; any other leaf adds
     * nothing.
     */
    private fun texts(view: View): List<String> = if (view is TextView) listOf(view.text.toString())
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun rewardOpensThePreviewAndTheArrowTurnsIt() {
        for (level in 1..3) RoomLevelHandlers.putLevelConfig(Launcher.server, 1, level, mapOf("levelRewardPackageId" to 70L + level))
        // Both rewards have empty picture and animation URLs, so only their names, types and
        // counts take part.
        RegionRocketHandlers.putRewardPackage(Launcher.server, 72L, listOf(
            mapOf("rewardResourceType" to ProductTypeConstant.AvatarFrame.type, "rewardResourceName" to "frame", "rewardNum" to 1,
                "rewardResourceUrl" to "", "dynamicResourceUrl" to ""),
            mapOf("rewardResourceType" to ProductTypeConstant.CHAT_BUBBLE.type, "rewardResourceName" to "bubble", "rewardNum" to 1,
                "rewardResourceUrl" to "", "dynamicResourceUrl" to "")))
        // A recharge of 150 signs in the previewer and gives them a wealth position before the
        // hall opens.
        WalletHandlers.putRecharge(Launcher.server, Launcher.signIn("honor-previewer"), 150L)
        Router.instance.createRequest(Launcher.app(), "/solmeDor").putInt("extra_page_type", 0).start()
        val hall = Launcher.follow() as SolmeDorActivity
        hall.findViewById<TabLayout>(R.id.tl_tab).getTabAt(2)!!.view.performClick()
        // Rebinds on every call. It returns null until the reward fragment has a view and a row
        // titled with LEVEL_2's displayName is laid out.
        fun row() = hall.supportFragmentManager.fragments.firstOrNull { it is SolmeDorRewardFragment && it.view != null }
            ?.let { FragmentSolmeDorRewardBinding.bind(it.requireView()).honorReward }
            ?.let { list -> (0 until list.childCount).map { ItemSolmeDorRewardBinding.bind(list.getChildAt(it)) } }
            ?.firstOrNull { it.titleText.text.toString() == WealthLevel.LEVEL_2.displayName }
        Launcher.waitFor {
            shadowOf(hall.mainLooper).idleFor(Duration.ofMillis(50))
            // A count of 2 means both rewards of package 72 are shown in the row.
            row()?.rewardRecyclerView?.childCount == 2
        }
        // Child 0 is the first reward put, the avatar frame, so the preview should open on it.
        row()!!.rewardRecyclerView.getChildAt(0).performClick()
        var preview: SolmeDorRewardPreviewDialog? = null
        val frame = hall.getString(R.string.wealth_honor_reward_avatar_frame_desc)
        Launcher.waitFor {
            shadowOf(hall.mainLooper).idleFor(Duration.ofMillis(50))
            // Here the preview is looked for in the activity's fragment manager, and the wait ends
            // only once its view holds the frame's description string.
            preview = hall.supportFragmentManager.fragments.firstOrNull { it is SolmeDorRewardPreviewDialog } as SolmeDorRewardPreviewDialog?
            preview?.view?.let { texts(it).contains(frame) } == true
        }
        val view = preview!!.requireView()
        // This checks the literal English text "Avatar frame", as well as the resource lookup
        // above.
        assertEquals(true, texts(view).contains("Avatar frame"))
        val next = view.findViewById<ImageView>(R.id.iv_next)
        // The arrow shows: it has art, on the first of two rewards.
        assertNotNull(next.drawable)
        // The arrow must also be VISIBLE, not just have a drawable.
        assertEquals(View.VISIBLE, next.visibility)
        next.performClick()
        val pager = view.findViewById<ViewPager2>(R.id.vp_reward_preview)
        val bubble = hall.getString(R.string.wealth_honor_reward_chat_bubble_desc)
        Launcher.waitFor {
            shadowOf(hall.mainLooper).idleFor(Duration.ofMillis(50))
            // currentItem 1 is the second reward, the chat bubble, and its description must be on
            // screen too.
            pager.currentItem == 1 && texts(view).contains(bubble)
        }
    }
}
