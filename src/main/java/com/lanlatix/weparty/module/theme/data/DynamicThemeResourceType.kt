package com.lanlatix.weparty.module.theme.data

/**
 * File type of a dynamic theme resource, from its URL's suffix.
 */
enum class DynamicThemeResourceType {
    SVGA,
    MP4,
    UnKnow
}
