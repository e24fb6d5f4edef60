/*
 * String keys naming the mic layout and mic mode settings.
 */
package com.lanlatix.weparty.module.room.data

enum class MicModeKey(val key: String) {
    LAYOUT("layout"), MODE("mode");
}
