/*
 * Defines the callback contract through which a media picker reports user actions: camera and
 * album taps, a chosen image, video or folder, cancellation, and changes to a count.
 */
package imageselect.callback

import com.lanlatix.weparty.imageselect.model.FolderInfo
import com.lanlatix.weparty.imageselect.model.ImageInfo
import com.lanlatix.weparty.imageselect.model.VideoInfo

interface MediaPickListener {
    /**
     * 选图跳相机
     */
    fun onCameraClick()

    /**
     * 选图跳折叠图
     */
    fun onAlbumClick()

    /**
     * 选图
     * @param imageInfo
     */
    fun onImageSelected(imageInfo: ImageInfo)

    /**
     * 选视频
     * @param videoInfo
     */
    fun onVideoSelected(videoInfo: VideoInfo)

    fun onFolderSelected(folder: FolderInfo)

    fun onCancel()

    fun onCountChanged(count: Int)
}
