/*
 * Holds one DynamicLinkShare, created on the first getShareManager call.
 */
package com.lanlatix.weparty.share

private val shareManager = lazy { DynamicLinkShare() }

fun getShareManager() = shareManager.value
