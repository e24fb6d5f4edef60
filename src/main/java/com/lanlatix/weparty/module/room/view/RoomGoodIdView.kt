/*
 * Draws a room ID as a row of per-character images beside an icon that is either static or
 * animated, and scales the whole inflated layout to the height it is given. setRoomGoodId rebuilds
 * the character row and chooses the icon on each call. onMeasure then measures that content at its
 * natural size and scales it uniformly so its height matches the height spec, reporting a width
 * scaled by the same factor.
 */
package com.lanlatix.weparty.module.room.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.RoomGoodIdViewBinding
import activity.intToInt as intToPx
import activity.setGone
import activity.setVisible
import com.lanlatix.weparty.R

class RoomGoodIdView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val binding = RoomGoodIdViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Keys are case-sensitive: only uppercase A–Z and the digits 0–9 have drawables.
     */
    private val charDrawableIds = mapOf(
        'A' to R.drawable.room_good_id_a,
        'B' to R.drawable.room_good_id_b,
        'C' to R.drawable.room_good_id_c,
        'D' to R.drawable.room_good_id_d,
        'E' to R.drawable.room_good_id_e,
        'F' to R.drawable.room_good_id_f,
        'G' to R.drawable.room_good_id_g,
        'H' to R.drawable.room_good_id_h,
        'I' to R.drawable.room_good_id_i,
        'J' to R.drawable.room_good_id_j,
        'K' to R.drawable.room_good_id_k,
        'L' to R.drawable.room_good_id_l,
        'M' to R.drawable.room_good_id_m,
        'N' to R.drawable.room_good_id_n,
        'O' to R.drawable.room_good_id_o,
        'P' to R.drawable.room_good_id_p,
        'Q' to R.drawable.room_good_id_q,
        'R' to R.drawable.room_good_id_r,
        'S' to R.drawable.room_good_id_s,
        'T' to R.drawable.room_good_id_t,
        'U' to R.drawable.room_good_id_u,
        'V' to R.drawable.room_good_id_v,
        'W' to R.drawable.room_good_id_w,
        'X' to R.drawable.room_good_id_x,
        'Y' to R.drawable.room_good_id_y,
        'Z' to R.drawable.room_good_id_z,
        '0' to R.drawable.room_good_id_0,
        '1' to R.drawable.room_good_id_1,
        '2' to R.drawable.room_good_id_2,
        '3' to R.drawable.room_good_id_3,
        '4' to R.drawable.room_good_id_4,
        '5' to R.drawable.room_good_id_5,
        '6' to R.drawable.room_good_id_6,
        '7' to R.drawable.room_good_id_7,
        '8' to R.drawable.room_good_id_8,
        '9' to R.drawable.room_good_id_9
    )

    /**
     * An unmapped character still gets an image view, just with no resource, so it stays in the
     * row with its end margin.
     */
    private fun createCharView(char: Char): AppCompatImageView {
        return AppCompatImageView(context).also {
            charDrawableIds[char]?.let(it::setImageResource)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Measured with no size limits so the content's natural width and height can be read
        // before any scaling.
        binding.root.measure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        )
        val rootWidth = binding.root.measuredWidth
        val rootHeight = binding.root.measuredHeight
        val toHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Example: content 200 wide and 40 high, given a height of 20, gets scale 0.5 and a
        // reported width of 100.
        val scale = toHeight.toFloat() / rootHeight

        binding.root.apply {
            // A top-left pivot keeps the scaled content anchored to the start and top edges
            // instead of shrinking toward its centre.
            pivotX = 0f
            pivotY = 0f
            scaleX = scale
            scaleY = scale
        }
        // Scaling is only a drawing transform and leaves the child's layout size unchanged, so the
        // reported width is multiplied by the same factor; toInt drops the fraction.
        setMeasuredDimension((rootWidth * scale).toInt(), toHeight)
    }

    fun setRoomGoodId(roomGoodId: String, hasPlayIDEffect: Boolean = true) {
        // ID effect animation
        if (hasPlayIDEffect) {
            binding.ivRoomGoodIdIcon.setGone()
            binding.wavRoomGoodIdIcon.setVisible()
            binding.wavRoomGoodIdIcon.setFile("room_good_id.tcmp4")
        } else {
            binding.ivRoomGoodIdIcon.setVisible()
            binding.wavRoomGoodIdIcon.setGone()
        }
        // Clearing first makes each call replace the previous ID rather than append to it.
        binding.llContainer.removeAllViews()
        roomGoodId.toCharArray().forEach { char ->
            val childView = createCharView(char)
            binding.llContainer.addView(childView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // The params are read back after addView so the margin can be added, and reassigning
            // them makes the new margin take effect.
            val lp = childView.layoutParams as LinearLayout.LayoutParams
            lp.marginEnd = 1.intToPx()
            childView.layoutParams = lp
        }
    }

}
