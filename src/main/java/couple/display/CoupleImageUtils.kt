/*
 * Maps an intimacy level, looked up through CoupleModule.getIntimacyLevel, to the gradients,
 * drawables and image URLs shown on couple and friend cards, level images and badges. Most bind
 * methods follow the same path: a null or zero level shows a bundled drawable, otherwise the
 * level's configured URL is used, with a default URL when the config is missing or the URL lacks a
 * known image suffix. The card binders that can show svga animations take both a static
 * NetworkImageView and a WenextSvgaView and switch which one is visible. Small helpers for number,
 * date and epoch-millis formatting sit alongside.
 */
package couple.display

import activity.setInvisible as invisible
import activity.isLifecycleValid
import activity.setVisible as visible
import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.session.LocaleManagerHolder
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.couple.data.CoupleUserInfo
import com.lanlatix.weparty.couple.data.LoveHouseType
import com.lanlatix.weparty.module.couple.data.getDefaultCpBgCard
import com.lanlatix.weparty.module.couple.data.getDefaultCpPairAf
import com.lanlatix.weparty.module.couple.data.getDefaultCpPersonalAf
import com.lanlatix.weparty.module.couple.data.getDefaultFriendBgCardAr
import com.lanlatix.weparty.module.couple.data.getDefaultFriendBgCardEn
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.RequestLogger
import svga.entity.SvgaInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/*
 * CP 图片工具方法
 * 处理不同等级对应的图片展示逻辑
 */
object CoupleImageUtils {

/**
 * 根据等级设置背景渐变色
 * @param level 等级
 * @param view 目标视图
 */
fun setLevelBackground(level: Int?, view: View) {
    // A null level is looked up as 0; when there is no config or no gradient, the view's current
    // background is left unchanged.
    val config = CoupleModule.getIntimacyLevel(level ?: 0)
    config?.backgroundGradient?.apply {
        val drawable = DrawableBuilder().rectangle().gradient(true)
            .linearGradient().startColor(startColor).centerColor(centerColor).endColor(endColor)
            .build()
        view.background = drawable
    }
}

/**
 * 格式化数字显示
 * @param number 数字
 * @return 格式化后的字符串
 */
fun formatNumber(number: Int): String {
    // Values above 999 get grouping separators from the default locale, e.g. 12345 becomes
    // "12,345" under an English locale, while 999 and all negative numbers print as plain digits.
    return if (number > 999) {
        String.format("%,d", number)
    } else {
        number.toString()
    }
}

/**
 * 判断是否为图片URL
 * @param url 图片URL
 * @return 是否为有效图片URL
 */
fun isImageUrl(url: String): Boolean {
    // Only the suffix is tested, case-sensitively, so "a.png" passes but "a.PNG" or a URL with a
    // query string after the extension does not.
    return url.endsWith("svga") || url.endsWith("webp") || url.endsWith("png")
}


/**
 * 格式化时间显示
 * @param time 时间戳
 * @param format 时间格式
 * @return 格式化后的时间字符串
 */
@SuppressLint("SimpleDateFormat")
fun formatDate(time: Long, format: String): String {
    val date = Date(time)
    // A new formatter is built on each call with the default locale and time zone, so the same
    // timestamp can render differently across devices.
    return SimpleDateFormat(format).format(date)
}

/**
 * 根据情侣信息设置卡片背景，svga 资源用动画视图展示
 */
fun bindCardBackground(data: CoupleUserInfo?, imageView: NetworkImageView,svgaImageView: WenextSvgaView) {
    val level: Int? = data?.level
    if (level != null && level != 0) {
        // A pair in couple status gets the level's cpCardUrl and anyone else its cardUrl; either
        // one falls back to the default card URL when absent.
        val cardUrl = if (LoveHouseType.isCoupleStatus(data?.status ?: LoveHouseType.NoCouplePartner.status)) {
            CoupleModule.getIntimacyLevel(level)?.cpCardUrl ?: getDefaultCpBgCard()
        } else {
            CoupleModule.getIntimacyLevel(level)?.cardUrl ?: getDefaultCpBgCard()
        }
        // A configured URL without a recognised suffix is swapped for the default, so only
        // suffix-checked URLs or the default reach the loaders below.
        val bgCardUrl: String = if (isImageUrl(cardUrl)) cardUrl else getDefaultCpBgCard()
        // In the svga branch the static image is not hidden up front; it stays visible as a
        // placeholder until the animation reports that loading has finished.
        if (bgCardUrl.endsWith("svga")) {
            svgaImageView.visible()
            svgaImageView.setUrl(bgCardUrl, logger = object : RequestLogger {

                override fun logError(requestId: String?, throwable: Throwable?) {
                    super.logError(requestId, throwable)
                }

                override fun logStart(requestId: String?) {
                    super.logStart(requestId)
                }

                override fun logEvent(requestId: String?, event: SvgaInfo?) {
                    super.logEvent(requestId, event)
                }

                override fun logFinish(requestId: String?, finish: SvgaInfo?) {
                    // The static view is hidden only while its lifecycle is still valid, so a late
                    // callback does not touch a view whose lifecycle has ended; the other
                    // callbacks just keep the default logger behaviour.
                    imageView.takeIf { it.isLifecycleValid() }?.invisible()
                }

                override fun logCancel(requestId: String?) {
                    super.logCancel(requestId)
                }
            })
        } else {
            imageView.apply {
                visible()
                svgaImageView.invisible()
                setImageUrl(bgCardUrl)
            }
        }
    } else {
        // A null data object or level 0 shows the bundled default card and hides any animation
        // left from an earlier bind, which matters when views are reused.
        svgaImageView.invisible()
        imageView.apply {
            visibility = View.VISIBLE
            setActualImageResource(R.drawable.couple_card_bg_default)
        }
    }
}

/**
 * 根据等级设置等级图片，无图片时隐藏
 */
fun bindLevelImage(level: Int?, imageView: NetworkImageView) {
    // A null level is looked up as 0, and a missing or empty levelImageUrl hides the view instead
    // of loading.
    val imageUrl = CoupleModule.getIntimacyLevel(level ?: 0)?.levelImageUrl
    if (!imageUrl.isNullOrEmpty()) {
        imageView.visibility = View.VISIBLE
        imageView.setImageUrl(imageUrl)
    } else {
        imageView.invisible()
    }
}


/**
 * 根据等级设置等级标识，等级为 0 时使用默认图标
 */
fun bindLevelBadge(level: Int?, imageView: NetworkImageView) {
    // There are three cases: a null level hides the view, level 0 shows the bundled default badge,
    // and any other level shows its levelBadgeUrl only if it passes isImageUrl, otherwise hiding
    // the view.
    level?.let {
        if (it == 0) {
            imageView.visibility = View.VISIBLE
            imageView.setActualImageResource(R.drawable.couple_level_default_ic)
        } else {
            val model = CoupleModule.getIntimacyLevel(level)
            val imageUrl = model?.levelBadgeUrl ?: ""
            if (isImageUrl(imageUrl)) {
                imageView.visibility = View.VISIBLE
                imageView.setImageUrl(imageUrl)
            } else {
                imageView.invisible()
            }
        }
    } ?: imageView.invisible()
}

/**
 * 根据等级设置圆角渐变背景
 */
fun setRoundedLevelBackground(level: Int?, imageView: AppCompatImageView) {
    val config = CoupleModule.getIntimacyLevel(level ?: 0)
    config?.badgeGradient?.apply {
        // The corner radius is 12dp converted to pixels for the screen density; unlike
        // setLevelBackground, the drawable becomes the image content rather than the background.
        val drawable = DrawableBuilder().rectangle().cornerRadius(DensityUtil.dpToPx(12f))
            .gradient(true).linearGradient().startColor(startColor).centerColor(centerColor).endColor(endColor).build()
        imageView.setImageDrawable(drawable)
    }
}

/**
 * 根据等级设置徽章图片，无图片时隐藏
 */
fun bindBadgeImage(level: Int?, imageView: NetworkImageView) {
    val imageUrl = CoupleModule.getIntimacyLevel(level ?: 0)?.badgeImageUrl
    if (!imageUrl.isNullOrEmpty()) {
        imageView.visibility = View.VISIBLE
        imageView.setImageUrl(imageUrl)
    } else {
        imageView.invisible()
    }
}

/**
 * 根据等级设置情侣卡片，svga 资源用动画视图展示
 */
fun bindPairCard(level: Int?, imageView: NetworkImageView,svgaImageView: WenextSvgaView) {
    // Level null or 0 shows the bundled pair drawable and hides the animation view.
    if (level == null || level == 0) {
        imageView.visibility = View.VISIBLE
        svgaImageView.invisible()
        imageView.setActualImageResource(R.drawable.couple_pair_af_default)
    } else {
        val cardUrl = CoupleModule.getIntimacyLevel(level)?.pairCardUrl ?: getDefaultCpPairAf()
        val pairCardUrl: String = if (isImageUrl(cardUrl)) cardUrl else getDefaultCpPairAf()
        // As in bindCardBackground, the static image remains visible until the svga load finishes.
        if (pairCardUrl.endsWith("svga")) {
            svgaImageView.visible()
            svgaImageView.setUrl(pairCardUrl, logger = object : RequestLogger {

                override fun logError(requestId: String?, throwable: Throwable?) {
                    super.logError(requestId, throwable)
                }

                override fun logStart(requestId: String?) {
                    super.logStart(requestId)
                }

                override fun logEvent(requestId: String?, event: SvgaInfo?) {
                    super.logEvent(requestId, event)
                }

                override fun logFinish(requestId: String?, finish: SvgaInfo?) {
                    imageView.takeIf { it.isLifecycleValid() }?.invisible()
                }

                override fun logCancel(requestId: String?) {
                    super.logCancel(requestId)
                }
            })
        } else {
            imageView.apply {
                visible()
                svgaImageView.invisible()
                setImageUrl(pairCardUrl)
            }
        }
    }
}

/**
 * 根据等级设置个人卡片
 */
fun bindPersonalCard(level: Int?, imageView: NetworkImageView) {
    if (level == null || level == 0) {
        imageView.visibility = View.VISIBLE
        imageView.setActualImageResource(R.drawable.couple_personal_af_default)
    } else {
        // The URL goes straight to the image view, without the suffix check or svga handling used
        // by the other card binders, and visibility is not changed here.
        val cardUrl = CoupleModule.getIntimacyLevel(level)?.personalCardUrl ?: getDefaultCpPersonalAf()
        imageView.setImageUrl(cardUrl)
    }
}

/**
 * 根据等级设置好友卡片背景，默认图按当前语言选择
 */
fun bindFriendCard(level: Int?, imageView: NetworkImageView,svgaImageView: WenextSvgaView) {
    if (level == null || level == 0) {
        imageView.visibility = View.VISIBLE
        svgaImageView.invisible()
        // Arabic selects the Arabic drawable; any other language, or no LocaleManagerHolder
        // instance, selects the English one.
        imageView.setActualImageResource(
            if (LocaleManagerHolder.getInstance()?.language == Language.AR) R.drawable.couple_friend_card_bg_default_ar
            else R.drawable.couple_friend_card_bg_default_en
        )
    } else {
        // The same language rule chooses the fallback URL, used both when the level has no
        // friendCardUrl and when its URL fails isImageUrl.
        val defaultCardUrl = if (LocaleManagerHolder.getInstance()?.language == Language.AR) getDefaultFriendBgCardAr() else getDefaultFriendBgCardEn()
        val cardUrl = CoupleModule.getIntimacyLevel(level)?.friendCardUrl ?: defaultCardUrl
        val bgCardUrl: String = if (isImageUrl(cardUrl)) cardUrl else defaultCardUrl
        if (bgCardUrl.endsWith("svga")) {
            svgaImageView.visible()
            svgaImageView.setUrl(bgCardUrl, logger = object : RequestLogger {

                override fun logError(requestId: String?, throwable: Throwable?) {
                    super.logError(requestId, throwable)
                }

                override fun logStart(requestId: String?) {
                    super.logStart(requestId)
                }

                override fun logEvent(requestId: String?, event: SvgaInfo?) {
                    super.logEvent(requestId, event)
                }

                override fun logFinish(requestId: String?, finish: SvgaInfo?) {
                    imageView.takeIf { it.isLifecycleValid() }?.invisible()
                }

                override fun logCancel(requestId: String?) {
                    super.logCancel(requestId)
                }
            })
        } else {
            imageView.apply {
                visible()
                svgaImageView.invisible()
                setImageUrl(bgCardUrl)
            }
        }
    }
}

/**
 * The month goes straight to Calendar, which counts months from zero, so 0 is January; the result
 * is local midnight in the default time zone.
 */
fun toEpochMillis(year: Int, month: Int, day: Int): Long {
    val calendar = Calendar.getInstance()
    calendar.set(year, month, day, 0, 0, 0)
    // set(year, month, day, …) keeps the current milliseconds taken from getInstance, so they are
    // cleared to make equal dates give equal results.
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}
}
