/*
 * Registers five route strings for room task screens and dialogs, supplying them through the
 * routeMap that IRouterInit requires.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.roomtask.dialog.AladdinTakeCoinDialog
import com.lanlatix.weparty.roomtask.dialog.AllNewRoomTaskCompleteDialog
import com.lanlatix.weparty.roomtask.dialog.RoomTaskFinishDialog
import com.lanlatix.weparty.roomtask.help.RoomZentaRioActivity
import com.lanlatix.weparty.roomtask.home.RoomTaskActivity

class RouterInit_module_roomtask : IRouterInit {
    override val routeMap: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        put("/roomZentaRio", RoomZentaRioActivity::class.java)
        put("/roomTask", RoomTaskActivity::class.java)
        put("/roomTaskFinish", RoomTaskFinishDialog::class.java)
        put("/takeCoinDialog", AladdinTakeCoinDialog::class.java)
        // Keys are compared as exact strings in a HashMap, so this entry matches only the text
        // without a leading slash.
        put("ownerRoomTaskFinish", AllNewRoomTaskCompleteDialog::class.java)
    }
}
