/*
 * Builds a reduced mic seat with only ripple, avatar, frame, mute and name decors, placed on the
 * layers from SimpleSeatDecorIds. Its base size comes from 36.intToDp() instead of the base class
 * value. It has none of the PK team or MVP handling of PKSeatsView.
 */
package com.lanlatix.weparty.room.jaldevik.simple

import android.content.Context
import android.util.AttributeSet
import activity.intToInt as intToDp
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.AvatarDecorView
import com.lanlatix.weparty.room.jaldevik.decor.AvatarFrameDecorView
import com.lanlatix.weparty.room.jaldevik.decor.MuteDecorView
import com.lanlatix.weparty.room.jaldevik.decor.NameDecorView
import com.lanlatix.weparty.room.jaldevik.decor.SpeakingRippleDecorView
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView

open class SimpleSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr){

    override fun getBaseSize(): Int {
        return 36.intToDp()
    }

    override fun createDynamicLayers(): DecorDynamicLayers {
        return DecorDynamicLayers(this, SimpleSeatDecorIds.decorIds)
    }

    /**
     * There are five decors, matching the five ids in SimpleSeatDecorIds.
     */
    override fun initViews() {
        addDecorView(SpeakingRippleDecorView(dynamicLayers))
        addDecorView(AvatarDecorView(dynamicLayers).apply {
            // An empty seat's avatar shows the room_jaldevik_simple_unlock_ic drawable.
            setAvatarEmptyResId(R.drawable.room_jaldevik_simple_unlock_ic)
        })
        addDecorView(AvatarFrameDecorView(dynamicLayers))
        addDecorView(MuteDecorView(dynamicLayers))
        addDecorView(NameDecorView(dynamicLayers))
    }
}
