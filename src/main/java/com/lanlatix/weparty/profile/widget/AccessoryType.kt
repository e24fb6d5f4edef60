/*
 * Kinds of trailing accessory a list row can show: a custom view, nothing, or a chevron.
 */
package com.lanlatix.weparty.profile.widget

enum class AccessoryType(i: Int) {
    CUSTOM(1),
    NONE(3),
    CHEVRON(0);
}
