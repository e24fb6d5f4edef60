/*
 * Marks which audience a debug notification targets; request only sends User items.
 */
package com.lanlatix.weparty.test

enum class Type {
    User,
    Room
}
