/*
 * Plugin config for a RepeatTask type that adds the tick interval in milliseconds.
 */
package com.lanlatix.frame.apmnew.loop

import apm.core.PluginConfig

abstract class RepeatTaskConfig<T : RepeatTask>(enabled: Boolean) : PluginConfig<T>(enabled) {

    abstract val intervalMillis: Long

}
