/*
 * Shows a single-line role label, such as groom, bride or MC, beneath a mic seat's avatar in the
 * wedding room. The seat index arrives through onMicIndexChanged. setIdentityFromMicIndex maps it
 * to a WeddingIdentity type, and setIdentityBackground turns that type into a background drawable,
 * a visibility and a label string on the GameTextView built by createView. The wedding name decor
 * anchors its top to this view's id, so where the label sits also decides where the name goes.
 */
package com.lanlatix.weparty.room.jaldevik.decor.wedding

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import activity.intToFloat
import activity.intToInt
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.commonui.game.GameTextView
import com.lanlatix.weparty.module.couple.data.WeddingIdentity
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView

class WeddingIdentityDecorView(dynamicLayers: DecorDynamicLayers):
    DecorBaseView<GameTextView>(id = R.id.id_mic_seat_wedding_identity_decor, dynamicLayers),
    MicIndexObserver {

    /**
     * show() runs even when micIndex is null; then no role is applied, and the label keeps
     * whatever text, background and visibility it had before.
     */
    override fun onMicIndexChanged(micIndex: Int?) {
        show()
        micIndex?.let { setIdentityFromMicIndex(micIndex) }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // The width wraps the text but never drops below the minWidth set in createView; the
        // height is whatever 14.intToInt() returns.
        return ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, 14.intToInt()).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            // With its top tied to the avatar decor's bottom and its bottom tied to that same
            // edge, ConstraintLayout centers the label vertically on the avatar's lower edge, so
            // half of the label overlaps the avatar.
            topToBottom = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun createView(context: Context): GameTextView {
        return GameTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 10.intToFloat())
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            setPadding(2.intToInt(), 0, 2.intToInt(), 0)
            gravity = Gravity.CENTER
            minWidth = 51.intToInt()
            setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFFF))
        }
    }

    /**
     * The background, the visibility and the text are each chosen in a separate when, so a new
     * type has to be added to each branch set to get a consistent look.
     */
    fun setIdentityBackground(type: Int) {
        withView { view ->
            val drawable = when {
                type == WeddingIdentity.GROOM.type || type == WeddingIdentity.BRIDE.type -> {
                    ResourceUtil.getDrawable(R.drawable.room_wedding_identity_main_bg)
                }
                type == WeddingIdentity.MC.type -> {
                    ResourceUtil.getDrawable(R.drawable.room_wedding_identity_mc_bg)
                }
                else -> {
                    // Any type other than groom, bride or MC lands here, including NORMAL and
                    // unknown values, so NORMAL still gets this drawable even though it is hidden
                    // just below.
                    ResourceUtil.getDrawable(R.drawable.room_wedding_identity_partner_bg)
                }
            }
            view.background = drawable
            // The view is set to INVISIBLE rather than GONE, so a NORMAL seat keeps the label's
            // space and the name decor anchored below it does not move up.
            view.visibility = if (type == WeddingIdentity.NORMAL.type) View.INVISIBLE else View.VISIBLE

            // An unknown type that is not NORMAL stays VISIBLE with the partner background but
            // gets an empty string here.
            view.text = when {
                type == WeddingIdentity.GROOM.type -> {
                    ResourceUtil.getString(R.string.room_wedding_identity_groom)
                }
                type == WeddingIdentity.BRIDE.type -> {
                    ResourceUtil.getString(R.string.room_wedding_identity_bride)
                }
                type == WeddingIdentity.MC.type -> {
                    ResourceUtil.getString(R.string.room_wedding_identity_mc)
                }
                type == WeddingIdentity.PARTNER_GROOMS_MAN.type -> {
                    ResourceUtil.getString(R.string.room_wedding_identity_groomsmen)
                }
                type == WeddingIdentity.PARTNER_BRIDES_MAID.type -> {
                    ResourceUtil.getString(R.string.room_wedding_identity_bridesmaid)
                }
                else -> ""
            }
        }
    }

    // Each seat position has a fixed wedding role.
    fun setIdentityFromMicIndex(micIndex: Int) {
        // For example, MicIndex.MIC_2.index gives the MC type and so the MC string on the MC
        // background, MIC_7 gives groomsmen, and MIC_9 gives bridesmaid.
        val type = when {
            micIndex == MicIndex.OWNER.index -> {
                WeddingIdentity.GROOM.type
            }
            micIndex == MicIndex.MIC_1.index -> {
                WeddingIdentity.BRIDE.type
            }
            micIndex == MicIndex.MIC_2.index -> {
                WeddingIdentity.MC.type
            }
            micIndex == MicIndex.MIC_3.index ||
                micIndex == MicIndex.MIC_4.index ||
                micIndex == MicIndex.MIC_7.index ||
                micIndex == MicIndex.MIC_8.index -> {
                WeddingIdentity.PARTNER_GROOMS_MAN.type
            }
            micIndex == MicIndex.MIC_5.index ||
                micIndex == MicIndex.MIC_6.index ||
                micIndex == MicIndex.MIC_9.index ||
                micIndex == MicIndex.MIC_10.index -> {
                WeddingIdentity.PARTNER_BRIDES_MAID.type
            }
            else -> {
                // Indices not listed above become NORMAL, which hides the label while keeping its
                // space.
                WeddingIdentity.NORMAL.type
            }
        }
        setIdentityBackground(type)
    }
}
