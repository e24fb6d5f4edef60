/*
 * Tags a path as one of three kinds: ASSERT, URL or FILE.
 */
package com.lanlatix.frame.effect.svga.data

enum class PathType {
    ASSERT,
    URL,
    FILE,
}
