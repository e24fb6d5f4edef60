/*
 * Registers a single route, "/skinList", mapped to the skin list activity class, through routeMap.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.skin.SkinListActivity

class RouterInit_module_skin : IRouterInit {
    override val routeMap: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        put("/skinList", SkinListActivity::class.java)
    }
}
