package com.lanlatix.weparty.message.sessiondetail

import app.binding.base.ViewProvider
import androidx.appcompat.app.AppCompatActivity
import message.binding.GroupChatDetailBinding

private class ActivityBindingProvider(private val activity: AppCompatActivity) :
    () -> ViewProvider {
    override fun invoke(): ViewProvider {
        // Each call inflates a new binding from the activity's layout inflater.
        return GroupChatDetailBinding.inflate(activity.layoutInflater)
    }
}
