/*
 * Registers one route string, "/share/bottom_share", mapped to the bottom share dialog class.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.share.ui.BottomShareDialog

class RouterInit_module_share : IRouterInit {
    override val routeMap: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        put("/share/bottom_share", BottomShareDialog::class.java)
    }
}
