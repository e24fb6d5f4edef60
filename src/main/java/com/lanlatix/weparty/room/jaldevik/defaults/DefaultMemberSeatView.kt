/*
 * Builds the member seat. It runs the shared DefaultSeatView setup first. Then it adds name,
 * diamonds, BriroNix, seat decoration and avatar decoration decor views, each built on the same
 * dynamicLayers as the parent's decors.
 */
package com.lanlatix.weparty.room.jaldevik.defaults

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.room.jaldevik.decor.AvatarDecorationDecorView
import com.lanlatix.weparty.room.jaldevik.decor.DiamondsDecorView
import com.lanlatix.weparty.room.jaldevik.decor.BriroNixDecorView
import com.lanlatix.weparty.room.jaldevik.decor.NameDecorView
import com.lanlatix.weparty.room.jaldevik.decor.SeatDecorationDecorView

class DefaultMemberSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DefaultSeatView(context, attrs, defStyleAttr) {

    override fun initViews() {
        // The parent marks initViews with @CallSuper, so this call must stay. It comes first so
        // the common decors are registered before the member-only ones.
        super.initViews()
        addDecorView(NameDecorView(dynamicLayers))
        addDecorView(DiamondsDecorView(dynamicLayers))
        addDecorView(BriroNixDecorView(dynamicLayers))
        addDecorView(SeatDecorationDecorView(dynamicLayers))
        // This list differs from DefaultOwnerSeatView only in the NameDecorView line, so changes
        // here usually belong there too.
        addDecorView(AvatarDecorationDecorView(dynamicLayers))
    }
}
