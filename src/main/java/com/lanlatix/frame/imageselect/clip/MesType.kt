/*
 * Tip message kinds; parcels store the constant name, not the type code.
 */
package com.lanlatix.frame.imageselect.clip

enum class MesType(val type: Int) {
    Avatar(1),
    RoomCover(2)
}
