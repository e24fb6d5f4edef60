/*
 * Asset URLs built lazily, each resolved once through App.instance.ossService from a fixed path on
 * first read.
 */
package com.lanlatix.weparty.gift.data

import app.common.data.LazyUtils
import com.lanlatix.weparty.App

/**
 * App.instance must be ready by the first read, since the getter reaches it only then.
 */
val CUSTOM_GIFT_DEFAULT_SVGA by LazyUtils.lazyUnsynchronized {
    App.instance.ossService.getUrl("/gift/custom_gift_default_effect.svga")
}

val CUSTOM_CP_GIFT_DEFAULT_SVGA by LazyUtils.lazyUnsynchronized {
    App.instance.ossService.getUrl("/big_img/cp/rank/love_seat.svga")
}

val CUSTOM_GIFT_PREVIEW_BG by LazyUtils.lazyUnsynchronized {
    App.instance.ossService.getUrl("/gift/custom_gift_preview_room_bg.png")
}
