/*
 * Integer codes telling whether a dynamic entity holds text or a picture URL, and unknown codes
 * map to null.
 */
package com.lanlatix.weparty.module.gift.data

/**
 * @Description: 服务器定义的动态资源类型
 */
enum class DynamicEntityType(val type: Int) {
    Text(1),
    PictureUrl(2),
    ;

    companion object {
        internal fun fromType(type: Int) = values().firstOrNull { it.type == type }
    }
}
