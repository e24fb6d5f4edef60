/*
 * Draws the room background inside bgContainer from the room's theme config and its mic mode, and
 * swaps between one image view, one SVGA view and one video view that are kept by fixed ids.
 * onPostInit watches the theme config and the mic seat template, and both paths lead into
 * applyTheme. applyTheme picks a fixed wedding or video-room image, a star or heart mic layout
 * theme, or the configured theme, in that order. currentTheme holds the last theme drawn so that
 * the same theme is not drawn twice. refreshTheme runs on load and on each new intent to pass the
 * room info to ThemeModule.
 */
package com.lanlatix.weparty.room.theme

import androidx.media3.common.util.UnstableApi as Keep2
import activity.postSafely
import activity.setGone
import activity.setVisible
import android.content.Intent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import androidx.annotation.OptIn
import androidx.lifecycle.LifecycleOwner
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil
import com.lanlatix.frame.effect.video.WeVideoView
import com.lanlatix.frame.effect.video.controller.VideoPlayerListener
import com.lanlatix.frame.effect.video.controller.VideoScalingMode
import com.lanlatix.frame.effect.video.controller.VideoViewResizeMode
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.R as WepartyR
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.theme.ThemeModule
import com.lanlatix.weparty.module.theme.data.DisplayThemeType
import com.lanlatix.weparty.module.theme.data.DynamicThemeResourceType
import com.lanlatix.weparty.module.theme.data.ThemePreFetchType
import com.lanlatix.weparty.module.theme.data.ThemeResource
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.RequestLogger
import performance.PerformanceHelper
import com.facebook.drawee.drawable.ScalingUtils
import svga.entity.SvgaInfo

class ThemeComp(lifecycleOwner: LifecycleOwner, private val bgContainer: android.widget.FrameLayout, private val placeholderRes: Int) : BaseRoomComp(lifecycleOwner) {
    /**
     * Last theme drawn, used to skip repeat work. The wedding and video branches set it to WEDDING
     * or VIDEO, so a configured theme X is drawn again once the room leaves those modes, because X
     * != WEDDING.
     */
    private var currentTheme: ThemeResource? = null
    /**
     * Room id paired with the last theme config received. A null room id is stored as 0L, and 0L
     * never equals a later null id, so mic template updates then do not redraw the theme.
     */
    private var themeByRoom: Pair<Long, ThemeResource?>? = null
    /**
     * Scoped to the host activity's viewModelStore, so it is shared beyond this comp. The first
     * access throws if hostActivity is null.
     */
    private val roomSeatViewModel by createViewModelLazy(
        RoomSeatViewModel::class,
        { hostActivity!!.viewModelStore },
        { RoomViewModelFactory() }
    )

    private val themeViewModel by lazyUnsynchronized {
        ThemeModule.observeTheme(viewModelStoreOwner)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent may bring a different room, so the room info is passed on again.
        refreshTheme()
    }

    override fun onImmediateLoad() {
        refreshTheme()
    }

    override fun onPostInit() {
        // 主题改变或者更新时，applyTheme
        themeViewModel?.getThemeConfig()?.observe(viewLifecycleOwner) {
            // Saved before drawing so the mic template observer can redraw the same theme later
            // without a new config.
            themeByRoom = (getRoomService().joinController.getRoomId() ?: 0L) to it
            applyTheme(it)
        }
        roomSeatViewModel.micSeatsTemplateLiveData.observe(viewLifecycleOwner) {
            // mic模板更新时，applyTheme，根据模板修改背景
            if (themeByRoom?.first == getRoomService().joinController.getRoomId()) {
                applyTheme(themeByRoom?.second)
            }
        }
    }

    private fun refreshTheme() {
        ThemeModule.setRoomInfo(getRoomService().joinController.getRoomInfo())
        // Only the room owner prefetches the first page of themes.
        val owner = getRoomService().joinController.getRoomInfo()?.ownerUid
        if (owner == ProfileModule.getCurrentUid()) {
            themeViewModel?.preFetchTheme(ThemePreFetchType.FIRST_PAGE)
        }
    }

    /**
     * @return Use API mic mode theme
     */
    private fun applyMicModeTheme(modeId: RoomMicMode?): Boolean {
        // Only the star and heart layouts map to a built-in theme. Any other mode, or null,
        // returns false so applyTheme falls back to the configured theme.
        val theme = when (modeId?.modeId) {
            RoomMicMode.ROOM_MIC_STAR_LAYOUT.modeId -> {
                ThemeResource.STAR
            }

            RoomMicMode.ROOM_MIC_HEART_LAYOUT.modeId -> {
                ThemeResource.HEART
            }

            else -> null
        } ?: return false
        // Returns true even when this theme is already shown, so a mic layout theme always wins
        // over the configured theme.
        if (currentTheme != theme) {
            currentTheme = theme
            applyDynamicTheme(theme)
        }
        return true
    }

    /**
     * An existing view with the id is returned as it is. clearOthers only takes effect when a new
     * view is created, and then it removes every other background view before the new one is
     * added.
     */
    private fun obtainImageView(clearOthers: Boolean): NetworkImageView {
        val imgView = bgContainer.findViewById<NetworkImageView?>(R.id.id_room_bg_type_img)
        if (imgView != null) {
            return imgView
        }
        val context = bgContainer.context
        val newImgView = NetworkImageView(context).apply {
            id = R.id.id_room_bg_type_img
            hierarchy?.apply {
                setPlaceholderImage(placeholderRes)
                setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
            }
        }
        if (clearOthers) {
            bgContainer.removeAllViews()
        }
        bgContainer.addView(newImgView, android.widget.FrameLayout.LayoutParams(
            android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT))
        return newImgView
    }

    private fun obtainVideoView(clearOthers: Boolean): WeVideoView {
        val videoView = bgContainer.findViewById<View?>(R.id.id_room_bg_type_mp4)
        // The type is checked because a view with this id that is not a WeVideoView leads to a new
        // view being created.
        if (videoView is WeVideoView) {
            return videoView
        }
        val context = bgContainer.context
        val newVideoView = WeVideoView(context)
        newVideoView.id = R.id.id_room_bg_type_mp4
        if (clearOthers) {
            bgContainer.removeAllViews()
        }
        bgContainer.addView(newVideoView, android.widget.FrameLayout.LayoutParams(
            android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT))
        // Fill resize and no background are set only on creation. The volume set here is later
        // overridden to 0 by applyDynamicTheme.
        newVideoView.setResizeMode(VideoViewResizeMode.Fill)
        newVideoView.setVolume(1f)
        newVideoView.setBackground(null)
        return newVideoView
    }

    /**
     * The placeholder resource is set as the actual image as well, so it shows even when no URL
     * has loaded.
     */
    private fun showPlaceholder(clearOthers: Boolean) {
        val imageView = obtainImageView(clearOthers)
        imageView.setVisible()
        imageView.hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
        imageView.setActualImageResource(placeholderRes)
        imageView.setBackground(null)
    }

    private fun obtainSvgaView(clearOthers: Boolean): WenextSvgaView {
        val svgaView = bgContainer.findViewById<WenextSvgaView?>(R.id.id_room_bg_type_svga)
        if (svgaView != null) {
            return svgaView
        }
        val context = bgContainer.context
        val newSvgaView = WenextSvgaView(context).apply {
            id = R.id.id_room_bg_type_svga
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        if (clearOthers) {
            bgContainer.removeAllViews()
        }
        bgContainer.addView(newSvgaView, android.widget.FrameLayout.LayoutParams(
            android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT))
        return newSvgaView
    }

    @OptIn(Keep2::class)
    private fun applyDynamicTheme(theme: ThemeResource) {
        // An invalid web URL never reaches the SVGA or MP4 branches and clears the container down
        // to the placeholder.
        if (!theme.isValidWebUrl) {
            showPlaceholder(true)
            return
        }
        when {
            // On devices without video support an MP4 theme falls back to its static image URL and
            // clears the other views.
            theme.dynamicResourceType == DynamicThemeResourceType.MP4 && !PerformanceHelper.Device.isVideoSupported() -> {
                showStaticImage(theme.staticResourceUrl, true)
            }
            else -> {
                when (theme.dynamicResourceType) {
                    DynamicThemeResourceType.SVGA -> {
                        // The image view is captured before showPlaceholder(false), which reuses
                        // the same view. The placeholder stays under the SVGA view until loading
                        // finishes.
                        val oldImgView = obtainImageView(false)
                        showPlaceholder(false)
                        val svgaView = obtainSvgaView(false)
                        svgaView.setVisible()
                        // SVGA backgrounds are muted.
                        svgaView.volume = 0f
                        svgaView.setUrl(theme.dynamicResourceUrl.orEmpty(), logger = object : RequestLogger {
                            override fun logFinish(url: String?, file: SvgaInfo?) {
                                super.logFinish(url, file)
                                if (!isHostInvalid()) {
                                    return
                                }
                                // Once the SVGA has loaded, the placeholder underneath is hidden
                                // so only the animation shows.
                                oldImgView.setGone()
                            }

                            override fun logError(url: String?, e: Throwable?) {
                                // On a load error the work is posted to the container, and
                                // showPlaceholder(true) removes the SVGA view.
                                bgContainer.postSafely { if (isHostInvalid()) showPlaceholder(true) }
                            }
                        })
                    }
                    DynamicThemeResourceType.MP4 -> {
                        // The value from savePath's use() is preferred, and dynamicResourceUrl is
                        // used otherwise. If both are null or empty, only the placeholder is
                        // shown.
                        val url = theme.savePath?.use() ?: theme.dynamicResourceUrl
                        if (url.isNullOrEmpty()) {
                            showPlaceholder(true)
                        } else {
                            val imageView = obtainImageView(false)
                            showPlaceholder(false)
                            val videoView = obtainVideoView(false)
                            videoView.setVisible()
                            // 清除再次显示时可能存在的动画及透明度
                            videoView.clearAnimation()
                            // With alpha 0 the view stays invisible until its first frame is
                            // ready, so the placeholder underneath is never covered by a blank
                            // player.
                            videoView.setAlpha(0f)
                            videoView.setVideoScalingMode(VideoScalingMode.ScaleToFitWithCropping)
                            videoView.setLoopCount(-1)
                            videoView.setAutoPlay(true)
                            // The volume is 0 so the background video stays silent.
                            videoView.setVolume(0f)
                            videoView.setUri(url)
                            videoView.setListener(object : VideoPlayerListener {
                                override fun onFirstFrame() {
                                    super.onFirstFrame()
                                    if (isHostInvalid()) {
                                        // The placeholder is hidden once the first frame exists,
                                        // and the video then fades in over it.
                                        imageView.setGone()
                                        // 设置第一帧出来后淡出出来
                                        val animation = AlphaAnimation(0f, 1f).apply {
                                            duration = 300L
                                            setAnimationListener(object : Animation.AnimationListener {
                                                override fun onAnimationStart(animation: Animation?) {
                                                }
                                                override fun onAnimationEnd(animation: Animation?) {
                                                    bgContainer.postSafely {
                                                        if (isHostInvalid()) {
                                                            // The alpha animation does not change the view's own
                                                            // alpha of 0, so it is set to 1 after the fade.
                                                            // Otherwise the video would vanish again when the
                                                            // animation ends.
                                                            videoView.setAlpha(1f)
                                                        }
                                                    }
                                                }
                                                override fun onAnimationRepeat(animation: Animation?) {
                                                }
                                            })
                                        }
                                        videoView.startAnimation(animation)
                                    }
                                }

                                override fun onError(error: String) {
                                    super.onError(error)
                                    // A playback error replaces everything in the container with
                                    // the placeholder.
                                    bgContainer.postSafely { if (isHostInvalid()) showPlaceholder(true) }
                                }
                            })
                        }
                    }
                    else -> {
                        // Dynamic types other than SVGA and MP4 show only the placeholder.
                        showPlaceholder(true)
                    }
                }
            }
        }
    }

    /**
     * Uses the same reusable image view as the placeholder. With clearOthers true, SVGA and video
     * views are removed only when the image view is newly created.
     */
    private fun showStaticImage(url: String?, clearOthers: Boolean) {
        val imageView = obtainImageView(clearOthers)
        imageView.setVisible()
        imageView.hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
        imageView.setImageUrl(url)
        imageView.setBackground(null)
    }

    private fun applyTheme(theme: ThemeResource?) {
        // The first element of the current mic modes decides the wedding and video cases. The
        // second element holds the mic layout for star and heart.
        when (roomSeatViewModel.getCurrentMicModes()?.first) {
            RoomMicMode.ROOM_MIC_WEDDING_ROOM -> {// 婚礼房
                currentTheme = ThemeResource.WEDDING
                showWeddingBg()
            }
            RoomMicMode.ROOM_MIC_VIDEO_ROOM -> { // 视频房
                currentTheme = ThemeResource.VIDEO
                showVideoRoomBg()
            }
            else -> {
                val micMode = roomSeatViewModel.getCurrentMicModes()?.second
                var useMicModTheme = false
                if (micMode != null) {
                    useMicModTheme = applyMicModeTheme(micMode)
                }
                if (useMicModTheme) {
                    return
                }
                // A repeated config with an unchanged theme does nothing. A null theme counts as
                // well, so null after null does not redraw the placeholder.
                if (currentTheme == theme) {
                    return
                }
                currentTheme = theme
                when {
                    theme == null -> {
                        showPlaceholder(true)
                    }
                    // Display types other than Static and Dynamic show the placeholder.
                    theme.displayType == DisplayThemeType.Static -> {
                        showStaticImage(theme.staticResourceUrl, true)
                    }
                    theme.displayType == DisplayThemeType.Dynamic -> {
                        applyDynamicTheme(theme)
                    }
                    else -> {
                        showPlaceholder(true)
                    }
                }
            }
        }
    }

    private fun showVideoRoomBg() {
        val imageView = obtainImageView(true)
        imageView.setVisible()
        imageView.hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
        imageView.setActualImageResource(R.drawable.room_video_bg_ic)
        imageView.setBackground(null)
    }

    private fun showWeddingBg() {
        val imageView = obtainImageView(true)
        imageView.setVisible()
        // Unlike the other backgrounds, the wedding image is stretched with FIT_XY over a fixed
        // background colour instead of center-cropped.
        imageView.hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
        imageView.setActualImageResource(R.drawable.room_wedding_bg)
        imageView.setBackgroundColor(ResourceUtil.getColorByRes(WepartyR.color.color_FF5F48B8))
    }
}
