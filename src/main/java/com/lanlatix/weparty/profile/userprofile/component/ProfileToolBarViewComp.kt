/*
 * Lays out the profile page's top bar and its right-hand action. Before loading, it pushes the app
 * bar down by the status bar height. It places the special attention bubble and the in-room view a
 * further fixed offset below the status bar. It ties the title's alpha to how far the collapsing
 * toolbar has collapsed. The right button opens profile editing for the page's own user and opens
 * a report flow for anyone else; the title is set from the loaded user name.
 */
package com.lanlatix.weparty.profile.userprofile.component

import android.view.ViewGroup
import activity.intToInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import app.util.click.setClickListener
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.zalrirel.ZalriRelModule
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.zalrirel.data.ReportType
import app.util.resource.ResourceUtil
import profile.binding.ActivityUserProfileBinding

class ProfileToolBarViewComp(
    lifecycleOwner: LifecycleOwner,
    uid: Long,
    private val binding: ActivityUserProfileBinding
) : BaseProfileViewComp(lifecycleOwner, uid) {

    override fun onPreLoad() {
        val statusBarHeight = DensityUtil.getStatusBarHeight(requireHostActivity())
        val layoutParams = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.topMargin = statusBarHeight
        // Assigning the params back makes the view apply the new margin.
        binding.appBarLayout.layoutParams = layoutParams

        binding.specialAttentionBubble.root.updateLayoutParams<CoordinatorLayout.LayoutParams> {
            topMargin = 40.intToInt() + statusBarHeight
        }

        (binding.clInRoom.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.topMargin = statusBarHeight + 40.intToInt()
            binding.clInRoom.layoutParams = it
        }

        binding.commonTopBar.apply {
            setTitleTextColor(R.color.white)
        }

        // 获取 CollapsingToolbarLayout 的最小高度阈值
        val minToolbarHeight =
            ResourceUtil.getDimension2(com.lanlatix.weparty.profile.R.dimen.user_profile_app_bar_layout_min_height)

        binding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            val toolbarHeight = binding.collapsingToolBarLayout.height.toFloat()

            val alpha = if (toolbarHeight > minToolbarHeight) {
                // 计算可滚动的最大距离
                val scrollRange = minToolbarHeight - toolbarHeight
                // 根据滚动阈值调整颜色透明度
                (verticalOffset / scrollRange).coerceIn(0f, 1f)
            } else {
                // 如果高度不大于阈值，直接设置透明度为0
                0f
            }
            // 更新标题文本透明度
            binding.commonTopBar.setTitleAlpha(alpha)
        }

        if (isSelf) {
            binding.commonTopBar.setRightDrawable(com.lanlatix.weparty.profile.R.drawable.profile_edit_white_48_ic)
            binding.commonTopBar.rightView.setClickListener {
                (Router.instance.createInstanceByPath("/editProfileSelect") as BaseDialogFragment?)?.show(
                    requireFragmentManager()
                )
            }
        } else {
            binding.commonTopBar.setRightDrawable(com.lanlatix.weparty.profile.R.drawable.profile_more_white_48_ic)
            binding.commonTopBar.rightView.setOnClickListener {
                // The display name falls back to an empty string, and so does the user name when
                // userInfo is still null; isFollowed is passed as it stands when the button is
                // tapped.
                val roomName = UserNameTextView.getDisplayName(uid, "")
                val userName = userInfo?.name ?: ""
                ZalriRelModule.report(
                    uid,
                    ReportFrom.USER_PROFILE,
                    ReportType.USER_INFO,
                    true,
                    userName,
                    roomName,
                    true,
                    isFollowed
                )
            }
        }
    }

    override fun updateUIWithUserInfo(userInfo: UserInfo, update: Boolean) {
        // Only the name is used; the update flag does not change the behaviour.
        binding.commonTopBar.setTitle(userInfo.name)
    }
}
