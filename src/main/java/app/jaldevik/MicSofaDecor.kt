/*
 * Decor layer that shows a stretched sofa image on a mic seat, centered horizontally and pinned to
 * the parent's top. Its size is derived from the base class's slot value, and enabled is always
 * true because visible is a constant.
 */
package app.jaldevik

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView
import com.lanlatix.weparty.room.jaldevik.decor.DecorMarker

class MicSofaDecor(dynamicLayers: DecorDynamicLayers) : DecorBaseView<AppCompatImageView>(
    R.id.id_mic_seat_mic_sofa_decor, dynamicLayers
), DecorMarker {

    private val visible: Boolean = true

    override val enabled: Boolean get() = visible

    override fun createView(context: Context): AppCompatImageView {
        return AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.room_video_mic_sofa)
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        val slot = this.slot
        // The slot-by-slot size given to the constructor is replaced by the width and height set
        // below.
        return ConstraintLayout.LayoutParams(slot, slot).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            width = (slot * 1.6f).toInt()
            // Height is 1.22 times the width before truncation; for slot 100, width is 160 and
            // height is 195 (from 195.2).
            height = (slot * 1.6f * 1.22f).toInt()
        }
    }
}
