/*
 * Lets a listener receive entered search text and a signal that searching ended.
 */
package com.lanlatix.weparty.music

/**
 * 搜索回调
 */
interface SearchCallback {
    fun search(content: String)
    fun finishSearch()
}
