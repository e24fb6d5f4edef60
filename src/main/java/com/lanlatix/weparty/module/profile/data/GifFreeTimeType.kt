package com.lanlatix.weparty.module.profile.data

/** The kind of dynamic picture whose free uploads are asked for; [type] is the value sent. */
enum class GifFreeTimeType(val type: Int)
