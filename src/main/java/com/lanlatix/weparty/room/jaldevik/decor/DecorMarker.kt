package com.lanlatix.weparty.room.jaldevik.decor

/**
 * 修饰层接口 marker。
 *
 * 各具体接口（VisibilityDecor / AvatarDecor / ...）继承此 marker。
 */
interface DecorMarker
