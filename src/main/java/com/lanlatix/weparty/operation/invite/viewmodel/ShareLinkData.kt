/*
 * Holds a nullable share link with its meta title, description, image URL and local image path.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

data class ShareLinkData(
    val shareLink: String?,
    val metaTitle: String,
    val metaDesc: String,
    val metaImageUrl: String,
    val localImagePath: String
)
