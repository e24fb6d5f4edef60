/*
 * Opens and closes the message panel from the bottom bar in the room the signed-in owner has just
 * created. Each step waits with Launcher.waitFor instead of checking once, because fragments
 * attach and lay out after the clicks that request them. The close button is clicked only after it
 * has a width, so the click lands on a laid-out view.
 */
package com.lanlatix.weparty.room

import android.view.View
import com.lanlatix.weparty.room.chat.MessageDialog
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** In a room where anyone may take a seat, the bottom bar's message item opens the message panel, which closes. */
@RunWith(RobolectricTestRunner::class)
class RoomMessagePanelTest {
    /**
     * JUnit runs this after every test, even when an assertion has failed.
     */
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun messagePanelOpensAndCloses() {
        Launcher.signIn("message-panel-owner")
        val room = enterRoom(createRoom("Messages"))
        var bottom: RoomBottomOperateFragment? = null
        Launcher.waitFor {
            // The bar fragment is searched for through nested fragment managers, and the wait ends
            // only once its message item exists, so the non-null assertions below hold.
            bottom = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)
            bottom?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_MESSAGE) != null
        }
        bottom!!.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_MESSAGE)!!.performClick()
        var panel: MessageDialog? = null
        // Waiting for a non-null view keeps requireView from throwing on the next line.
        Launcher.waitFor { panel = room.supportFragmentManager.findDeep(MessageDialog::class.java); panel?.view != null }
        val close = panel!!.requireView().findViewById<View>(R.id.iv_close)
        Launcher.waitFor { close.width > 0 }
        // the message list has a height below the close button
        Launcher.waitFor { panel!!.requireView().findViewById<View>(R.id.message_list_fl).height > 0 }
        close.performClick()
        // The panel counts as closed only when no MessageDialog is left anywhere in the fragment
        // tree.
        Launcher.waitFor { room.supportFragmentManager.findDeep(MessageDialog::class.java) == null }
    }
}
