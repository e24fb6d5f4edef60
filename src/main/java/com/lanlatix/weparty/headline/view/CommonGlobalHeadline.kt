/*
 * Renders a common global broadcast headline. bindData accepts a notify only when its broadcastUri
 * matches the common global room broadcast type, then hands its commonGlobalCalveTorNotify to
 * updateBroadcast. That method fills in the background effect, the avatar, an optionally styled
 * title, the description with its placeholders filled in, and the right icon. It then sets up the
 * action button from two color specs parsed with Gson. The two private extensions pick the Chinese
 * or Arabic string for the current LocaleManagerHolder language and fall back to a default when
 * that string is empty.
 */
package com.lanlatix.weparty.headline.view

import activity.applyAdaptiveGradient
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.graphics.toColorInt
import app.common.data.AppBaseHolder
import broadcast.DimensionUtils
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.weparty.module.anchor.data.AnchorMsgBtnAction
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.BroadcastDataType
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import com.google.gson.reflect.TypeToken
import headline.databinding.CommonGlobalHeadlineBinding
import app.room.notify.BroadcastDataStyle
import app.room.notify.CommonGlobalCalveTorNotify
import app.room.notify.GlobalCalveTorNotify
import app.session.LocaleManagerHolder

class CommonGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = CommonGlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Notifies with any other uri are ignored, so the views keep whatever an earlier bind set.
     */
    override fun bindData(notify: GlobalCalveTorNotify) {
        if (notify.broadcastUri == RoomNotifyType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY.uri) {
            updateBroadcast(notify.commonGlobalCalveTorNotify)
        }
    }

    private fun playBackgroundEffect(url: String?) {
        binding.effectBg.loadAssetPath(url)
    }

    private fun updateBroadcast(broadcast: CommonGlobalCalveTorNotify?) {
        val data = broadcast ?: return
        playBackgroundEffect(data.backgroundUrl)
        binding.ivAvatar.setImageUrl(data.userInfo.url)
        val title = data.title
        // Title styling applies only for the text data type; for any other type tvName is not
        // touched.
        if (title.dataType == BroadcastDataType.Text.type) {
            val color = title.color.toColorInt()
            val text = title.getLocalizedText()
            val bold = title.bold == 1
            binding.tvName.setTextColor(color)
            binding.tvName.text = text
            if (bold) {
                binding.tvName.typeface = Typeface.DEFAULT_BOLD
            }
        }
        val replaceHolderData = data.replaceHolderData
        val builder = SpannableStringBuilder(data.getLocalizedContent())
        // Replace each "{key}" placeholder in the content with its styled value
        replaceHolderData?.forEach { (key, style) ->
            val placeholder = "{$key}"
            // indexOf finds only the first occurrence, so a key that appears twice keeps its later
            // copies as literal text, and a key that is absent is skipped. Each lookup runs on the
            // already updated builder, so earlier replacements leave no stale offsets.
            val index = builder.indexOf(placeholder)
            if (index != -1) {
                if (style.dataType == BroadcastDataType.Text.type) {
                    // The highlight color comes from the placeholder's own style.
                    val color = style.color.toColorInt()
                    val text = style.getLocalizedText()
                    val bold = style.bold == 1
                    // Spans cover the replacement's length, not the placeholder's. For "Hi
                    // {name}!" with text "Bob", index is 3, characters 3 to 9 are replaced, and
                    // the color covers 3 to 6.
                    builder.replace(index, index + placeholder.length, text)
                    builder.setBuilderSpanSafe(
                        ForegroundColorSpan(color), index, index + text.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    if (bold) {
                        builder.setBuilderSpanSafe(
                            StyleSpan(Typeface.BOLD), index, index + text.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
        binding.tvDesc.text = builder
        binding.ivRightIcon.setImageUrl(data.activityIconUrl)
        val button = data.button
        // Without a button, the play button is hidden and the method ends; everything above is
        // already bound.
        if (null == button) {
            binding.btnPlay.visibility = View.GONE
            return
        }
        binding.btnPlay.visibility = View.VISIBLE
        // gradientJson drives the button's text colors and backgroundJson its fill. A parse
        // exception is logged and yields null, and Gson also returns null for null input, so
        // either spec may be absent.
        val gradient: DimensionUtils? = try {
            gson.fromJson<DimensionUtils?>(button.gradientJson, object : TypeToken<DimensionUtils>() {}.type)
        } catch (e: Exception) {
            AppBaseHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        val background: DimensionUtils? = try {
            gson.fromJson<DimensionUtils?>(button.backgroundJson, object : TypeToken<DimensionUtils>() {}.type)
        } catch (e: Exception) {
            AppBaseHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        if (null != background) {
            val endBg=background.endColor
            val startBg=background.startColor
            // A background gradient is built only when both colors are present; otherwise the
            // button keeps its current background.
            if (null != startBg && null != endBg) {
                val backgroundDrawable = DrawableBuilder().rectangle().gradient().linearGradient()
                    .startColor(startBg.toColorInt())
                    .endColor(endBg.toColorInt())
                    .angle(0)
                    .build()
                binding.btnPlay.background = backgroundDrawable
            }
        }
        if (null != gradient) {
            val end=gradient.endColor
            val startTxt=gradient.startColor
            // Two text colors go to applyAdaptiveGradient with stops at 0 and 1. A start color
            // alone becomes a flat text color, and an end color alone is ignored.
            if (null != startTxt && null != end) {
                binding.btnPlay.applyAdaptiveGradient(
                    colors = listOf(startTxt.toColorInt(), end.toColorInt()),
                    positions = listOf(0f, 1f)
                )
            } else if (null != startTxt) {
                binding.btnPlay.setTextColor(startTxt.toColorInt())
            }
        }
        binding.btnPlay.text = button.text
        binding.btnPlay.setOnClickListener {
            // Only the Deeplink action forwards the click, passing the captured button's deeplink
            // under "extra_deeplink"; other action types do nothing.
            val action = AnchorMsgBtnAction.fromValue(button.actionType)
            if (action == AnchorMsgBtnAction.Deeplink) {
                headlineOpListener?.onHeadlineRightBtnClick(
                    RoomNotifyType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY,
                    Bundle().apply {
                        putString("extra_deeplink", button.deeplink)
                    }
                )
            }
        }
    }

    private fun CommonGlobalCalveTorNotify.getLocalizedContent(): String {
        // A null LocaleManagerHolder instance, or any language other than ZH or AR, yields
        // contentEn. For ZH with an empty content, contentEn is also shown.
        return when (LocaleManagerHolder.getInstance()?.language) {
            Language.ZH -> content.takeIf { it.isNotEmpty() } ?: contentEn
            Language.AR -> contentAr.takeIf { it.isNotEmpty() } ?: contentEn
            else -> contentEn
        }
    }

    private fun BroadcastDataStyle.getLocalizedText(): String {
        val localizedValue = when (LocaleManagerHolder.getInstance()?.language) {
            Language.ZH -> dataValueZh
            Language.AR -> dataValueAr
            else -> dataValue
        }
        // The fallback is dataValue even when it is empty; for example, AR with a null dataValueAr
        // returns dataValue.
        return if (!localizedValue.isNullOrEmpty()) localizedValue else dataValue
    }
}
