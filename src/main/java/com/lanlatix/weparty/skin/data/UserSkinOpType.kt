/*
 * Skin use operations, each carrying its integer operation code.
 */
package com.lanlatix.weparty.skin.data

enum class UserSkinOpType(val op: Int) {
    USE(1),
    NO_USE(2)
}
