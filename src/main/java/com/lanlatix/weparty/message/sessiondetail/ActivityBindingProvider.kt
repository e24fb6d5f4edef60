/*
 * Supplies a new GroupChatDetailBinding on each call by inflating it with the given activity's
 * layout inflater; nothing is cached.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.binding.base.ViewProvider
import androidx.appcompat.app.AppCompatActivity
import message.binding.GroupChatDetailBinding

internal class ActivityBindingProvider(private val activity: AppCompatActivity) :
    () -> GroupChatDetailBinding {
    override fun invoke(): GroupChatDetailBinding {
        return GroupChatDetailBinding.inflate(activity.layoutInflater)
    }
}
