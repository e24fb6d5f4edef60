/*
 * Custom constraint layout that inflates the single-matching binding into itself and hands out its
 * avatar child to callers.
 */
package com.lanlatix.weparty.room.chatroom.page.uno.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.UnoSingleMatchingBinding
import app.room.options.RoomOptions

class SingleMatchingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated views during construction, so the binding
     * is ready before any method runs.
     */
    private val binding: UnoSingleMatchingBinding =
        UnoSingleMatchingBinding.inflate(LayoutInflater.from(context), this)
    var l: RoomOptions? = null

    fun getAvatarView(): View {
        return binding.avatar
    }
}
