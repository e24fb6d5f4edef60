package com.lanlatix.weparty.zalrirel.imlimit

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.zalrirel.binding.ImLimitLevelItemBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.zalrirel.imlimit.viewmodel.ImLimitViewModel
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** /im_limit offers the levels 0, 5 and 10; the level chosen there is kept by the server and shown again. */
@RunWith(RobolectricTestRunner::class)
class ImLimitLevelTest {
    @After
    fun tearDown() = Launcher.stop()

    /** Waits with the main looper's clock moving in 50 ms steps. */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    private fun openImLimit(): ImLimitActivity {
        var intent: Intent? = null
        waitFor {
            while (intent == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == ImLimitActivity::class.java.name) intent = next
            }
            intent != null
        }
        return Launcher.start(intent!!) as ImLimitActivity
    }

    private fun selectedLevels(page: ImLimitActivity): List<Int>? =
        ViewModelProvider(page)[ImLimitViewModel::class.java].getLevelItemsLiveData().value
            ?.filter { it.enabled }?.map { it.code }

    @Test
    fun chosenLevelIsKeptAndShownAgain() {
        Launcher.signIn("im-limit-user")
        val main = Launcher.start()
        Router.createRequest(main, "/im_limit").start()
        val page = openImLimit()
        waitFor { selectedLevels(page) == listOf(0) }

        val list = page.findViewById<RecyclerView>(R.id.rv_level)
        waitFor {
            list.scrollToPosition(1)
            list.findViewHolderForAdapterPosition(1) != null
        }
        @Suppress("UNCHECKED_CAST")
        val row = list.findViewHolderForAdapterPosition(1) as BindingViewHolder<ImLimitLevelItemBinding>
        // the row names its level at the start and shows its check mark at the end, apart
        assertTrue(row.binding.ivSelected.left >= row.binding.tvLevel.right)
        assertEquals(row.binding.view.width, row.binding.ivSelected.right)
        // titled like the user menu's row that opens it
        assertEquals("Chat limit", page.findViewById<com.lanlatix.weparty.commonui.widget.CommonTopBar>(R.id.top_bar).binding.title.text.toString())
        // the cp, friend and follow rows say whether they may message
        waitFor { Launcher.screenText(page).lines().count { it == "Allow" || it == "Don't allow" } == 3 }
        // and take taps, which open the allow sheet
        for (id in listOf(R.id.cl_cp, R.id.cl_friend, R.id.cl_follow)) assertTrue(page.findViewById<View>(id).isEnabled)
        row.binding.view.performClick()
        waitFor { selectedLevels(page) == listOf(5) }

        Router.createRequest(main, "/im_limit").start()
        val again = openImLimit()
        waitFor { selectedLevels(again) != null }
        assertEquals(listOf(5), selectedLevels(again))
    }
}
