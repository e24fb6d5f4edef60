package com.lanlatix.weparty.roomtask

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.R
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.roomtask.dialog.AllNewRoomTaskCompleteDialog
import com.lanlatix.weparty.roomtask.dialog.RoomTaskFinishDialog
import com.lanlatix.weparty.roomtask.home.RoomTaskActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.RoomTaskHandlers
import java.time.Duration

/**
 * A new room owner with room tasks sees the task entry in the own room; it opens the task
 * page (/roomTask), which lists the tasks; taking a finished task's reward shows the finish dialog,
 * pays the reward into the wallet and marks the task completed; once every task's reward is taken the
 * room shows the all-done dialog.
 */
@RunWith(RobolectricTestRunner::class)
class RoomTaskRewardTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun takingAFinishedTasksRewardPaysIt() {
        val owner = Launcher.signIn("room-task-owner")
        val reward = mapOf("rewardResourceType" to 0, "rewardNum" to 50, "rewardResourceName" to "{\"en\":\"Coins\"}", "rewardResourceUrl" to "")
        RoomTaskHandlers.putTasks(Launcher.server, owner, 11, listOf(
            mapOf("taskId" to 1, "taskNameMap" to mapOf("en" to "Open your room"), "taskDimensionProgress" to 1,
                "taskDimensionTarget" to 1, "rewardInfo" to listOf(reward)),
            mapOf("taskId" to 2, "taskNameMap" to mapOf("en" to "Chat with 3 guests"), "taskDimensionProgress" to 3,
                "taskDimensionTarget" to 3, "rewardInfo" to listOf(reward)),
        ))
        val room: RoomActivity = enterRoom(createRoom("Task room"))

        var entry: View? = null
        waitFor { entry = room.window.decorView.findViewById(R.id.id_chat_room_task_view); entry?.isShown == true }
        // The entry is a bar of its task's height, not a cover over the seats and the chat (its plain
        // background View, wrap_content, filled the room and took the seats' taps).
        waitFor { entry!!.height > 0 }
        assertTrue("entry ${entry!!.height} of ${room.window.decorView.height}", entry!!.height < room.window.decorView.height / 3)
        entry!!.performClick()
        var tasks: RoomTaskActivity? = null
        waitFor {
            val next = Launcher.nextStarted()
            if (next?.component?.className == RoomTaskActivity::class.java.name) tasks = Launcher.start(next) as RoomTaskActivity
            tasks != null
        }
        val take = tasks!!.getString(R.string.commonui_take_reward)
        assertEquals("Claim", take)
        waitFor { Launcher.screenText(tasks!!).let { it.contains("Open your room") && it.contains(take) } }
        // the new owner's top area shows its background and title with a size
        waitFor {
            listOf(R.id.iv_top_bg, R.id.iv_title).all { id ->
                tasks!!.findViewById<ImageView>(id)?.let { it.drawable != null && it.isShown && it.width > 0 && it.height > 0 } == true
            }
        }
        // its title and the rewards read words ('Task title for new owner')
        assertTrue(Launcher.screenText(tasks!!).let { it.contains("New owner tasks") && it.contains("Coins x50") })
        // and its tips have their words
        assertEquals(tasks!!.getString(R.string.task_aladdin_close_tips), tasks!!.findViewById<TextView>(R.id.tv_task_tips).text.toString())
        Launcher.tapText(tasks!!.window.decorView, take)

        waitFor { tasks!!.supportFragmentManager.findDeep(RoomTaskFinishDialog::class.java)?.view != null }
        // the finish dialog's reward row names the reward (the server's name by language)
        val finish = tasks!!.supportFragmentManager.findDeep(RoomTaskFinishDialog::class.java)!!.requireView()
        waitFor { finish.findViewById<TextView>(R.id.tv_reward_desc)?.text?.toString() == "Coins" }
        assertEquals("Task completed", finish.findViewById<TextView>(R.id.tv_task_finish).text.toString())
        // the refreshed list puts the completed task last
        val list = tasks!!.findViewById<RecyclerView>(R.id.rv_task)
        val completed = tasks!!.getString(R.string.task_action_completed)
        waitFor { list.scrollToPosition(1); Launcher.screenText(tasks!!).let { it.contains("Open your room") && it.contains(completed) } }
        assertEquals("Completed", completed)
        assertEquals(Result2.Success(50L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
        // the other task's reward taken too, every new-owner task is done: the room says so and offers the task page (ownerRoomTaskFinish)
        Launcher.tapText(tasks!!.window.decorView, take)
        waitFor { room.supportFragmentManager.findDeep(AllNewRoomTaskCompleteDialog::class.java)?.dialog?.isShowing == true }
        assertEquals("All tasks completed", room.supportFragmentManager.findDeep(AllNewRoomTaskCompleteDialog::class.java)!!.requireView()
            .findViewById<TextView>(R.id.tv_task_title).text.toString())
        assertEquals("You finished all the new owner tasks. More room tasks are waiting for you!", room.supportFragmentManager
            .findDeep(AllNewRoomTaskCompleteDialog::class.java)!!.requireView().findViewById<TextView>(R.id.tv_task_tips).text.toString())
    }

    /** Launcher.waitFor with the looper's clock moving, for work posted with a delay. */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }
}
