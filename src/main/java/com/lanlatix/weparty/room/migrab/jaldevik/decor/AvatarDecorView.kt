/*
 * Avatar layer of the mic-grab seat: it inflates its layout lazily and places a square of the
 * decor size, centred horizontally and pushed down from the parent top. It loads the avatar image,
 * shows a mask only when the status is OUT, and reset swaps in an unlock icon. Each method binds
 * the already inflated view again instead of keeping a binding field.
 */
package com.lanlatix.weparty.room.migrab.jaldevik.decor

import viewutil.hide
import viewutil.show
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.decor.BaseDecorView
import com.lanlatix.weparty.room.jaldevik.decor.ResettableDecor
import databinding.AvatarDecorBinding

internal class AvatarDecorView(val context: Context) : BaseDecorView(context), ResettableDecor, EldeViaStatusDecor {

    /**
     * EldeViaPrepareDecorView constrains itself against this id, so changing it breaks the prepare
     * badge placement.
     */
    override val decorId: Int = R.id.id_mic_seat_avatar_decor

    override val view: ConstraintLayout by lazy {
        AvatarDecorBinding.inflate(LayoutInflater.from(context), null, false).root
    }

    override fun getAvatarView(): View? = null

    override val layoutParams: ConstraintLayout.LayoutParams by lazy {
        ConstraintLayout.LayoutParams(getDecorSize(), getDecorSize()).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            // The top margin is a quarter of the decor size scaled by the decor scale, for example
            // size 200 and scale 1 give a margin of 50.
            topMargin = (getDecorSize() * 0.25f * getDecorScale()).toInt()
        }
    }

    override fun setAvatarUrl(url: String) {
        AvatarDecorBinding.bind(view).ivAvatar.apply {
            // An empty url sets the default avatar directly. Otherwise the same drawable serves as
            // the progress placeholder while the url loads.
            if (url.isEmpty()) {
                setActualImageResource(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
            } else {
                setProgressBarImage(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
                setImageUrl(url)
            }
        }
    }

    override fun changeStatus(status: EldeViaSeatStatus) {
        AvatarDecorBinding.bind(view).apply {
            when (status) {
                EldeViaSeatStatus.OUT -> vMask.show()
                EldeViaSeatStatus.SINGING -> vMask.hide()
                else -> vMask.hide()
            }
        }
    }

    override fun reset() {
        // Reset uses the room module's unlock icon, not the common default avatar used for empty
        // urls.
        AvatarDecorBinding.bind(view).ivAvatar.setActualImageResource(R.drawable.room_jaldevik_seat_unlock_ic)
    }

}
