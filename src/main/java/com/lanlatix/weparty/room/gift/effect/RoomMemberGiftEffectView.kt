/*
 * Plays a room gift effect on top of a card for the sending user. play checks the entity type,
 * then runs a coroutine on the main-thread scope. That coroutine checks MP4 files for VAP/TC boxes
 * on the IO dispatcher, resizes plain MP4 views to the screen width, places and binds the user
 * card, and then sets up and starts the animation view. When playback ends, the caller is notified
 * and both views are hidden. Detaching cancels the scope, and it is never recreated, so later play
 * calls do no work.
 */
package com.lanlatix.weparty.room.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.core.view.updateLayoutParams
import activity.isLifecycleValid
import activity.setGone
import activity.setVisible
import app.common.data.AppBaseHolder
import app.effect.anim.AnimExtraConfig
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import app.room.binding.RoomMemberGiftEffectBinding
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.effect.data.AnimFillMode
import com.lanlatix.frame.effect.video.Mp4BoxType
import com.lanlatix.frame.effect.video.containsBox
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.UriUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 麦位送礼特效视图。
 * 实现【AnimView2】接口。
 */
class RoomMemberGiftEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AnimView2 {

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    /**
     * Only VISIBLE counts as visible, so both INVISIBLE and GONE return false.
     */
    override fun isVisibility(): Boolean = visibility == View.VISIBLE

    override fun setVisibility(visible: Boolean) {
        // Hiding uses GONE rather than INVISIBLE, so the view also gives up its layout space.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
        // The mute flag is sent on to the inner animation view, which does the actual playback.
        binding.animView.setMute(mute)
    }

    private val binding = RoomMemberGiftEffectBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * The scope runs on the main dispatcher, so the view updates after each withContext call
     * resume on the main thread.
     */
    private val scope = CoroutineScope(Dispatcher.main())

    override fun pause() {
        binding.animView.pausePlay()
    }

    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        // A null entity, or one of another type, reports error 100 and returns before any
        // coroutine starts.
        val heartEntity = entity as? RoomMemberGiftEffectEntity ?: run {
            listener?.onError(100)
            return
        }
        scope.launch {
            val path = heartEntity.path
            val animView = binding.animView
            val userView = binding.userView
            val isMp4 = path.endsWith(".mp4", ignoreCase = true)
            // The && short-circuits, so non-MP4 paths never pay for the IO box scan.
            val isAlphaVideo = isMp4 && withContext(Dispatcher.io()) {
                entity.path.containsBox(Mp4BoxType.VAP, Mp4BoxType.TC)
            }
            AppBaseHolder.instance.logger.d(TAG, "path=$path, isAlphaVideo=$isAlphaVideo")
            // Only plain MP4s are resized. Alpha videos keep the layout size set in XML.
            if (isMp4 && !isAlphaVideo) updateVideoLayoutByRatio(path, animView)
            applyUserViewRatio(userView, heartEntity)
            setupAnimView(animView, userView, heartEntity, listener)
        }
    }

    private suspend fun updateVideoLayoutByRatio(path: String, view: View) {
        val (width, height) = withContext(Dispatcher.io()) { UriUtils.getVideoSize(path) }
        val screenWidth = DensityUtil.getScreenWidth()
        val screenHeight = DensityUtil.getScreenHeight()
        val videoWidth = width ?: screenWidth
        val videoHeight = height ?: screenHeight
        // Null, zero or negative sizes fall back to the screen size, which keeps the division
        // below from dividing by zero.
        val vWidth = if (videoWidth > 0) videoWidth else screenWidth
        val vHeight = if (videoHeight > 0) videoHeight else screenHeight
        // The height scales by the video's aspect ratio, using integer division. For example, a
        // 1080-wide screen and a 720x1280 video give 1080*1280/720 = 1920.
        val newHeight = screenWidth * vHeight / vWidth
        // LayoutParams here refers to ConstraintLayout.LayoutParams, so this cast assumes the view
        // sits inside this ConstraintLayout.
        val layoutParams = view.layoutParams as LayoutParams
        layoutParams.width = screenWidth
        layoutParams.height = newHeight
        view.layoutParams = layoutParams
    }

    private fun createPlayListener(
        animView: WeAnimView,
        userView: RoomMemberGiftUserView,
        listener: EffectListener?
    ) = object : PlayerListener {
        override fun onError(errorCode: String) {
            AppBaseHolder.instance.logger.d(TAG, "onPlayError, errorCode:$errorCode")
            // Error codes that are not numbers are reported as -1.
            listener?.onError(errorCode.toIntOrNull() ?: -1)
        }

        override fun onPlayEnd() {
            AppBaseHolder.instance.logger.d(TAG, "onPlayEnd")
            listener?.onComplete()
            // onComplete has already fired at this point, so the caller is notified even when the
            // view is no longer valid and nothing gets hidden.
            if (!this@RoomMemberGiftEffectView.isLifecycleValid()) return
            // 播放结束，隐藏动画用户视图
            userView.setGone()
            animView.setGone()
        }
    }

    private fun setupAnimView(
        view: WeAnimView,
        userView: RoomMemberGiftUserView,
        entity: RoomMemberGiftEffectEntity,
        listener: EffectListener?
    ) {
        view.setVisible()
        view.setConfig(AnimExtraConfig(
            loop = entity.loop,
            autoPlay = entity.autoPlay,
            scaleType = entity.scaleType,
            animFillMode = AnimFillMode.Clear
        ))
        // The listener is attached before setFile, so it is in place when playback starts.
        view.setListener(createPlayListener(view, userView, listener))
        view.setFile(
            entity.path,
            entity.extraListener,
            entity.tag
        )
    }

    private fun applyUserViewRatio(
        view: RoomMemberGiftUserView,
        entity: RoomMemberGiftEffectEntity
    ) {
        view.setVisible()
        // A missing bias defaults to 0.8, and out-of-range values are clamped, so 1.3 becomes 1.0.
        val ratio = entity.giftExtraInfo.infoVerticalBias?.coerceIn(0f, 1f) ?: 0.8f
        view.updateLayoutParams<LayoutParams> { verticalBias = ratio }
        view.bindUser(entity.fromUserInfo, entity.giftExtraInfo)
    }

    override fun stop() {
        binding.animView.stopPlay()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This cancels any play coroutine that is still waiting on IO, so it cannot touch views
        // after detach.
        scope.cancel()
    }

    companion object {
        private const val TAG = "RoomMemberGiftEffectView"
    }
}
