/*
 * Inflates the invitation-card binding with the activity's own layout inflater and returns it
 * typed only as ViewBinding, so callers must cast it to reach the views.
 */
package com.lanlatix.weparty.couple.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import couple.databinding.InvitationCardCpPartyBinding

internal class ViewBindingInitializer(private val activity: AppCompatActivity): () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        return InvitationCardCpPartyBinding.inflate(layoutInflater)
    }
}
