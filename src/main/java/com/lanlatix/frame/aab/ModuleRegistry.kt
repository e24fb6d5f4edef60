package com.lanlatix.frame.aab

import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps a concurrent map of modules by feature name, where a repeated name replaces the earlier
 * module and an unknown name returns null.
 */
object ModuleRegistry {

    private val modules = ConcurrentHashMap<String, BaseDynamicModule<*>>()

    fun getModule(featureName: String) = modules[featureName]

    fun registerModule(dynamicModule: BaseDynamicModule<*>) {
        modules[dynamicModule.featureName] = dynamicModule
    }
}
