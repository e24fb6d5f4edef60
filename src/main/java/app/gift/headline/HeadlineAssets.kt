/*
 * Resolves, on first access to the object, the URL of the headline gift SVGA animation.
 */
package app.gift.headline

import com.lanlatix.weparty.App

object HeadlineAssets {
    val headlineSvgaUrl: String =
        App.instance.ossService.resolveUrl("/big_img/headline/") + "headline_send_gift_global_new.svga"
}
