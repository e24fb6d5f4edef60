/*
 * Draws an image behind a mic seat's avatar. It shows either the room decoration background for
 * that seat's row or, on owner and super mic seats with deluxe enabled and no decoration, a local
 * deluxe drawable. Four flags shared across the callbacks decide what is shown: hasDecoration
 * comes from applyDecorate, deluxeEnabled from setSlotVisible, urlLoaded is set by setAvatarUrl
 * and cleared by setVisible2, and locked picks the chair drawable. While urlLoaded is true the
 * deluxe drawable is held back, and only a decoration keeps the view shown. applyDecorate sends
 * seat rows to the four- or five-column lookup and switches the vertical bias to match the image
 * shown.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.notify.RoomJaldeVikSVipEffectConfig
import activity.setGone
import activity.setVisibleIf
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.theme.data.RoomDecorateInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers

/**
 * 座位装饰
 *@param[scale2] 缩放比例
 */
class SeatDecorationDecorView(
    dynamicLayers: DecorDynamicLayers,
    private val scale2: Float = 1.826f
) : DecorBaseView<NetworkImageView>(R.id.id_mic_seat_decoration_decor, dynamicLayers),
    DecorThemeListener,
    SlotVisibilityDecor,
    AvatarDecor,
    VisibilityDecor {

    /**
     * Set by setVisible2 and cleared by setAvatarUrl; when true, the deluxe image uses
     * chairBgResId instead of bgResId.
     */
    private var locked = false
    /**
     * True only while the last applyDecorate call received a non-null RoomDecorateInfo.
     */
    private var hasDecoration = false
    private var deluxeEnabled = false
    /**
     * Once true, setSlotVisible returns early and the deluxe drawable stays hidden until
     * setVisible2 resets it.
     */
    private var urlLoaded = false

    /**
     * Seat index from the latest setSlotVisible or applyDecorate call; setVisible2 reads it to
     * pick out owner and super mic seats.
     */
    private var micIndex: Int = 0
    @DrawableRes private var bgResId: Int = R.drawable.room_mic_deluxe_bg
    @DrawableRes private var chairBgResId: Int = R.drawable.room_mic_deluxe_chair_bg
    /**
     * Applied as the vertical bias while the deluxe drawable is shown, or when decoration is
     * removed on a deluxe seat.
     */
    private val dimAlpha = 0.50f
    /**
     * Vertical bias used while a decoration image is shown; createLayoutParams also uses it as the
     * starting bias.
     */
    private val seatAlpha = 0.32f

    /**
     * Seats fill rows of four, and each row takes its background from the entry of
     * jaldeVikDecorateInfos with the same row number. For example, MIC_6 is in the second row, so
     * it uses entry 1. A row with no entry hides the view instead of reading past the end of the
     * list.
     */
    private fun setDecorationByColumn4Index(micIndex: Int, roomDecorateInfo: RoomDecorateInfo) = withView {
        // For owner and super mic, visibility follows whether the URL is non-empty, overriding the
        // visibility applyDecorate set before calling here.
        if (micIndex == MicIndex.OWNER.index) {
            it.setVisibleIf(!roomDecorateInfo.roomOwnerDecorateInfo.bgResUrl.isNullOrEmpty())
            it.setImageUrl(roomDecorateInfo.roomOwnerDecorateInfo.bgResUrl)
        } else if (micIndex == MicIndex.SUPER_MIC.index) {
            it.setVisibleIf(!roomDecorateInfo.superMicDecorateInfo.bgResUrl.isNullOrEmpty())
            it.setImageUrl(roomDecorateInfo.superMicDecorateInfo.bgResUrl)
        } else if (micIndex == MicIndex.MIC_1.index || micIndex == MicIndex.MIC_2.index || micIndex == MicIndex.MIC_3.index || micIndex == MicIndex.MIC_4.index) {
            if (roomDecorateInfo.jaldeVikDecorateInfos.isEmpty()) {
                it.setGone()
                return@withView
            }
            // Seat rows rely on applyDecorate having already made the view visible, because info
            // is non-null here; only a missing entry hides it.
            it.setImageUrl(roomDecorateInfo.jaldeVikDecorateInfos[0].bgResUrl)
        } else if (micIndex == MicIndex.MIC_5.index || micIndex == MicIndex.MIC_6.index || micIndex == MicIndex.MIC_7.index || micIndex == MicIndex.MIC_8.index) {
            if (roomDecorateInfo.jaldeVikDecorateInfos.size <= 1) {
                it.setGone()
                return@withView
            }
            it.setImageUrl(roomDecorateInfo.jaldeVikDecorateInfos[1].bgResUrl)
        } else if (micIndex == MicIndex.MIC_9.index || micIndex == MicIndex.MIC_10.index || micIndex == MicIndex.MIC_11.index || micIndex == MicIndex.MIC_12.index) {
            if (roomDecorateInfo.jaldeVikDecorateInfos.isEmpty() || roomDecorateInfo.jaldeVikDecorateInfos.size <= 2) {
                it.setGone()
                return@withView
            }
            it.setImageUrl(roomDecorateInfo.jaldeVikDecorateInfos[2].bgResUrl)
        } else if (micIndex == MicIndex.MIC_13.index || micIndex == MicIndex.MIC_14.index || micIndex == MicIndex.MIC_15.index || micIndex == MicIndex.MIC_16.index) {
            if (roomDecorateInfo.jaldeVikDecorateInfos.isEmpty() || roomDecorateInfo.jaldeVikDecorateInfos.size <= 3) {
                it.setGone()
                return@withView
            }
            it.setImageUrl(roomDecorateInfo.jaldeVikDecorateInfos[3].bgResUrl)
        } else if (micIndex == MicIndex.MIC_17.index || micIndex == MicIndex.MIC_18.index || micIndex == MicIndex.MIC_19.index || micIndex == MicIndex.MIC_20.index) {
            if (roomDecorateInfo.jaldeVikDecorateInfos.isEmpty() || roomDecorateInfo.jaldeVikDecorateInfos.size <= 4) {
                it.setGone()
                return@withView
            }
            it.setImageUrl(roomDecorateInfo.jaldeVikDecorateInfos[4].bgResUrl)
        }
    }

    /**
     * Same lookup for rows of five: MIC_11 falls in the third row, so it needs at least three
     * entries and reads entry 2. With only four rows, no entry past index 3 is read. The owner and
     * super mic URLs are set here without changing visibility.
     */
    private fun setDecorationByColumn5Index(micIndex: Int, roomDecorateInfo: RoomDecorateInfo) = withView {
        if (micIndex == MicIndex.OWNER.index) {
            it.setImageUrl(roomDecorateInfo.roomOwnerDecorateInfo.bgResUrl)
        } else if (micIndex == MicIndex.SUPER_MIC.index) {
            it.setImageUrl(roomDecorateInfo.superMicDecorateInfo.bgResUrl)
        } else if (micIndex == MicIndex.MIC_1.index || micIndex == MicIndex.MIC_2.index || micIndex == MicIndex.MIC_3.index || micIndex == MicIndex.MIC_4.index || micIndex == MicIndex.MIC_5.index) {
            if (roomDecorateInfo.jaldeVikDecorateInfos.isEmpty()) {
                it.setGone()
                return@withView
            }
            it.setImageUrl(roomDecorateInfo.jaldeVikDecorateInfos[0].bgResUrl)
        } else if (micIndex == MicIndex.MIC_6.index || micIndex == MicIndex.MIC_7.index || micIndex == MicIndex.MIC_8.index || micIndex == MicIndex.MIC_9.index || micIndex == MicIndex.MIC_10.index) {
            if (roomDecorateInfo.jaldeVikDecorateInfos.size <= 1) {
                it.setGone()
                return@withView
            }
            it.setImageUrl(roomDecorateInfo.jaldeVikDecorateInfos[1].bgResUrl)
        } else if (micIndex == MicIndex.MIC_11.index || micIndex == MicIndex.MIC_12.index || micIndex == MicIndex.MIC_13.index || micIndex == MicIndex.MIC_14.index || micIndex == MicIndex.MIC_15.index) {
            if (roomDecorateInfo.jaldeVikDecorateInfos.isEmpty() || roomDecorateInfo.jaldeVikDecorateInfos.size <= 2) {
                it.setGone()
                return@withView
            }
            it.setImageUrl(roomDecorateInfo.jaldeVikDecorateInfos[2].bgResUrl)
        } else if (micIndex == MicIndex.MIC_16.index || micIndex == MicIndex.MIC_17.index || micIndex == MicIndex.MIC_18.index || micIndex == MicIndex.MIC_19.index || micIndex == MicIndex.MIC_20.index) {
            if (roomDecorateInfo.jaldeVikDecorateInfos.isEmpty() || roomDecorateInfo.jaldeVikDecorateInfos.size <= 3) {
                it.setGone()
                return@withView
            }
            it.setImageUrl(roomDecorateInfo.jaldeVikDecorateInfos[3].bgResUrl)
        }
    }

    override fun getAvatarView(): View? = null

    /**
     * The URL itself is ignored; the call marks the seat as having an avatar, which hides the
     * deluxe drawable unless a decoration exists, and clears the lock.
     */
    override fun setAvatarUrl(url: String) {
        urlLoaded = true
        setVisible(hasDecoration)
        locked = false
    }

    override fun clearAvatar() {
    }

    override fun setAvatarEmptyUrl(url: String) = super.setAvatarEmptyUrl(url)

    override fun setAvatarLockUrl(url: String) = super.setAvatarLockUrl(url)

    override fun setAvatarOptions(options: RoomJaldeVikSVipEffectConfig?) {
    }

    override fun setAvatarEmptyResId(resId: Int) {
    }

    override fun setAvatarLockResId(resId: Int) {
    }

    /**
     * The seat and its deluxe flag are stored even when urlLoaded causes the early return, so
     * later applyDecorate and setVisible2 calls can read them. Example: an owner seat with visible
     * true, no decoration and no URL loaded is shown with the deluxe drawable.
     */
    override fun setSlotVisible(index: Int, visible: Boolean) {
        micIndex = index
        deluxeEnabled = visible
        if (urlLoaded) return
        if (index == MicIndex.OWNER.index || index == MicIndex.SUPER_MIC.index) {
            // urlLoaded is always false here because of the return above, so this reduces to
            // visible || hasDecoration.
            setVisible((visible || hasDecoration) && !urlLoaded)
            if (!hasDecoration) {
                showDeluxeMicBg()
            }
        }
    }

    /**
     * Clears urlLoaded and stores visible as the lock flag. On a deluxe owner or super mic seat
     * the view is shown and, without a decoration, switches between the chair and plain drawable;
     * otherwise visibility follows hasDecoration.
     */
    override fun setVisible2(visible: Boolean) {
        urlLoaded = false
        locked = visible
        if ((micIndex == MicIndex.OWNER.index || micIndex == MicIndex.SUPER_MIC.index) && deluxeEnabled) {
            show()
            if (!hasDecoration) {
                withView {
                    it.setActualImageResource(if (locked) chairBgResId else bgResId)
                }
            }
            return
        }
        setVisible(hasDecoration)
    }

    /**
     * hasDecoration and micIndex are stored before the visibility checks that read them. Example:
     * an owner seat with deluxe on, no URL and null info becomes visible with the deluxe drawable
     * at bias dimAlpha.
     */
    override fun applyDecorate(index: Int, info: RoomDecorateInfo?, columns: Int) {
        micIndex = index; hasDecoration = info != null
        if (index == MicIndex.OWNER.index || index == MicIndex.SUPER_MIC.index) {
            setVisible((deluxeEnabled && !urlLoaded) || hasDecoration)
            if (deluxeEnabled && !hasDecoration) {
                if (!urlLoaded) {
                    showDeluxeMicBg()
                }
            }
        } else {
            setVisible(hasDecoration)
        }

        // A null info ends the call here, so no URL is loaded, and only deluxe seats have their
        // bias set back to dimAlpha.
        info ?: run {
            if (deluxeEnabled) {
                withView { it.setVerticalBias(dimAlpha) }
            }
            return@applyDecorate
        }
        withView { it.setVerticalBias(seatAlpha) }
        // Any column count other than 4 uses the five-per-row lookup.
        if (columns == 4) {
            setDecorationByColumn4Index(index, info)
        } else {
            setDecorationByColumn5Index(index, info)
        }
    }

    /**
     * Square side of slot * scale2, truncated: a slot of 40 gives 73.04, so 73. Constraining all
     * four edges to the avatar decor centers the view horizontally, and verticalBias sets its
     * vertical position.
     */
    override fun createLayoutParams(): ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams((slot * scale2).toInt(), (slot * scale2).toInt()).apply {
        this.topToTop = R.id.id_mic_seat_avatar_decor
        this.bottomToBottom = R.id.id_mic_seat_avatar_decor
        this.startToStart = R.id.id_mic_seat_avatar_decor
        this.endToEnd = R.id.id_mic_seat_avatar_decor
        this.verticalBias = seatAlpha
    }
    /**
     * Starts gone, so nothing appears until a decoration or deluxe call shows it.
     */
    override fun createView(context: Context): NetworkImageView = NetworkImageView(context).apply { setGone() }

    /**
     * The cast expects the ConstraintLayout params built by createLayoutParams; assigning them
     * back makes the view request a new layout.
     */
    private fun View.setVerticalBias(bias: Float) {
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.verticalBias = bias
        layoutParams = params
    }

    /**
     * Picks the chair drawable when locked and moves the view to the dimAlpha bias.
     */
    private fun showDeluxeMicBg() = withView {
        it.setActualImageResource(if (locked) chairBgResId else bgResId)
        it.setVerticalBias(dimAlpha)
    }
}
