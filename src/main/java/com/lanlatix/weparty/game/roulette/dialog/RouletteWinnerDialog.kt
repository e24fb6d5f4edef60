/*
 * Shows one roulette win. initViews makes the whole dialog close on a tap, reads the winner notify
 * from the arguments, and fills in the avatar and the result line. resetWindowAttributes sizes the
 * window and centers it.
 */
package com.lanlatix.weparty.game.roulette.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.BundleCompat
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.removeLineBreaks
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.imageview.AvatarView
import com.lanlatix.weparty.game.R as GameR
import com.lanlatix.weparty.module.game.data.RouletteWinnerResultNotify

/**
 * The roulette's winner (/game/roulette_winner): the panel opens it with the winner notify
 * ("extra_roulette_winner_notify") and it shows the winner's avatar, name and coins won. A tap
 * closes it.
 */
class RouletteWinnerDialog : BaseDialogFragment(GameR.layout.dialog_roulette_winner) {

    override fun initViews() {
        super.initViews()
        val view = requireView()
        // The tap listener is set before the arguments are read, so a dialog opened without a
        // notify can still be closed.
        view.setOnClickListener { dismiss() }
        // If the arguments are absent or hold no notify, initViews ends here and the layout's
        // default avatar and text stay.
        val winner = arguments?.let {
            BundleCompat.getParcelable(it, "extra_roulette_winner_notify", RouletteWinnerResultNotify::class.java)
        } ?: return
        view.findViewById<AvatarView>(R.id.iv_avatar).setImageUrl(winner.avatar)
        // Line breaks are taken out of the name before it enters the format string, so a
        // multi-line name cannot split the result line.
        view.findViewById<AppCompatTextView>(R.id.tv_name).text =
            ResourceUtil.getString(R.string.room_roulette_winner_result, winner.name.removeLineBreaks(), winner.coins)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(DensityUtil.dp(300f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply { gravity = Gravity.CENTER }
    }
}
