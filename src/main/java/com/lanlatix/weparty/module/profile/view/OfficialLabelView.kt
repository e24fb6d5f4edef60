package com.lanlatix.weparty.module.profile.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.weparty.R

/**
 * The official account's label beside a user's name (profile header, member card, invite card);
 * callers show it for official users and hide it otherwise.
 */
class OfficialLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setImageResource(R.drawable.common_label_official_20_ic)
    }
}
