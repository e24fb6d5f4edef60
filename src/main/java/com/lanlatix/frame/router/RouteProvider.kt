package com.lanlatix.frame.router

/**
 * A route table supplied outside the RouterInit_module_* tables (game and gift routes).
 */
interface RouteProvider {
    val routes: Map<String, Class<*>>
}
