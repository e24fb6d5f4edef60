/*
 * A ConstraintLayout that inflates the activity banner layout into itself and exposes the binding,
 * so BannerDynamicView can reach the banner and indicator.
 */
package com.lanlatix.weparty.room.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.RoomActivityBannerBinding

class RoomActivityBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    val viewBinding = RoomActivityBannerBinding.inflate(LayoutInflater.from(context), this)

}
