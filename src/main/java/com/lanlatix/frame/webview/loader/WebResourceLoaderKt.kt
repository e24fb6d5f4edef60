/*
 * Holds one shared lazy loader; configure replaces the config it reads.
 */
@file:JvmName("WebResourceLoaderKt")

package com.lanlatix.frame.webview.loader

internal val webResourceLoader: ResourceLoader by lazy { WebResourceLoader() }

fun configure(config: ResourceLoaderConfig) {
    WebResourceLoader.config = config
}
