/*
 * Fills the customized-car user badge from a CarCustomizedConfig and the entering user's
 * RoomUserEnterAttr: avatar, avatar background frame, nickname background, and a colored,
 * truncated nickname. bindCarConfig does all the binding in one pass over the inflated layout,
 * using the cached avatar size and parseColorOrDefault as helpers. The frame is shown either as an
 * SVGA animation, fed by the user's avatar-frame JSON, or as a static image, and the other form is
 * hidden.
 */
package com.lanlatix.weparty.module.entereffect.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import activity.intToFloat
import activity.isSvga
import activity.setGone
import activity.setVisible
import viewbinding.CarCustomizedUserBinding
import app.common.data.AppBaseHolder
import app.common.data.lazyUnsynchronized
import app.room.enter.RoomUserEnterAttr
import app.util.resource.ResourceUtil
import com.lanlatix.frame.data.json.gson
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrame
import com.lanlatix.weparty.module.profile.decorate.data.CarCustomizedConfig
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.google.gson.reflect.TypeToken

class CarCustomizedUserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = CarCustomizedUserBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read from resources once, on first use; it is the base side length that avatarBgRatio
     * scales.
     */
    private val avatarDefaultSize by lazyUnsynchronized { ResourceUtil.getDimensionPixelSize2(R.dimen.car_customized_user_avatar_size) }

    /**
     * Any parse failure, including null or malformed text, falls back to the default color
     * resource instead of throwing.
     */
    fun String?.parseColorOrDefault(): Int {
        return try {
            Color.parseColor(this)
        } catch (e: Exception) {
            ResourceUtil.getColorByRes(R.color.color_FFFFE2B7)
        }
    }

    fun bindCarConfig(config: CarCustomizedConfig, userEnterAttr: RoomUserEnterAttr) {
        val ratio = config.avatarBgRatio ?: 1f
        // A ratio of zero, below zero or exactly 1 leaves the size untouched; for example, a base
        // of 100 px with ratio 1.2 gives 120 x 120.
        if (ratio > 0 && ratio != 1f) {
            binding.afCl.apply {
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = (avatarDefaultSize * ratio).toInt()
                    height = (avatarDefaultSize * ratio).toInt()
                }
            }
        }

        if (config.avatarBg.isSvga()) {
           binding.avatarFrameIv.setGone()
           binding.avatarFrameSvga.setVisible()
           val data = userEnterAttr.roomUserInfo?.configInfo?.get(DecorType.AVATAR_FRAME.value)
           // A failed parse is logged and treated as no frame, so the SVGA still plays, just with
           // a null dynamic supplier.
           val avatarFrame = try {
               gson.fromJson<AvatarFrame>(data, object : TypeToken<AvatarFrame?>() {}.type)
           } catch (e: Exception){
               AppBaseHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
               null
           }
           binding.avatarFrameSvga.setUrl(
               config.avatarBg,
               avatarFrame?.extraConfig?.createSVGADynamicSupplier()
           )
        } else {
            binding.avatarFrameIv.setVisible()
            binding.avatarFrameSvga.setGone()
            binding.avatarFrameIv.setImageUrl(config.avatarBg)
        }

        // Prefers the room info's avatar URL and falls back to getUserDynamicUrl when it is
        // missing.
        binding.avatarIv.setImageUrl(userEnterAttr.roomUserInfo?.userInfo?.url ?: userEnterAttr.getUserDynamicUrl())
        binding.nameBgIv.setImageUrl(config.nickBg)

        val displayName = UserNameTextView.getDisplayName(userEnterAttr.uid, userEnterAttr.userNick)
        // Cuts the name with a trailing ellipsis so it fits the width 84.intToFloat() as measured
        // with nameTv's paint.
        val ellipsizeText = TextUtils.ellipsize(
            displayName, binding.nameTv.paint, 84.intToFloat(), TextUtils.TruncateAt.END
        )
        binding.nameTv.text = ellipsizeText

        binding.nameTv.setTextColor(config.nickColor.parseColorOrDefault())
        binding.nameTv.updateLayoutParams {
            (this as ConstraintLayout.LayoutParams).apply {
                // The bias comes from the attribute's own car config, not from the config
                // argument; when it is missing, 0.5 keeps the name centered.
                horizontalBias = userEnterAttr.userCarExtraConfig?.carCustomizedConfig?.horizontalBias
                    ?: 0.5f
            }
        }
    }
}
