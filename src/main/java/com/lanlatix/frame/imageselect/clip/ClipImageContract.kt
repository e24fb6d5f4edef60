/*
 * Lazily builds avatarClipParam, the default clip parameters for image selection launches.
 */
package com.lanlatix.frame.imageselect.clip

import com.lanlatix.frame.util.DensityUtil

val avatarClipParam: ClipParamData by lazy {
    ClipParamData(
        DensityUtil.dp2px(10f),
        1.0,
        true
    )
}
