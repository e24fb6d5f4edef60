/*
 * One share option. shareChannel may be null, and only shareEnable is mutable.
 */
package app.reward.model

import com.lanlatix.frame.share.data.ShareChannel

data class ShareItemData(
    val shareChannel: ShareChannel?,
    val isCopyLink: Boolean,
    var shareEnable: Boolean
)
