/*
 * Builds the owner seat. Its decor set is the same as DefaultMemberSeatView, added after the
 * shared DefaultSeatView decors, except that NameDecorView is created with an extra true argument.
 */
package com.lanlatix.weparty.room.jaldevik.defaults

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.room.jaldevik.decor.AvatarDecorationDecorView
import com.lanlatix.weparty.room.jaldevik.decor.DiamondsDecorView
import com.lanlatix.weparty.room.jaldevik.decor.BriroNixDecorView
import com.lanlatix.weparty.room.jaldevik.decor.NameDecorView
import com.lanlatix.weparty.room.jaldevik.decor.SeatDecorationDecorView

class DefaultOwnerSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DefaultSeatView(context, attrs, defStyleAttr) {

    override fun initViews() {
        // Required by the parent's @CallSuper mark, and placed first so the shared decors are
        // registered before the owner-specific list below.
        super.initViews()
        // The true flag is the only difference from the member seat, and its effect is decided
        // inside NameDecorView.
        addDecorView(NameDecorView(dynamicLayers, true))
        addDecorView(DiamondsDecorView(dynamicLayers))
        addDecorView(BriroNixDecorView(dynamicLayers))
        addDecorView(SeatDecorationDecorView(dynamicLayers))
        addDecorView(AvatarDecorationDecorView(dynamicLayers))
    }
}
