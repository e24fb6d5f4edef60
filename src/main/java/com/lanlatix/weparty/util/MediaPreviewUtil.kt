package com.lanlatix.weparty.util

import android.app.Activity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.image.data.ImageItem
import com.lanlatix.weparty.module.image.data.VideoItem

/**
 * Opens the image and video preview screens (/image/preview, /video/preview).
 */
object MediaPreviewUtil {

    /**
     * 打开图片预览
     * @param activity 当前 Activity
     * @param imageList 图片列表
     * @param currentIndex 当前显示的图片索引
     * @param ownerUid 图片所属用户的 UID
     */
    fun openImagePreview(
        activity: Activity,
        imageList: ArrayList<ImageItem>,
        currentIndex: Int = 0,
        ownerUid: Long = 0
    ) {
        // Route and extra keys must match what the image preview screen reads. The list goes in as a
        // serializable extra, so ImageItem must stay serializable.
        Router.createRequest(activity, "/image/preview")
            .putSerializable("key_image_list", imageList)  // 使用序列化
            .putInt("key_current_index", currentIndex)
            .putLong("key_owner_uid", ownerUid)
            .navigate()
    }

    /**
     * 打开图片预览（URI 列表）
     * @param activity 当前 Activity
     * @param imageUriList 图片 URI 列表
     * @param currentIndex 当前显示的图片索引
     * @param ownerUid 图片所属用户的 UID
     */
    fun openImagePreviewFromUris(
        activity: Activity,
        imageUriList: ArrayList<String>,
        currentIndex: Int = 0,
        ownerUid: Long = 0
    ) {
        // 将 URI 列表转换为 ImageItem 列表
        val imageItemList = ArrayList(imageUriList.map { ImageItem(it, -1, -1) })
        // Each URI becomes an ImageItem with both other fields -1. Order is kept, so currentIndex
        // still points at the same image.
        openImagePreview(activity, imageItemList, currentIndex, ownerUid)
    }

    /**
     * 打开视频预览
     * @param activity 当前 Activity
     * @param videoList 视频列表
     * @param currentIndex 当前播放的视频索引
     * @param ownerUid 视频所属用户的 UID
     */
    fun openVideoPreview(
        activity: Activity,
        videoList: ArrayList<VideoItem>,
        currentIndex: Int = 0,
        ownerUid: Long = 0
    ) {
        // Same extras as the image preview except the list key. currentIndex is not checked against
        // the list size.
        Router.createRequest(activity, "/video/preview")
            .putSerializable("key_video_list", videoList)
            .putInt("key_current_index", currentIndex)
            .putLong("key_owner_uid", ownerUid)
            .navigate()
    }

    // The same previews under the other forms their callers use.

    @JvmName("openImagePreviewOfUrls")
    fun openImagePreview(activity: Activity, imageUriList: ArrayList<String>, currentIndex: Int = 0, uid: Long = 0) =
        openImagePreviewFromUris(activity, imageUriList, currentIndex, uid)

    fun openImagePreviewByPath(activity: Activity, imagePathList: List<String>, currentIndex: Int = 0) =
        openImagePreviewFromUris(activity, ArrayList(imagePathList), currentIndex)

    fun openImagePreviewForUser(activity: Activity, imageUriList: ArrayList<String>, uid: Long) =
        openImagePreviewFromUris(activity, imageUriList, 0, uid)

    fun openVideoPreviewSelf(activity: Activity, videoList: ArrayList<VideoItem>, currentIndex: Int, ownerUid: Long) =
        openVideoPreview(activity, videoList, currentIndex, ownerUid)
}
