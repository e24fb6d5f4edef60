package com.lanlatix.weparty.module.image.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 视频内容配置
 */
@Parcelize
data class VideoItem constructor(val url: String, val width: Int, val height: Int) : Parcelable
