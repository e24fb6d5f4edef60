/*
 * Shows the profile header as an auto-rotating image banner of the user's covers and opens the
 * cover page for this uid when the banner or an item is tapped. onPreLoad sets up the banner and
 * attaches the adapter, so it must run before either loader calls setDatas. loadUserInfo fills the
 * banner through getUserCoverListWithCache, while updateUIWithUserInfo reloads it from the view
 * model's cover list after clearing those URLs from the image cache. Both loaders show the mask
 * view only when the list holds the default cover.
 */
package com.lanlatix.weparty.profile.userprofile.component

import commonui.recycler.base.PreviewAdapter
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.image.imageFetcher
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.banner.indicator.CircleIndicator
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.UploadCoverDecor
import com.lanlatix.weparty.profile.decorate.manager.getUserDecorManager
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import profile.binding.ActivityUserProfileBinding
import activity.intToInt
import activity.isGif
import activity.setGone
import activity.setVisible
import kotlinx.coroutines.launch
import app.util.resource.ResourceUtil
import level.medal.SvipUtils

class ProfileHeaderBgViewComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: ActivityUserProfileBinding,
    uid: Long) : BaseProfileViewComp(lifecycleOwner, uid) {

    /**
     * Created on first access to value, which happens in onPreLoad when it is passed to
     * setAdapter.
     */
    private val bannerAdapter = lazyUnsynchronized { PreviewAdapter(mutableListOf()) }

    companion object {
        /**
         * Resolved once for the class; loaders check lists for it by equality to decide whether
         * the mask is shown.
         */
        val defaultCover = ossService().getUrl("/big_img/profile/profile_header_bg.png")
    }

    override fun onPreLoad() {
        binding.headerBg.run {
            // 自动轮播配置
            setLoopTime(3000L)
            addBannerLifecycleObserver(lifecycleOwner)
            setBannerRound(12F)
            setIndicator(CircleIndicator(context))
            setAdapter(bannerAdapter.value)
            // Set after setIndicator, so these values apply to the circle indicator created just
            // above.
            indicator.indicatorConfig.run {
                // 间距
                indicatorSpace = intToInt(5)
                normalColor = ResourceUtil.getColorByRes(R.color.color_80FFFFFF)
                // 大小
                radius = intToInt(5)
                selectedColor = ResourceUtil.getColorByRes(R.color.white)
                normalWidth = intToInt(5)
            }
            // Any item opens the same cover page for uid; the clicked data and position do not
            // change the target.
            setOnBannerListener { data,position ->
                onBannerItemClick(data,position)
            }
        }
        binding.headerBg.setOnClickListener {
            onHeaderClick(it)
        }
    }

    private fun onBannerItemClick(data: Any?, position: Int) {
        Router.createRequest(requireHostActivity(), "/userProfileCover")
            .withLong("extra_uid", uid)
            .navigate()
    }

    private fun onHeaderClick(view: View) {
        Router.createRequest(requireHostActivity(), "/userProfileCover")
            .withLong("extra_uid", uid)
            .navigate()
    }

    override fun loadUserInfo() {
        super.loadUserInfo()
        // Runs in the view lifecycle scope, so the fetch and banner update are cancelled with that
        // owner.
        viewLifecycleOwner.lifecycleScope.launch {
            val list = getUserCoverListWithCache(uid)
            binding.headerBg.setDatas(list)
            if (list.contains(defaultCover)) {
                binding.vHeaderBgMask.setVisible()
            } else {
                binding.vHeaderBgMask.setGone()
            }
        }
    }

    override fun updateUIWithUserInfo(userInfo: UserInfo, fromCache: Boolean) {
        super.updateUIWithUserInfo(userInfo, fromCache)
        updateUserInfo(userInfo)
    }

    /**
     * Returns the first non-empty source: uploaded decor covers (the whole list), then the
     * personal cover, then the user's url, then a single default cover. For example, with no decor
     * and no personal cover but a url, the result is just that url.
     */
    suspend fun getUserCoverListWithCache(uid: Long): List<String> {
        val list: MutableList<String> = ArrayList()
        val result = getUserDecorManager().getDecor(uid, DecorType.USER_UPLOAD_COVER, true)
        if (result is Result2.Success) {
            val data = result.data
            if (data is UploadCoverDecor
                && data.list.isNotEmpty()
            ) {
                list.addAll(data.list)
                return list
            }
        }
        val userInfo = ProfileModule.getUserInfo(uid)
        if ((userInfo?.personalCover?.length ?: 0) > 0) {
            // A GIF cover is kept only for SVIP level six or above; for others, a cover such as
            // "a.gif" is replaced by url, which may be empty.
            val cover = if (!userInfo!!.personalCover
                    .isGif() || SvipUtils.isSvipSixOrAbove()
            ) {
                userInfo.personalCover
            } else {
                userInfo.url
            }
            list.add(cover ?: "")
            return list
        }
        // Reached only when the personal cover is null or empty.
        if ((userInfo?.url?.length ?: 0) > 0) {
            list.add(userInfo!!.url)
            return list
        }
        list.add(defaultCover)
        return list
    }

    fun updateUserInfo(userInfo: UserInfo) {
        viewLifecycleOwner.lifecycleScope.launch {
            val list = profileViewModel.getUserCoverList(userInfo)
            // Each URL is evicted from the image cache before display, so the banner loads it
            // again instead of reusing a cached copy.
            list.forEach { url ->
                imageFetcher().removeCache(url)
            }
            binding.headerBg.setDatas(list)
            if (list.contains(defaultCover)) {
                binding.vHeaderBgMask.setVisible()
            } else {
                binding.vHeaderBgMask.setGone()
            }
        }
    }
}
