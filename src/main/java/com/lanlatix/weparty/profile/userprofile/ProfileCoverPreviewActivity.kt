/*
 * Shows a user's profile cover images in a looping, rounded banner, with an optional SVIP entry
 * and a tip that opens the cover chooser. The router binder sets targetUid from the intent before
 * onPreCreate compares it with the current uid to hide owner-only controls. Each onResume fetches
 * the target's user info. On success, a coroutine resolves the cover URLs, refills coverUrls and
 * hands that list to the banner.
 */
package com.lanlatix.weparty.profile.userprofile

import android.annotation.SuppressLint
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as setThrottleClick
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.widget.banner.indicator.CircleIndicator
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import activity.intToInt as dp2px
import activity.setGone as gone
import activity.isSuccess
import activity.setVisible as visible
import app.util.resource.ResourceUtil
import commonui.recycler.base.PreviewAdapter
import level.medal.SvipUtils
import profile.binding.ProfileCoverPreviewBinding
import viewmodel.ToastHelper
import web.links.WebUrls
import kotlinx.coroutines.launch
import statusbar.StatusBarUtil

class ProfileCoverPreviewActivity : BaseActivity() {
    /**
     * Stays 0 unless the binder finds an "extra_uid" extra; it is the uid whose covers are fetched
     * and compared with the current user.
     */
    var targetUid:Long = 0

    private val profileViewModel by viewModels<ProfileViewModel> {
        ProfileViewModelFactory()
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ProfileCoverPreviewBinding.inflate(layoutInflater)
    }

    val bannerAdapter by lazyUnsynchronized {
        PreviewAdapter(mutableListOf())
    }

    /**
     * Cleared and refilled on each successful fetch, so the banner gets the latest set rather than
     * one appended to the old list.
     */
    private val coverUrls: MutableList<String> = mutableListOf()

    @SuppressLint("SetTextI18n")
    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setNavigationBarColorRes(R.color.black)
        setContentView(binding.root)
        binding.topBar.setToTransparentMode()
        addSVipSkipBtn()
        binding.changeCoverTip.setOnClickListener {
            // Missing user info counts as level 0, so it is blocked too; e.g. level 19 shows the
            // toast with 20 filled in, while level 20 opens the chooser.
            val currentLevel = ProfileModule.getCurrentUserInfo()?.level ?: 0
            if (currentLevel < 20) {
                ToastHelper.showToast(
                    ResourceUtil.getString(com.lanlatix.weparty.profile.R.string.profile_edit_cover_level_limit_tips, 20)
                )
                return@setOnClickListener
            }
            Router.build(this@ProfileCoverPreviewActivity, "/chooseProfileCover")
                .navigate()
        }

        setupBanner()

        // Runs after addSVipSkipBtn, so on another user's page this hides skipView even if that
        // method just made it visible.
        if (targetUid != ProfileModule.getCurrentUid()) {
            binding.changeCoverTip.gone()
            binding.skipView.gone()
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        // Fills targetUid from the intent extras before the screen reads it.
        Router.inject(this)
    }

    fun setupBanner() {
        binding.coverBanner.run {
            setLoopTime(3000L)
            setLifecycleOwner(this@ProfileCoverPreviewActivity)
            setBannerRound(12f)
            setIndicator(CircleIndicator(context))
            setAdapter(bannerAdapter)
            // Normal and selected dots share one dp2px(5) width and differ only by color.
            indicator.indicatorConfig.normalWidth =
                dp2px(5)
            indicator.indicatorConfig.normalColor =
                ResourceUtil.getColorByRes(R.color.color_80FFFFFF)
            indicator.indicatorConfig.selectedWidth =
                dp2px(5)
            indicator.indicatorConfig.selectedColor =
                ResourceUtil.getColorByRes(R.color.white)
            indicator.indicatorConfig.radius =
                dp2px(5)
        }
    }

    override fun onResume() {
        super.onResume()
        setCover()
    }

    fun setCover() {
        // Called from onResume, so coming back from the cover chooser fetches again and reloads
        // the banner; non-success results leave the banner as it was.
        profileViewModel.fetchUserInfo(targetUid, true).observe(this) { result->
            if(result.isSuccess) {
                val userInfo: UserInfo = (result as Result2.Success<UserInfo>).data
                lifecycleScope.launch {
                    // Launched in lifecycleScope, so the lookup is cancelled if the activity is
                    // destroyed before it finishes.
                    val coverList = profileViewModel.getUserCoverList(userInfo)
                    coverUrls.clear()
                    coverUrls.addAll(coverList)
                    binding.coverBanner.setDatas(coverUrls)
                }
            }
        }
    }

    /**
     * Shows the SVIP entry that opens the SVIP web page, unless the user already qualifies.
     */
    private fun addSVipSkipBtn() {
        // Users who pass this check get no entry, so skipView keeps its layout visibility.
        val canSkip = SvipUtils.isSvipSixOrAbove2()
        if (!canSkip) {
            binding.skipView.visible()
            val currSvip = ResourceUtil.getString(
                com.lanlatix.weparty.R.string.image_select_open_svip_tips,
                SvipUtils.getSvipTenLevelHint()
            )
            val openSvip =
                getString(com.lanlatix.weparty.R.string.imageselect_open_svip_go)
            // Joins the level hint and the call to action with one space.
            binding.skipView.text = "$currSvip $openSvip"
            binding.skipView.setThrottleClick {
                Router.build(this@ProfileCoverPreviewActivity, "/web/full_screen")
                    .withString(
                        "extra_url",
                        WebUrls.svipUrl
                    )
                    .navigate()
            }
        }
    }

    companion object
}
