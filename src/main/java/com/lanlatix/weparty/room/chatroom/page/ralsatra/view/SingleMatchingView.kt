/*
 * Custom ConstraintLayout that inflates its binding layout directly into itself during
 * construction and exposes only the avatar as a plain View. The JvmOverloads constructor lets it
 * be created from code or XML.
 */
package com.lanlatix.weparty.room.chatroom.page.ralsatra.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.RalsatraSingleMatchingBinding

class SingleMatchingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: RalsatraSingleMatchingBinding =
        RalsatraSingleMatchingBinding.inflate(LayoutInflater.from(context), this)

    val avatarView: View get() = binding.ivAvatar
}
