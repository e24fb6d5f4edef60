/*
 * Pairs each sport kind with its lowercase config type string.
 */
package com.lanlatix.weparty.module.game.data

enum class UefaType(
    val configTypes: String
) {
    FOOTBALL("football"),
    CRICKET("cricket");

    companion object
}
