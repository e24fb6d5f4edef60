package com.lanlatix.frame.share.data

/**
 * The kind of dynamic link ShareConfig.buildDynamicLink builds the domain prefix for.
 */
enum class DynamicLinkType {
    NORMAL
}
