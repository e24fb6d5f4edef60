/*
 * Builds one listener lazily, so its config registration runs on first access.
 */
package com.lanlatix.weparty.share.manager

val shareManager: DynamicLinkPrefixListener by lazy {
    DynamicLinkPrefixListener()
}
