package com.lanlatix.weparty.message

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.message.model.ActivityRewardInfo
import app.message.model.OfficialRewardItem
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.message.activity.MessageRewardActivity
import com.lanlatix.weparty.message.sessiondetail.RewardInfoViewBinder
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.message.datasource.RewardItem
import launcher.Launcher
import message.binding.OfficialRewardBinding
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.MessageHandlers

/** An activity reward shows as the official reward row of the session list, which opens the reward messages page listing it. */
@RunWith(RobolectricTestRunner::class)
class ActivityRewardMessageTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Depth-first search returning the first RecyclerView, the view itself included; a view that
     * is not a group gives null.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun rewardRowOpensTheRewardMessages() {
        val me = Launcher.signIn("activity-reward-user")
        // List(3) gives three identical Rose items, so the inner reward list holds more than one
        // row before it is bound again.
        MessageHandlers.im(Launcher.server.state).rewards[me] = mutableListOf(mapOf("activityId" to 3L, "activityName" to "Spring Fest",
            "content" to "You ranked first", "issueTime" to System.currentTimeMillis(), "startTime" to 0L, "endTime" to 0L, "url" to "",
            "rewardPackageItems" to List(3) { mapOf("url" to "", "title" to "Rose", "giftExpiredDay" to "", "num" to "") }))
        MessageHandlers.im(Launcher.server.state).unreadRewards[me] = 1

        val host = Launcher.start() as FragmentActivity
        val list = MessageModule.getMessageFragment()
        // commitNow attaches the fragment at once, so its view can be waited on right after;
        // android.R.id.content places it in the activity's content frame.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        Launcher.waitFor { list.view != null }
        val recycler = findList(list.requireView())!!
        @Suppress("UNCHECKED_CAST")
        val rows = recycler.adapter as MultiTypeListAdapter<Any>
        Launcher.waitFor { rows.getCurrentItems().any { it is OfficialRewardItem && it.rewardInfo.activityName == "Spring Fest" } }
        // The adapter index of the first official reward row; its view holder is waited for so the
        // row is laid out before it is clicked.
        val position = rows.getCurrentItems().indexOfFirst { it is OfficialRewardItem }
        Launcher.waitFor { recycler.findViewHolderForAdapterPosition(position) != null }
        // the row and the page it opens are named for what they hold
        assertTrue(Launcher.screenText(host).contains("Activity rewards"))
        // The click goes to layout_chat_item inside the row, not to the row's outer view.
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(com.lanlatix.weparty.R.id.layout_chat_item).performClick()

        // the start's own pages (the splash's next) come first
        var next = Launcher.nextStarted()
        // Intents already started by the app's start are skipped until one names
        // MessageRewardActivity; a null means nothing more was started.
        while (next != null && next.component?.className != MessageRewardActivity::class.java.name) next = Launcher.nextStarted()
        val page = Launcher.start(next ?: error("the reward row opened nothing"))
        Launcher.waitFor { Launcher.screenText(page).let { "Spring Fest" in it && "You ranked first" in it } }
        assertTrue(Launcher.screenText(page).contains("Activity rewards"))
        // in its bubble
        val row = page.findViewById<RecyclerView>(com.lanlatix.weparty.R.id.reward_list_rv).getChildAt(0)
        assertTrue(row.findViewById<View>(com.lanlatix.weparty.R.id.layout_msg_content).background != null)
        // the list sits under the top bar, whose back button covered its first row
        val bar = page.findViewById<View>(com.lanlatix.weparty.R.id.top_bar)
        assertTrue(page.findViewById<View>(com.lanlatix.weparty.R.id.reward_list_rv).top >= bar.bottom)
        // the row bound again with fewer rewards shows just those
        val rewards = row.findViewById<RecyclerView>(com.lanlatix.weparty.R.id.rv_reward)
        // At least two inner rows must be bound first (three were seeded), so the later count of
        // one shows a real change.
        Launcher.waitFor { rewards.childCount > 1 }
        @Suppress("UNCHECKED_CAST")
        val holder = page.findViewById<RecyclerView>(com.lanlatix.weparty.R.id.reward_list_rv).getChildViewHolder(row) as BindingViewHolder<OfficialRewardBinding>
        // A new RewardInfoViewBinder binds the existing holder again with an ActivityRewardInfo
        // carrying one RewardItem; the inner list must follow and go from three rows to one.
        RewardInfoViewBinder(page).onBindViewHolder(holder, ActivityRewardInfo(3L, "Spring Fest", "You ranked first", listOf(RewardItem("", "Rose", "", "")), 0L, 0L, 0L, ""))
        Launcher.waitFor { rewards.childCount == 1 }
    }
}
