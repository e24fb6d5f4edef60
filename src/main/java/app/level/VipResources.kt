/*
 * Precomputed VIP asset addresses and colors. Each medal and profile-card value is JSON object
 * text built by interpolating ossService().getUrl results. Medals carry icon and effect keys, vip3
 * carries only a border, and vip4 to vip6 carry a border and a background. The online background
 * values are plain URL strings, and each gradient list holds two color ints from getColorByRes. As
 * top-level properties, all of them are computed together in the file's static initializer on
 * first access of any one, so ossService and color lookup must be ready by then, and later changes
 * to either are not reflected.
 */
package app.level

import app.util.resource.ResourceUtil.getColorByRes
import com.lanlatix.frame.oss.ossService
import com.lanlatix.weparty.R

/**
 * Yields text shaped like {"icon":"<png url>","effect":"<mp4 url>"}, with the URLs inserted as
 * returned; medals 2 to 6 below repeat this shape with their own index.
 */
val medal1Json = "{\"icon\":\"${ossService().getUrl("/vip/new_vip_medal_1.png")}\",\"effect\":\"${
    ossService().getUrl(
        "/vip/new_vip_medal_1.mp4"
    )
}\"}"

val medal2Json = "{\"icon\":\"${ossService().getUrl("/vip/new_vip_medal_2.png")}\",\"effect\":\"${
    ossService().getUrl(
        "/vip/new_vip_medal_2.mp4"
    )
}\"}"

val medal3Json = "{\"icon\":\"${ossService().getUrl("/vip/new_vip_medal_3.png")}\",\"effect\":\"${
    ossService().getUrl(
        "/vip/new_vip_medal_3.mp4"
    )
}\"}"

val medal4Json = "{\"icon\":\"${ossService().getUrl("/vip/new_vip_medal_4.png")}\",\"effect\":\"${
    ossService().getUrl(
        "/vip/new_vip_medal_4.mp4"
    )
}\"}"

val medal5Json = "{\"icon\":\"${ossService().getUrl("/vip/new_vip_medal_5.png")}\",\"effect\":\"${
    ossService().getUrl(
        "/vip/new_vip_medal_5.mp4"
    )
}\"}"

val medal6Json = "{\"icon\":\"${ossService().getUrl("/vip/new_vip_medal_6.png")}\",\"effect\":\"${
    ossService().getUrl(
        "/vip/new_vip_medal_6.mp4"
    )
}\"}"

/**
 * Holds only a border key, unlike the vip4 to vip6 values, which also add a background.
 */
val vip3BorderJson =
    "{\"border\":\"${ossService().getUrl("/vip/profile_card/vip3_border.png")}\"}"

val vip4ProfileCardJson =
    "{\"border\":\"${ossService().getUrl("/vip/profile_card/vip4_border.png")}\",\"background\":\"${
        ossService().getUrl(
            "/vip/profile_card/vip4_phoenix.svga"
        )
    }\"}"

val vip5ProfileCardJson = "{\"border\":\"${
    ossService().getUrl(
        "/vip/profile_card/vip5_border.png"
    )
}\",\"background\":\"${ossService().getUrl("/vip/profile_card/vip5_eagle.svga")}\"}"

val vip6ProfileCardJson = "{\"border\":\"${
    ossService().getUrl(
        "/vip/profile_card/vip6_border.png"
    )
}\",\"background\":\"${ossService().getUrl("/vip/profile_card/vip6_dragon.svga")}\"}"

/**
 * Plain URLs rather than JSON, resolved once when this file's properties are first initialized.
 */
val vip4OnlineBackgroundUrl =
    ossService().getUrl("/vip/online_backgroud/vip4_phoneix.png")
val vip5OnlineBackgroundUrl =
    ossService().getUrl("/vip/online_backgroud/vip5_egale.png")
val vip6OnlineBackgroundUrl =
    ossService().getUrl("/vip/online_backgroud/vip6_dragon.png")

/**
 * Color ints resolved once from resources in list order; otherGradientColors below follows the
 * same two-entry shape.
 */
val vipGradientColors = listOf(
    getColorByRes(R.color.color_FFC000FC),
    getColorByRes(R.color.color_FFFF54E9)
)

val otherGradientColors = listOf(
    getColorByRes(R.color.color_FFE69D00),
    getColorByRes(R.color.color_FFE9D05A)
)
