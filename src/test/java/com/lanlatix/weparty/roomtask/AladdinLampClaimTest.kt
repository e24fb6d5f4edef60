package com.lanlatix.weparty.roomtask

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lanlatix.weparty.R
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.roomtask.dialog.AladdinTakeCoinDialog
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.RoomTaskHandlers
import java.time.Duration

/** An owner whose lamp holds coins taps it: the coins are exchanged and the take-coin dialog counts them up. */
@RunWith(RobolectricTestRunner::class)
class AladdinLampClaimTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun tappingAFullLampTakesItsCoins() {
        val owner = Launcher.signIn("lamp-claim")
        // One task with progress 0 of 10 and no rewards, the same shape RoomTaskDailyTest seeds.
        RoomTaskHandlers.putTasks(Launcher.server, owner, 12, listOf(
            mapOf("taskId" to 1, "taskNameMap" to mapOf("en" to "Stay on mic"), "taskDimensionProgress" to 0,
                "taskDimensionTarget" to 10, "rewardInfo" to listOf<Map<String, Any>>()),
        ))
        RoomTaskHandlers.addLampCoins(Launcher.server, owner, 30)
        val room: RoomActivity = enterRoom(createRoom("Lamp room"))

        var entry: View? = null
        // The lamp can appear as any of three views; the first one shown is tapped, so the test
        // does not depend on which one the room uses.
        val lamps = listOf(R.id.id_chat_room_task_aladdin_view, R.id.id_chat_room_aladdin_mini_view, R.id.id_chat_room_aladdin_super_mini_view)
        waitFor { entry = lamps.mapNotNull { room.window.decorView.findViewById<View>(it) }.firstOrNull { it.isShown }; entry != null }
        entry!!.performClick()
        // Built from the same resource with "30", so only the finished count-up matches, never an
        // intermediate value.
        val added = room.getString(R.string.task_aladdin_dialog_add_coin, "30")
        waitFor {
            room.supportFragmentManager.findDeep(AladdinTakeCoinDialog::class.java)?.view
                ?.findViewById<TextView>(R.id.tv_increase_coin)?.text?.toString() == added
        }
        // Pins the resource's format: 30 coins read "+30".
        org.junit.Assert.assertEquals("+30", added)
    }

    /** Launcher.waitFor with the looper's clock moving, for the dialog's count-up. */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        // idleFor moves the looper's clock forward, so work posted with a delay runs during
        // polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }
}
