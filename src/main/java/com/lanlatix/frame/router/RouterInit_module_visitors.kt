/*
 * Registers one route, "/history_visitors", mapped to the history visitors activity class.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.visitors.HistoryVisitorsActivity

class RouterInit_module_visitors : IRouterInit {
    override val routeMap: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        put("/history_visitors", HistoryVisitorsActivity::class.java)
    }
}
