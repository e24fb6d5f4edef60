/*
 * Shows a ranked avatar whose background drawable is shared by the avatar and its container, and
 * links the container to the user profile. showAvatarRes sets the image and the circle shape. It
 * then uses NumberUtils.isLoggedUser to decide both whether a click navigates and whether the
 * container is shown.
 */
package com.lanlatix.weparty.family.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.router.FragmentRouter
import familybinding.FamilyTreeRankAvatarBinding
import numberutil.NumberUtils
import viewutil.ViewVisibilityUtil

class FamilyTreeRankAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = FamilyTreeRankAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    fun showAvatarRes(@DrawableRes bgR: Int, imageUrl: String, uid: Long?, isCircle: Boolean = true) {
        binding.avAvatar.run {
            setBackgroundResource(bgR)
            setImageUrl(imageUrl)
            setIsAsCircle(isCircle)
        }
        binding.clItemFamilyBg.run {
            setBackgroundResource(bgR)
            setOnClickListener {
                if (NumberUtils.isLoggedUser(uid)) {
                    FragmentRouter.build(this@FamilyTreeRankAvatarView.context, "/userProfile")
                        .putExtra("extra_uid", uid).start()
                }
            }
            // The container is hidden only when uid is non-null and the check fails. A null uid
            // keeps it visible, though a click still runs the same check before navigating.
            if (!NumberUtils.isLoggedUser(uid) && uid != null) {
                ViewVisibilityUtil.gone(this)
            } else {
                ViewVisibilityUtil.visible(this)
            }
        }
    }
}
