/*
 * An ItemData of type minimize_room whose count reports the constructor's mode.
 */
package app.minimize

import app.option.ItemData

/**
 * 类型为 minimize_room 的条目，携带一个整数值
 */
class MinimizeRoomItem(private val mode: Int) : ItemData {
    override val type: String get() = "minimize_room"
    override val count get() = mode
}
