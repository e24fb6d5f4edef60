package com.lanlatix.weparty.module.family.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.family.data.FamilyInfo

/**
 * A family's cover picture, shown square at the size its caller asks for.
 */
class FamilyCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NetworkImageView(context, attrs) {

    fun setData(info: FamilyInfo, size: Int) {
        updateLayoutParams {
            width = size
            height = size
        }
        setImageUrl(info.coverUrl)
    }
}
