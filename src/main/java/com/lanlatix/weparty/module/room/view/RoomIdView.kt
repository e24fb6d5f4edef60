/*
 * Shows a room's identifier either as plain text or as a RoomGoodIdView, with at most one of them
 * attached as a child. Both views are built once at construction but added only by setRoomId or
 * setRoomGoodId. Each of those removes the other view first, so the last call decides what is
 * shown.
 */
package com.lanlatix.weparty.module.room.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

class RoomIdView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private var normalTextColor = ResourceUtil.getColorByRes(R.color.white)
    private lateinit var roomIdView: AppCompatTextView
    private lateinit var roomGoodIdView: RoomGoodIdView

    init {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoomIdView)
            // With attrs present but this attribute missing, the colour falls back to AAAAAA;
            // without attrs it stays white from the field initializer.
            normalTextColor = typedArray.getColor(
                R.styleable.RoomIdView_id_normal_text_color,
                ResourceUtil.getColorByRes(R.color.color_AAAAAA)
            )
            // After recycle the TypedArray must not be read again.
            typedArray.recycle()
        }
        roomIdView = AppCompatTextView(context).apply {
            setTextColor(normalTextColor)
            textSize = 12f
        }
        roomGoodIdView = RoomGoodIdView(context)
    }

    fun setNormalTextColor(@ColorInt color: Int) {
        normalTextColor = color
        roomIdView.setTextColor(normalTextColor)
    }

    fun setRoomGoodId(roomGoodId: String, hasPlayIDEffect: Boolean = true) {
        removeView(roomIdView)
        roomGoodIdView.setRoomGoodId(roomGoodId, hasPlayIDEffect)
        if (roomGoodIdView.parent == null) {
            // Full parent height lets RoomGoodIdView's onMeasure scale its content to this view's
            // height.
            addView(roomGoodIdView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun setRoomId(roomId: Long) {
        removeView(roomGoodIdView)
        if (roomIdView.parent == null) {
            addView(
                roomIdView,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    // The start, top and bottom constraints centre the text vertically at the
                    // start edge.
                    startToStart = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                }
            )
        }
        roomIdView.text = ResourceUtil.getString(R.string.common_short_id, roomId.toString())
    }
}
