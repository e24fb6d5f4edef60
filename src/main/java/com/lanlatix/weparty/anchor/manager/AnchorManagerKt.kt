/*
 * Holds one process-wide AnchorManager, created lazily on first access.
 */
package com.lanlatix.weparty.anchor.manager

val anchorManager: AnchorManager by lazy {
    AnchorManager()
}
