package com.lanlatix.weparty.party.eidt

import com.lanlatix.frame.imageselect.clip.ClipParamData
import com.lanlatix.frame.util.DensityUtil

/**
 * The crop of a party's cover: a square over the full width, as the cover grid shows it.
 */
fun buildCoverClipParam(): ClipParamData = ClipParamData(DensityUtil.dp2px(0f), 1.0, true)

/**
 * The crop of a party's banner: three times as wide as high over the full width, as the banner
 * preview crops a replacement.
 */
fun buildBannerClipParam(): ClipParamData = ClipParamData(DensityUtil.dp2px(0f), 3.0, true)
