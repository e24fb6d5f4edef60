/*
 * Maps two route strings to a search dialog class and a search activity class for the IRouterInit
 * routeMap.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.search.SearchActivity
import com.lanlatix.weparty.search.SearchDialog

class RouterInit_module_search : IRouterInit {
    override val routeMap: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        put("/search_dialog", SearchDialog::class.java)
        put("/search", SearchActivity::class.java)
    }
}
