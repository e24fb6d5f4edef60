package com.lanlatix.weparty.roomtask

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanlatix.weparty.R
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.roomtask.home.RoomTaskActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.RoomTaskHandlers
import java.time.Duration

/**
 * An owner with daily room tasks (activity 12) opens the task page from the room's lamp: the page
 * inflates the lamp's top area (stub_aladdin_open) and shows the daily title, the task and the
 * lamp's (empty) coin count.
 */
@RunWith(RobolectricTestRunner::class)
class RoomTaskDailyTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun dailyTasksOpenFromTheLamp() {
        val owner = Launcher.signIn("room-task-daily")
        RoomTaskHandlers.putTasks(Launcher.server, owner, 12, listOf(
            mapOf("taskId" to 1, "taskNameMap" to mapOf("en" to "Stay on mic"), "taskDimensionProgress" to 0,
                "taskDimensionTarget" to 10, "rewardInfo" to listOf<Map<String, Any>>()),
        ))
        val room: RoomActivity = enterRoom(createRoom("Daily room"))

        var entry: View? = null
        val lamps = listOf(R.id.id_chat_room_task_aladdin_view, R.id.id_chat_room_aladdin_mini_view, R.id.id_chat_room_aladdin_super_mini_view)
        waitFor { entry = lamps.mapNotNull { room.window.decorView.findViewById<View>(it) }.firstOrNull { it.isShown }; entry != null }
        entry!!.performClick()
        var tasks: RoomTaskActivity? = null
        waitFor {
            val next = Launcher.nextStarted()
            if (next?.component?.className == RoomTaskActivity::class.java.name) tasks = Launcher.start(next) as RoomTaskActivity
            tasks != null
        }
        val title = tasks!!.getString(R.string.task_title_for_diary)
        waitFor {
            Launcher.screenText(tasks!!).let { it.contains(title) && it.contains("Stay on mic") } &&
                tasks!!.findViewById<TextView>(R.id.tv_coins)?.text?.toString() == "0"
        }
        // the title and the task's button read words ('Task title for diary', 'Task action go finish')
        assertTrue(Launcher.screenText(tasks!!).lines().let { "Daily tasks" in it && "Go" in it })
        // the diary tips' left mark has its picture
        val tipsMark = tasks!!.findViewById<ImageView>(R.id.iv_diary_tips_left)
        assertTrue(tipsMark.isShown && tipsMark.drawable != null)
        org.junit.Assert.assertEquals("Finish tasks every day to earn coins" to "Finish daily tasks to fill Aladdin's lamp with coins",
            tasks!!.findViewById<TextView>(R.id.tv_diary_tips).text.toString() to tasks!!.findViewById<TextView>(R.id.tv_task_tips).text.toString())
        // the lamp's coin card and tips have their words
        assertTrue(listOf(R.id.tv_coin_tips to R.string.task_aladdin_add_coin_desc, R.id.tv_add to R.string.task_aladdin_add_coin,
            R.id.tv_task_tips to R.string.task_aladdin_tips).all { (id, text) -> tasks!!.findViewById<TextView>(id).text.toString() == tasks!!.getString(text) })
        // the lamp's top area shows its background and title with a size
        waitFor {
            listOf(R.id.iv_top_bg, R.id.iv_title).all { id ->
                tasks!!.findViewById<ImageView>(id)?.let { it.drawable != null && it.isShown && it.width > 0 && it.height > 0 } == true
            }
        }
    }

    /** Launcher.waitFor with the looper's clock moving, for work posted with a delay. */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }
}
