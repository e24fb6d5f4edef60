package com.lanlatix.weparty.module.medal.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.medal.view.MedalView
import medal.view.MedalDisplayConfig

/**
 * The medal row of a profile (user card, family owner, chat name row): one MedalView a medal, in
 * the order given; a tapped medal is handed to its MedalItemClickListener, which the medal facade
 * gives out (getProfileView).
 */
open class MedalProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var itemClickListener: MedalItemClickListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setMedals(medals: List<MedalDisplayConfig>) {
        removeAllViews()
        val size = DensityUtil.dp2px(20f)
        medals.forEachIndexed { index, item ->
            val medalView = MedalView(context)
            medalView.setMedal(item.medalType, item.level, item.url, item.dynamicUrl)
            medalView.setOnClickListener { itemClickListener?.showMedalPreview(item) }
            addView(medalView, LayoutParams(size, size).apply {
                if (index > 0) marginStart = DensityUtil.dp2px(4f)
            })
        }
    }

    fun setOnItemClickListener(listener: MedalItemClickListener?) {
        itemClickListener = listener
    }

    interface MedalItemClickListener {
        fun showMedalPreview(item: MedalDisplayConfig)
    }
}
