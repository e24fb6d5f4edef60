/*
 * Describes one selectable debug entry: its type, uri, description and body, plus an optional
 * handler.
 */
package com.lanlatix.weparty.test

import com.google.gson.JsonObject

data class SocketDebugItemData(
    val type: Type,
    val uri: String,
    val desc: String,
    val body: String,
    val handler: ((SocketDebugItemData, data: JsonObject) -> Unit)? = null,
)
