package com.lanlatix.weparty.config

/**
 * Told the values of a global config type each time they are fetched.
 */
interface GlobalConfigListener {
    fun onConfigGet(configType: GlobalConfigType, config: List<String>)
}
