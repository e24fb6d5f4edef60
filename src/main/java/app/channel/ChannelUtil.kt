/*
 * Returns the channel read from the installed package by ChannelReaderUtil, falling back to the
 * holder's stored channel, then to "gp".
 */
package app.channel

import com.lanlatix.frame.util.AppUtil
import app.common.data.AppBaseHolder
import com.tencent.vasdolly.helper.ChannelReaderUtil

object ChannelUtil {
    fun getChannelName(): String {
        val channel = ChannelReaderUtil.getChannel(AppUtil.getContext())
        if (!channel.isNullOrEmpty()) return channel
        return AppBaseHolder.instance.channel.ifEmpty { "gp" }
    }
}
