/*
 * Holds one fixed list of five share channels that serves as the starting channel set.
 * getDefaultChannels returns that same list instance on every call.
 */
package app.share.model

import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.weparty.module.share.data.ShareChannelBean
import com.lanlatix.weparty.module.share.data.ShareChannelExtra

object DefaultShareChannels {

    /**
     * The copy-link entry passes only channelExtra by name, the others only a platform channel;
     * order is kept as listed.
     */
    private val defaultChannels = listOf(
            ShareChannelBean(ShareChannel.FB),
            ShareChannelBean(ShareChannel.WHATSAPP),
            ShareChannelBean(ShareChannel.VK),
            ShareChannelBean(channelExtra = ShareChannelExtra.COPY_LINK),
            ShareChannelBean(ShareChannel.SYSTEM),
    )

    @JvmStatic
    fun getDefaultChannels() : List<ShareChannelBean> = defaultChannels
}
