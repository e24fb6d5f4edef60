/*
 * A text button that switches its background drawable and text colour between a checked and an
 * unchecked style.
 */
package com.lanlatix.weparty.ludo.widget

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.game.GameTextView
import com.lanlatix.weparty.ludo.R

class GameCheckButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : GameTextView(context, attrs) {
    /**
     * No style is applied until setChecked runs, so the first look comes from the layout's own
     * attributes.
     */
    private var checked: Boolean = false

    private fun updateCheckedStyle() {
        if (checked) {
            setBackgroundResource(R.drawable.game_mode_btn_bg_checked)
            setTextColor(AabViewUtil.getColor(com.lanlatix.weparty.R.color.color_FFFFE979))
        } else {
            setBackgroundResource(R.drawable.game_mode_btn_bg)
            setTextColor(AabViewUtil.getColor(com.lanlatix.weparty.R.color.white))
        }
    }

    fun setChecked(checked:Boolean) {
        this.checked = checked
        updateCheckedStyle()
    }
}
