package com.lanlatix.frame.router

/**
 * One module's route table, path to target class. Tables override either routes or routeMap; each
 * reads the other, so both give the table.
 */
interface IRouterInit {
    val routes: Map<String, Class<*>> get() = routeMap
    val routeMap: Map<String, Class<*>> get() = routes
}
