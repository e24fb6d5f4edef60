/*
 * Exposes theme operations to the UI as LiveData. Each request method creates a new
 * SingleLiveData, launches a coroutine in the view model's scope, calls themeManager or the upload
 * service, and emits one result, with most failures passed through convert first. The video path
 * checks size and duration locally, extracts a first frame, uploads frame and video in parallel,
 * then queries themes with both URLs. The local theme list and theme config are kept in long-lived
 * LiveData fields that themeManager fills through the showThemes and showThemeResult callbacks, so
 * the listener registration in init must stay paired with removal in onCleared.
 */
package com.lanlatix.weparty.theme.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2 as Rlt
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.util.UriUtils
import com.lanlatix.frame.util.deleteIfExists
import com.lanlatix.frame.util.getFileLength
import com.lanlatix.weparty.App
import com.lanlatix.weparty.imageselect.util.getVideoThumbnail
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.module.theme.data.ThemePreFetchType
import com.lanlatix.weparty.module.theme.data.ThemeResource
import com.lanlatix.weparty.theme.data.ThemeVideoInvalidError
import com.lanlatix.weparty.theme.manager.themeManager
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.log.Logger3 as Logger
import app.theme.data.convert
import app.theme.service.ThemeService
import themeview.RoomThemeView

class ThemeViewModel : BaseViewModel(), ThemeService, RoomThemeView {

    /**
     * The caller observes the returned LiveData, and the value arrives later from the coroutine.
     * Only Success and Failure are handled; any other result emits nothing.
     */
    override fun getThemeFile(themeResUrl: String): LiveData<Rlt<WeFile>?> {
        val result = SingleLiveData<Rlt<WeFile>?>()
        getOrCreateScope().launch {
            val ret = themeManager.downloadThemeFile(themeResUrl)
            if(ret is Rlt.Success) {
                result.emit(ret)
            } else if(ret is Rlt.Failure) {
                result.emit(Rlt.Failure(convert(ret.error)))
            }
        }
        return result
    }

    override fun getThemeList(
        imgPath: String,
        payToAdd: Boolean?
    ): LiveData<Rlt<List<ThemeInfo>>?> {
        val result = SingleLiveData<Rlt<List<ThemeInfo>>?>()
        getOrCreateScope().launch {
            val uploadFile = UploadFile.LocalFile(
                path = imgPath,
                fileType = UploadFile.FileType.IMAGE,
                isPublic = true,
                scene = CommonScenes.THEME
            )
            // Uploads the selected image publicly under the THEME scene. On failure it emits the
            // converted error, logs it, and stops before any theme query.
            val uploadRet = App.instance.ossService.suspendUploadFile(uploadFile)
            if(uploadRet is Rlt.Failure) {
                val failure = Rlt.Failure(convert(uploadRet.error))
                result.emit(failure)
                Logger.log("tag_theme", "addStaticTheme", failure)
                return@launch
            }
            // The cast is safe only because the Failure branch above returns. Any other result
            // type would throw here.
            val themeImgPath = (uploadRet as Rlt.Success).data // 上传成功的主题图片url
            // An empty string is passed for the video URL, which makes this a static image theme.
            // Success is emitted unchanged, and a Failure gets its error converted.
            val ret = themeManager.queryThemes(themeImgPath, "", payToAdd).let {
                if(it is Rlt.Failure) Rlt.Failure(convert(it.error)) else it
            }
            result.emit(ret)
            Logger.log("tag_theme", "addStaticTheme", ret)
        }
        return result
    }

    /**
     * Only checks through checkThemeUsable whether the theme can be used. The converted result is
     * emitted just like in getThemeFile.
     */
    override fun applyTheme(themeInfo: ThemeInfo): LiveData<Rlt<Any>?> {
        val result = SingleLiveData<Rlt<Any>?>()
        getOrCreateScope().launch {
            val ret = themeManager.checkThemeUsable(themeInfo)
            if(ret is Rlt.Success) {
                result.emit(ret)
            } else if(ret is Rlt.Failure) {
                result.emit(Rlt.Failure(convert(ret.error)))
            }
        }
        return result
    }

    /**
     * 主题列表
     */
    private val themeListLiveData: LiveData<List<ThemeInfo>?> = MutableLiveData()
    /**
     * Returns the same instance on every call. Its value comes from showThemes, not from a
     * request.
     */
    override fun getLocalThemes(): LiveData<List<ThemeInfo>?> = themeListLiveData

    override fun preFetchTheme(type: ThemePreFetchType?) {
        themeManager.preFetchThemes(type)
    }

    /**
     * 删除主题
     */
    override fun deleteTheme(themeId: Long): LiveData<Rlt<Any>?> {
        val result = SingleLiveData<Rlt<Any>?>()
        getOrCreateScope().launch {
            // The result is emitted as it is, without the convert step used by the other request
            // methods.
            val ret = themeManager.fetchThemeById(id = themeId)
            result.emit(ret)
        }
        return result
    }

    override fun getThemeListCached(
        videoPath: String,
        payToAdd: Boolean?
    ) : LiveData<Rlt<List<ThemeInfo>>?> {
        val result = SingleLiveData<Rlt<List<ThemeInfo>>?>()
        // Runs on the IO dispatcher because it reads the file length, reads video metadata and
        // extracts a frame before uploading.
        getOrCreateScope().launch(Dispatcher.io()) {
            val videoSize = getFileLength(File(videoPath))
            // 10485760 is 10 × 1024 × 1024 bytes. An empty or missing file (0) and a 12 MiB file
            // (12582912) both fail with ThemeVideoInvalidError, while exactly 10485760 passes.
            if(videoSize <= 0 || videoSize > 10485760L) { // 大小有效
                result.emit(Rlt.Failure(ThemeVideoInvalidError()))
                return@launch
            }
            val duration = UriUtils.getVideoDuration(videoPath)
            // Duration must be above 0 and at most 10000, in the units UriUtils returns. A value
            // of 0 or 10001 fails with the same ThemeVideoInvalidError.
            if(duration <= 0 || duration > 10000L) { // 时长有效
                result.emit(Rlt.Failure(ThemeVideoInvalidError()))
                return@launch
            }
            // 本地获取视频首帧
            val localThemeImgPathRet = getVideoThumbnail(videoPath).also {
                if(it is Rlt.Failure) {
                    result.emit(it)
                    return@launch
                }
            }
            // 并行上传视频和图片
            val localThemeImgPath = (localThemeImgPathRet as Rlt.Success).data
            // Both uploads start before either await, so their time overlaps rather than adds up.
            val themeImgPathAsync = async {
                App.instance.ossService.suspendUploadFile(
                    UploadFile.LocalFile(
                        path = localThemeImgPath,
                        fileType = UploadFile.FileType.IMAGE,
                        isPublic = true,
                        scene = CommonScenes.THEME)
                )
            }
            val themeVideoPathAsync = async {
                App.instance.ossService.suspendUploadFile(
                    UploadFile.LocalFile(
                        path = videoPath,
                        fileType = UploadFile.FileType.VIDEO,
                        isPublic = true,
                        scene = CommonScenes.THEME)
                )
            }
            // Both awaits finish before any check. The image failure is reported first even when
            // both uploads fail.
            val themeImgPathRet = themeImgPathAsync.await()
            val themeVideoPathRet = themeVideoPathAsync.await()
            if(themeImgPathRet is Rlt.Failure) {
                result.emit(Rlt.Failure(convert(themeImgPathRet.error)))
                return@launch
            }
            if(themeVideoPathRet is Rlt.Failure) {
                result.emit(Rlt.Failure(convert(themeVideoPathRet.error)))
                return@launch
            }
            // The extracted frame is deleted only after both uploads succeed. Early returns above
            // leave it in place.
            localThemeImgPath.deleteIfExists()
            val themeImgPath = (themeImgPathRet as Rlt.Success).data
            val themeVideoPath = (themeVideoPathRet as Rlt.Success).data
            val queryRet = themeManager.queryThemes(themeImgPath, themeVideoPath, payToAdd)
            if(queryRet is Rlt.Failure) {
                result.emit(Rlt.Failure(convert(queryRet.error)))
            } else {
                result.emit(queryRet)
            }
        }
        return result
    }

    /**
     * 主题设置属性
     */
    private val themeResourceLiveData: LiveData<ThemeResource?> = MutableLiveData()
    /**
     * Like getLocalThemes, returns one shared instance that is filled by showThemeResult.
     */
    override fun getThemeConfig(): LiveData<ThemeResource?> = themeResourceLiveData

    /**
     * Registers this as the listener for showThemes and showThemeResult. It must stay paired with
     * removeListener in onCleared, or themeManager keeps calling a destroyed view model.
     */
    init {
        themeManager.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        themeManager.removeListener(this)
    }

    override fun showThemes(themes: List<ThemeInfo>) {
        // Pushes the list that themeManager delivers into the shared list LiveData, which every
        // observer of getLocalThemes receives.
        getLocalThemes().emit(themes)
    }

    override fun showThemeResult(themeResource: ThemeResource) {
        // Passes false as the second argument of update, whose meaning is defined by that
        // extension.
        getThemeConfig().update(themeResource, false)
    }

}
