/*
 * Renders a room-entry banner in one of two layouts, chosen by the level info for the user's
 * level. showUserEnter looks up that level; when its SVGA URL is non-empty it hands off to
 * showVipEnter, which fills the VIP layout and plays that remote animation. Otherwise
 * showUserEnter fills the normal layout, including level and VIP badges, and plays the bundled
 * asset animation. The VIP path also falls back to the bundled animation when the URL is malformed
 * or fails to parse. Each parse callback first checks the hosting activity before touching views.
 */
package com.lanlatix.weparty.view

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.svga.svgaEffect
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.weparty.level.LevelHelper
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import room.UserEnterAttr
import vip.VipLevelBadgeHelper
import databinding.UserEnterBannerBinding
import ui.ViewVisibilityUtil
import ui.ViewVisibilityUtil.hide
import ui.ViewVisibilityUtil.show
import java.net.URL

class UserEnterBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the banner layout becomes this ConstraintLayout's
     * children at construction.
     */
    val binding =
        UserEnterBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * True when ActivityUtil does not report this view's activity as alive; the SVGA callbacks
     * check it because they can arrive after the screen is gone.
     */
    fun isInactive(): Boolean =
        !ActivityUtil.isAlive(ViewVisibilityUtil.getActivity(this))

    fun showUserEnter(userEnterAttr: UserEnterAttr, content: String) {
        // The field level picks the layout and animation, while userLevel only feeds the level
        // badge in the normal layout.
        val levelInfo = LevelHelper.levelManager.getLevelInfo(userEnterAttr.level.toInt())
        val svgaUrl = levelInfo?.svgaUrl

        // Example: unknown level gives null level info, hence a null URL, so the normal layout is
        // shown.
        if (!svgaUrl.isNullOrEmpty()) {
            showVipEnter(userEnterAttr, content)
        } else {
            binding.layoutVip.visibility = View.GONE
            binding.layoutNormal.visibility = View.VISIBLE

            binding.avatar.setImageUrl(userEnterAttr.avatarUrl)
            binding.nickname.text = userEnterAttr.nickname
            binding.content.text = content
            binding.levelView.setLevel(userEnterAttr.userLevel.toInt())
            VipLevelBadgeHelper.bind(userEnterAttr.vipLevel, binding.vSVipLevel)

            // Shown only when the wrapper, its userInfo and the flag are all present and true; any
            // null hides the badge.
            val isOfficial = userEnterAttr.userInfoWrapper?.userInfo?.isOfficial == true
            if (isOfficial) {
                binding.ivOfficial.show()
            } else {
                binding.ivOfficial.hide()
            }

            loadBannerSvga(binding.svgaBg)
        }
    }

    /**
     * Public, so it can be called directly; it repeats the level lookup rather than taking the URL
     * from showUserEnter.
     */
    fun showVipEnter(userEnterAttr: UserEnterAttr, content: String) {
        binding.layoutVip.visibility = View.VISIBLE
        binding.layoutNormal.visibility = View.GONE

        binding.avatarVip.setImageUrl(userEnterAttr.avatarUrl)
        binding.nicknameVip.text = userEnterAttr.nickname
        binding.contentVip.text = content

        val isOfficial = userEnterAttr.userInfoWrapper?.userInfo?.isOfficial == true
        if (isOfficial) {
            binding.ivOfficialVip.show()
        } else {
            binding.ivOfficialVip.hide()
        }

        val levelInfo = LevelHelper.levelManager.getLevelInfo(userEnterAttr.level.toInt())
        val svgaUrl = levelInfo?.svgaUrl

        // A non-empty string that does not match Patterns.WEB_URL skips the remote load and goes
        // straight to the asset banner.
        if (!svgaUrl.isNullOrEmpty() && Patterns.WEB_URL.matcher(svgaUrl).matches()) {
            svgaEffect().loadFromUrl(URL(svgaUrl), object : SVGAParser.ParseCompletion {
                // A failed remote parse falls back to the bundled banner on the VIP background.
                override fun onError() {
                    if (!isInactive()) {
                        loadBannerSvga(binding.vipSvgaBg)
                    }
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (!isInactive()) {
                        val drawable = SVGADrawable(videoItem)
                        binding.vipSvgaBg.setImageDrawable(drawable)
                        binding.vipSvgaBg.startAnimation()
                    }
                }
            })
        } else {
            loadBannerSvga(binding.vipSvgaBg)
        }
    }

    /**
     * Parse errors are ignored, so the target view keeps its previous visibility and drawable; it
     * is made visible only after a successful parse.
     */
    fun loadBannerSvga(svgaImage: SVGAImageView) {
        svgaEffect().loadFromAssets("room_user_enter_banner.svga", object : SVGAParser.ParseCompletion {
            override fun onError() {}

            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (!isInactive()) {
                    svgaImage.visibility = View.VISIBLE
                    val drawable = SVGADrawable(videoItem)
                    svgaImage.setImageDrawable(drawable)
                    svgaImage.startAnimation()
                }
            }
        })
    }
}
