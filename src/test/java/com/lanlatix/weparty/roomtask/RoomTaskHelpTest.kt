/*
 * Drives an owner from the room's lamp entry to the task page and on to the help page, then checks
 * that the help page shows the lamp rule put on the server, under its title and How to play tab.
 * Tasks are put before the room is entered and the rule right after. Each step that opens a page
 * goes through waitForStarted, which takes started intents and launches the one for the wanted
 * class. Every wait goes through waitFor, so the main looper moves 100 ms per check and delayed
 * posts come due.
 */
package com.lanlatix.weparty.roomtask

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.session.LocaleManagerHolder
import com.lanlatix.weparty.R
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.roomtask.help.RoomZentaRioActivity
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

/** An owner opens the lamp's help page from the task page's help icon; under its title and How to play tab it shows the lamp's rule. */
@RunWith(RobolectricTestRunner::class)
class RoomTaskHelpTest {
    /**
     * Runs Launcher.stop after each test, whether the test passed or failed.
     */
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun helpPageShowsTheLampRule() {
        val owner = Launcher.signIn("room-task-help")
        // Gives the owner one unfinished task, progress 0 of target 10, with no rewards.
        RoomTaskHandlers.putTasks(Launcher.server, owner, 12, listOf(
            mapOf("taskId" to 1, "taskNameMap" to mapOf("en" to "Stay on mic"), "taskDimensionProgress" to 0,
                "taskDimensionTarget" to 10, "rewardInfo" to listOf<Map<String, Any>>()),
        ))
        val room: RoomActivity = enterRoom(createRoom("Help room"))
        // The rule is stored under the tag the locale manager reports; the elvis falls back to an
        // empty tag when getInstance returns null.
        RoomTaskHandlers.putLampRule(Launcher.server, LocaleManagerHolder.getInstance()?.getLanguageTag() ?: "", "Rub the lamp daily")

        var entry: View? = null
        // The lamp entry may be any of these three views.
        val lamps = listOf(R.id.id_chat_room_task_aladdin_view, R.id.id_chat_room_aladdin_mini_view, R.id.id_chat_room_aladdin_super_mini_view)
        // The wait ends once some lamp view exists and is shown; the first shown one in list order
        // is taken.
        waitFor { entry = lamps.mapNotNull { room.window.decorView.findViewById<View>(it) }.firstOrNull { it.isShown }; entry != null }
        // Entry was set by the last check of the wait above.
        entry!!.performClick()
        val tasks = waitForStarted(RoomTaskActivity::class.java.name) as RoomTaskActivity
        // The help icon is clicked only once it is shown, because it may appear after the page
        // starts.
        waitFor { tasks.findViewById<View>(R.id.iv_task_help).isShown }
        tasks.findViewById<View>(R.id.iv_task_help).performClick()
        val help = waitForStarted(RoomZentaRioActivity::class.java.name)
        // The wait covers the page's fetch of the rule: a missing view or text reads as null and
        // keeps the wait going.
        waitFor { help.findViewById<TextView>(R.id.tv_how_to_play)?.text?.toString() == "Rub the lamp daily" }
        // under the page's title, its tab reads How to play
        val shown = Launcher.screenText(help).lines()
        // The resource strings must appear as whole lines; the next assertion ties those same
        // lines to their English words.
        assertTrue(shown.toString(), help.getString(R.string.task_help_title) in shown && help.getString(R.string.task_help_tab_how_to_play) in shown)
        assertTrue(shown.toString(), "How to play" in shown && "Help" in shown)
    }

    /**
     * Polls Launcher.nextStarted and starts only the intent whose component class equals name;
     * other intents it takes are not kept here.
     */
    private fun waitForStarted(name: String): android.app.Activity {
        var started: android.app.Activity? = null
        waitFor {
            val next = Launcher.nextStarted()
            if (next?.component?.className == name) started = Launcher.start(next)
            started != null
        }
        return started!!
    }

    /** Launcher.waitFor with the looper's clock moving, for work posted with a delay. */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        // Moves the main looper's clock 100 ms before each check, so work posted with a delay
        // comes due over several polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }
}
