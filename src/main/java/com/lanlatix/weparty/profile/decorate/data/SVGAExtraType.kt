/*
 * Maps a setting's integer layer type to a kind, and reads any unmatched value as UNKNOWN.
 */
package com.lanlatix.weparty.profile.decorate.data

enum class SVGAExtraType(val type: Int) {

    //未知类型，不解析
    UNKNOWN(-1),

    //图片
    IMAGE(0),

    //文字
    TEXT(1);

    companion object {

        fun fromType(type: Int): SVGAExtraType {
            return values().firstOrNull { it.type == type } ?: UNKNOWN
        }
    }
}
