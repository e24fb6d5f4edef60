/*
 * Maps share channels and channel beans to a drawable icon and a localized label. Platform
 * channels that are not listed fall back to the system icon and the generic "more" label. Each
 * extra channel has its own entry with no fallback. The bean variants try the platform channel
 * first and use the extra channel only when the channel is null, returning null when a bean has
 * neither.
 */
package app.share.util

import androidx.annotation.DrawableRes
import app.util.resource.ResourceUtil
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.share.data.ShareChannelBean
import com.lanlatix.weparty.module.share.data.ShareChannelExtra

object ShareChannelUtils {

    @JvmStatic
    @DrawableRes
    fun getIconRes(channel: ShareChannel): Int {
        return when (channel) {
            ShareChannel.FB -> R.drawable.share_fb_ic
            ShareChannel.WHATSAPP -> R.drawable.share_whatsapp_ic
            ShareChannel.VK -> R.drawable.share_vk_ic
            ShareChannel.MOMENT -> R.drawable.share_moment_ic
            else -> R.drawable.share_system_ic
        }
    }

    @JvmStatic
    @DrawableRes
    fun getExtraIconRes(channel: ShareChannelExtra): Int {
        // The when has no else, so adding a ShareChannelExtra value stops compilation here until
        // it is mapped.
        return when (channel) {
            ShareChannelExtra.COPY_LINK -> R.drawable.share_copy_link_ic
            ShareChannelExtra.DOWNLOAD_IMAGE -> R.drawable.share_download_ic
        }
    }

    @JvmStatic
    @DrawableRes
    fun getBeanIconRes(bean: ShareChannelBean): Int? {
        // A bean with both fields set, for example FB and COPY_LINK, yields the Facebook icon, and
        // the extra is ignored.
        return bean.channel?.let { getIconRes(it) }
            ?: bean.channelExtra?.let { getExtraIconRes(it) }
    }

    @JvmStatic
    fun getLabel(channel: ShareChannel): String {
        // SYSTEM and any other unlisted channel reach the else branch and get the share_more
        // string.
        return when (channel) {
            ShareChannel.FB -> ResourceUtil.getString(R.string.share_facebook)
            ShareChannel.WHATSAPP -> ResourceUtil.getString(R.string.share_whatsapp)
            ShareChannel.VK -> ResourceUtil.getString(R.string.share_vk)
            ShareChannel.MOMENT -> ResourceUtil.getString(R.string.share_moment)
            else -> ResourceUtil.getString(R.string.share_more)
        }
    }

    @JvmStatic
    fun getExtraLabel(channel: ShareChannelExtra): String {
        return when (channel) {
            ShareChannelExtra.COPY_LINK -> ResourceUtil.getString(R.string.share_copy_link)
            ShareChannelExtra.DOWNLOAD_IMAGE -> ResourceUtil.getString(R.string.share_download)
        }
    }

    @JvmStatic
    fun getBeanLabel(bean: ShareChannelBean): String? {
        return bean.channel?.let { getLabel(it) }
            ?: bean.channelExtra?.let { getExtraLabel(it) }
    }
}
