/*
 * Inflates a new ChatDetailBinding with the activity's layout inflater every time it is called, so
 * each call yields a separate view hierarchy.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.appcompat.app.AppCompatActivity
import app.binding.base.ViewProvider
import message.binding.ChatDetailBinding

internal class ViewBindingProvider(
    private val activity: AppCompatActivity
) : () -> ChatDetailBinding {

    override fun invoke(): ChatDetailBinding {
        return ChatDetailBinding.inflate(activity.layoutInflater)
    }
}
