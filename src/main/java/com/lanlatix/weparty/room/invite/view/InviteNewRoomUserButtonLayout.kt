/*
 * A frame layout that inflates the invite button binding into itself when constructed and exposes
 * nothing further.
 */
package com.lanlatix.weparty.room.invite.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.room.binding.InviteButtonBinding
import activity.getViewInflater

class InviteNewRoomUserButtonLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val binding = InviteButtonBinding.inflate(getViewInflater(), this)
}
