package com.lanlatix.weparty.module.image.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 图片内容配置
 */
@Parcelize
data class ImageItem constructor(val url: String, val width: Int = -1, val height: Int = -1, val zoomGif: Boolean = false) : Parcelable
