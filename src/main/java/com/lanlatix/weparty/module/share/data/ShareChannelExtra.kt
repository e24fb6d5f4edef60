/*
 * Constants that ShareChannelBean keeps in channelExtra and parcels by name.
 */
package com.lanlatix.weparty.module.share.data

enum class ShareChannelExtra {
    COPY_LINK,
    DOWNLOAD_IMAGE
}
