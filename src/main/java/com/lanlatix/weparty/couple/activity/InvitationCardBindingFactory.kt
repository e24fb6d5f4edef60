/*
 * Inflates the invitation card binding with the activity's layout inflater, producing a new
 * binding on every call.
 */
package com.lanlatix.weparty.couple.activity

import androidx.appcompat.app.AppCompatActivity
import app.binding.base.ViewProvider
import couple.databinding.InvitationCardBinding

class InvitationCardBindingFactory(
    private val activity: AppCompatActivity
) : () -> ViewProvider {
    override fun invoke(): ViewProvider {
        return InvitationCardBinding.inflate(activity.layoutInflater)
    }
}
