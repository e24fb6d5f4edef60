/*
 * Shows the seat's circular avatar and, when no user avatar is shown, picks a placeholder from
 * four flags: avatar shown, seat locked, room decoration present, and owner or super mic seat.
 * Setters record their part of that state and most then call updateMicState, which turns the flags
 * into one URL or drawable. setAvatarUrl and clearAvatar bypass it and act on the view directly.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.notify.RoomJaldeVikSVipEffectConfig
import com.lanlatix.weparty.commonui.imageview.AvatarView
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.theme.data.RoomDecorateInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.facebook.drawee.generic.RoundingParams

/**
 * 头像展示View
 */
open class AvatarDecorView(dynamicLayers: DecorDynamicLayers, private val sizeRatio: Float = 0.25f) :
    DecorBaseView<AvatarView>(
        R.id.id_mic_seat_avatar_decor, dynamicLayers
    ),
    AvatarDecor, VisibilityDecor, SlotVisibilityDecor, DecorThemeListener {

    override val enabled: Boolean = DEFAULT_ENABLED

    /**
     * Loads the image directly instead of through updateMicState. Because avatarShow wins first in
     * updateMicState, later state updates leave this image in place. An empty URL shows the
     * default avatar drawable without a request.
     */
    override fun setAvatarUrl(url: String) {
        avatarShow = true
        isLock = false
        withView {
            it.setFailureImage(AVATAR_DEFAULT_RES)
            if (url.isEmpty()) {
                it.setActualImageResource(AVATAR_DEFAULT_RES)
            } else {
                it.setProgressBarImage(AVATAR_DEFAULT_RES)
                it.setImageUrl(url)
            }
        }
    }

    /**
     * Resets every flag and placeholder to its default but does not call updateMicState, so only
     * the failure image changes until the next state update.
     */
    override fun clearAvatar() {
        emptyRes = AVATAR_EMPTY_RES
        emptyUrl = null
        lockRes = AVATAR_LOCK_RES
        lockUrl = null
        isLock = false
        avatarShow = false
        isAdmin = false
        hasDecorate = false
        withView {
            it.setFailureImage(AVATAR_EMPTY_RES)
        }
    }

    /**
     * Dropping the URL makes this drawable the one updateMicState uses, whereas setAvatarEmptyUrl
     * keeps emptyRes as the fallback for an empty URL.
     */
    override fun setAvatarEmptyResId(resId: Int) {
        emptyRes = resId
        emptyUrl = null
        updateMicState()
    }

    override fun setAvatarEmptyUrl(url: String) {
        emptyUrl = url
        updateMicState()
    }

    override fun setAvatarOptions(config: RoomJaldeVikSVipEffectConfig?) {
        // 房主座位、超级麦位不受影响
        if (isAdmin) {
            return
        }
        // An enabled config switches both placeholders to its URLs; otherwise both return to the
        // built-in drawables, which also clears any earlier URL.
        if (config != null && config.shouldShowSVipEffect()) {
            setAvatarEmptyUrl(config.normalUrl)
            setAvatarLockUrl(config.lockUrl)
        } else {
            setAvatarEmptyResId(AVATAR_EMPTY_RES)
            setAvatarLockResId(AVATAR_LOCK_RES)
        }
    }

    /**
     * Only the owner and super mic indexes are acted on; for them, visible becomes isAdmin, which
     * bypasses the customised placeholders.
     */
    override fun setSlotVisible(index: Int, visible: Boolean) {
        val specialSeats: List<Int> = listOf(
            MicIndex.OWNER.index,
            MicIndex.SUPER_MIC.index
        )
        if (index in specialSeats) {
            isAdmin = visible
            updateMicState()
        }
    }

    override fun setAvatarLockResId(resId: Int) {
        lockRes = resId
        lockUrl = null
        updateMicState()
    }

    override fun setAvatarLockUrl(url: String) {
        lockUrl = url
        updateMicState()
    }

    /**
     * Here visible means locked: it hides the avatar and sets the lock or empty drawable as the
     * failure image before recomputing the placeholder.
     */
    override fun setVisible2(visible: Boolean) {
        isLock = visible
        avatarShow = false
        withView {
            val res: Int =
                if (visible) LOCK_FG_RES else AVATAR_EMPTY_RES
            it.setFailureImage(res)
        }
        updateMicState()
    }

    override fun applyDecorate(index: Int, info: RoomDecorateInfo?, column: Int) {
        hasDecorate = info != null
        updateMicState()
    }

    override fun getAvatarView(): View? = getView()

    /**
     * The first matching branch wins, so an avatar beats a lock and a lock beats an empty seat.
     * For example, a locked seat with hasDecorate true gets LOCK_FG_RES, while a locked plain seat
     * gets lockUrl or lockRes. A null pair leaves the current image; otherwise a non-empty URL is
     * loaded and an empty or null one falls back to the drawable.
     */
    private fun updateMicState() {
        withView {
            var imageInfo: Pair<String?, Int>? = null
            if (avatarShow) {
                //显示头像
                imageInfo = null
            } else if (isLock && !hasDecorate && !isAdmin) {
                //锁定且无装扮，显示锁定图
                imageInfo = lockUrl to lockRes
            } else if (isLock) {
                //锁定，显示默认锁图标
                imageInfo = null to LOCK_FG_RES
            } else if (!hasDecorate && !isAdmin) {
                //无装扮，显示空麦位图
                imageInfo = emptyUrl to emptyRes
            } else if (!hasDecorate) {
                //房主位、超级麦位无装扮
                imageInfo = null to MIC_EMPTY_FG_RES
            } else {
                //有麦位装扮，显示默认空麦位图标
                imageInfo = null to AVATAR_EMPTY_RES
            }
            imageInfo?.let { (url, res) ->
                if (url.isNullOrEmpty()) {
                    it.setActualImageResource(res)
                } else {
                    it.setImageUrl(url)
                }
            }
        }
    }

    /**
     * Takes emptyRes as it stands when the view is built.
     */
    override fun createView(context: Context): AvatarView {
        return AvatarView(context).apply {
            setDefaultImageResId(emptyRes)
            hierarchy.setRoundingParams(
                RoundingParams.asCircle()
            )
        }
    }

    /**
     * A square of slot by slot centered horizontally; for slot 200 and the default 0.25 the top
     * margin is 50.
     */
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(slot, slot).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = (slot * sizeRatio).toInt()
        }
    }

    private var emptyRes: Int = AVATAR_EMPTY_RES
    private var emptyUrl: String? = null
    private var lockRes: Int = AVATAR_LOCK_RES
    private var lockUrl: String? = null
    private var isAdmin: Boolean = false
    private var avatarShow: Boolean = false
    private var isLock: Boolean = false
    private var hasDecorate: Boolean = false

    private companion object {
        private const val DEFAULT_ENABLED = true
        private val AVATAR_DEFAULT_RES = com.lanlatix.weparty.R.drawable.common_default_avatar_ic
        private val AVATAR_EMPTY_RES = R.drawable.room_jaldevik_seat_unlock_ic
        private val AVATAR_LOCK_RES = R.drawable.room_jaldevik_seat_lock_ic
        private val LOCK_FG_RES = R.drawable.room_jaldevik_seat_lock_ic
        private val MIC_EMPTY_FG_RES = R.drawable.room_mic_deluxe_fg
    }
}
