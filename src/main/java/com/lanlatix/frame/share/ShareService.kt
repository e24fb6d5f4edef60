package com.lanlatix.frame.share

import android.app.Activity
import android.content.Intent
import app.common.data.Result2
import com.lanlatix.frame.share.data.DynamicLinkType
import com.lanlatix.frame.share.data.ShareChannel

/**
 * Entry point for all sharing. handleDynamicLinkIntent reports through ShareCallback, while the channel
 * methods report through ShareCallback2. createDynamicLink suspends and returns a Result2, and
 * generalShareLinkAsync hands the link string to a callback instead. Facebook's ShareDialog
 * reports its outcome through onActivityResult, so the host activity should pass its results to
 * onActivityResult here.
 */
interface ShareService {

    /**
     * <b>功能说明</b>分享intent<br>
     * @param intent 要分享的内容
     * @param callback 分享回调
     */
    fun handleDynamicLinkIntent(intent: Intent?, callback: ShareCallback)

    /**
     * <b>功能说明</b>分享链接<br>
     * @param activity context
     * @param channel 分享渠道
     * @param link 分享链接
     */
    fun shareLinkToChannel(activity: Activity, channel: ShareChannel, link: String, text: String, callback: ShareCallback2)

    /**
     * <b>功能说明</b>分享图片链接<br>
     * @param activity context
     * @param channel 分享渠道
     * @param imageUrl 分享图片链接
     */
    fun shareImageToChannel(activity: Activity, channel: ShareChannel, imageUrl: String, callback: ShareCallback2)

    /**
     * <b>功能说明</b>分享本地图片<br>
     * @param activity context
     * @param channel 分享渠道
     * @param localPath 本地图片路径
     */
    fun sharePhotoToChannel(activity: Activity, channel: ShareChannel, localPath: String, text: String, callback: ShareCallback2)

    /**
     * <b>功能说明</b>创建动态链接<br>
     * @param activity context
     * @param title 标题
     * @param subtitle 副标题
     * @param imageUrl 图片
     * @param path 请求参数的路径，指定进入的页面
     * @param query 请求参数query
     * @param scene 请求参数的追踪值(小程序场景)
     */
    suspend fun createDynamicLink(
        activity: Activity,
        title: String,
        subtitle: String,
        imageUrl: String,
        path: String,
        query: String,
        scene: Int,
        dynamicLinkType: DynamicLinkType,
        createShortLink: Boolean
    ): Result2<String>

    /**
     * <b>功能说明</b>创建动态链接<br>
     * @param activity context
     * @param title 标题
     * @param subtitle 副标题
     * @param imageUrl 图片
     * @param path 请求参数的路径，指定进入的页面
     * @param query 请求参数query
     * @param scene 请求参数的追踪值(小程序场景)
     */
    fun generalShareLinkAsync(
        activity: Activity,
        title: String,
        subtitle: String,
        imageUrl: String,
        path: String,
        query: String,
        scene: Int,
        dynamicLinkType: DynamicLinkType,
        createShortLink: Boolean,
        callback: (String) -> Unit
    )

    /**
     * <b>功能说明</b> onActivityResult<br>
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

}
