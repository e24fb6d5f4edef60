/*
 * Abstract push setup that subclasses fill with app key, user, context, version, channel,
 * language, OSS client and token result, while also handling PushCallback events.
 */
package app.config2

import android.content.Context
import app.common.data.Result2
import com.lanlatix.frame.oss.OssUrlSource
import com.lanlatix.frame.oss.data.OssToken

abstract class PushConfig : PushCallback {
    open val connectTimeout = 15_000
    open val readTimeout = 60_000
    //重试次数
    open val maxRetries = 5
    //重试时间间隔
    open val retryInterval = 2
    /**
     * Not open, so subclasses cannot override it, unlike the timeout and retry settings.
     */
    val appName: String = "sampleapp"
    abstract val appKey: String
    abstract val userId: String
    abstract val ossClient: OssUrlSource
    abstract val context: Context
    abstract val versionName: String
    abstract val channelName: String
    abstract val language: String
    abstract val requestFlow: Result2<OssToken>
}
