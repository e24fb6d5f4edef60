/*
 * Shows a share panel for text, an image URL and a deeplink passed in as fragment arguments, which
 * onCreate reads into fields. Every button calls doShare. On the first tap, doShare asks the
 * activity's ShareLinkApi for a short link and stores it in generatedLink. doShareInner then
 * copies that link or sends the image with text and link to a channel. shareCallback reports the
 * outcome of a channel share. The cached link is reused for every later tap on this fragment
 * instance.
 */
package com.lanlatix.weparty.share

import android.os.Bundle
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as lazyUnsynchronizedActivity
import app.share.link.ShareLinkApi
import app.util.resource.ResourceUtil
import activity.setGone
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.share.ShareCallback2
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.shareManager
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.databinding.LayoutCommonShareBinding
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.module.share.data.ShareLinkSource
import viewmodel.ToastHelper

/**
 * 公共分享页面
 *
 */

class CommonShareFragment : BaseFragment(R.layout.layout_common_share) {

    private val binding: LayoutCommonShareBinding by viewBinding {
        LayoutCommonShareBinding.bind(it)
    }

    private var shareLinkSource: ShareLinkSource? = null
    /**
     * Resolved from the host activity on first access; requireActivity throws if the fragment is
     * not attached at that moment.
     */
    private val shareViewModel: ShareLinkApi? by lazyUnsynchronizedActivity {
        ShareModule.getShareHelper(requireActivity())
    }

    private var shareText = ""
    private var shareImageUrl = ""
    private var shareDeeplink = ""
    /**
     * Empty means no link has been fetched yet; doShare uses this to decide whether a request is
     * needed.
     */
    private var generatedLink = ""

    /**
     * Every outcome (error, success, cancel) dismisses the loading dialog that doShare may have
     * opened.
     */
    private var shareCallback: ShareCallback2 = object : ShareCallback2 {
        override fun onError(channel: ShareChannel, errorCode: Int, message: String?) {
            (activity as? BaseActivity)?.dismissLoadingDialog()
            // 1 表示未安装对应应用
            if (errorCode == 1) {
                ToastHelper.showToast(ResourceUtil.getString(R.string.common_no_install, ShareModule.getShareLink(channel)))
            }
            // Shown independently of the code check, so an errorCode of 1 with a non-blank message
            // produces two toasts.
            if (!message.isNullOrBlank()) {
                ToastHelper.showToast(message)
            }
        }

        override fun onSuccess(channel: ShareChannel) {
            (activity as? BaseActivity)?.dismissLoadingDialog()
            // The share counts toward the room level only after it succeeded.
            LevelModule.onShareRoom()
            ToastHelper.showToast(ResourceUtil.getString(R.string.common_thanks_share))
        }

        override fun onCancel() {
            (activity as? BaseActivity)?.dismissLoadingDialog()
        }
    }

    /**
     * Example: the first WhatsApp tap finds generatedLink empty, fetches a link, saves it and
     * shares. A later copy-link tap skips the request and copies the saved link at once.
     */
    private fun doShare(channel: ShareChannel? = null, isCopyLink: Boolean = false) {
        // 如果已经生成了新链接，直接使用
        if (generatedLink.isNotEmpty()) {
            doShareInner(channel, isCopyLink)
            return
        }

        // 否则先生成链接
        val ctx = activity ?: return
        // Shown only on the fetch path; the cached path skips the dialog entirely.
        showLoading(true)

        // A missing source is sent as an empty string.
        val sharedSource = shareLinkSource?.source ?: ""
        // Bound to viewLifecycleOwner, so results that arrive after the view is destroyed are not
        // delivered.
        shareViewModel?.getShareLink(ctx, shareDeeplink, sharedSource, shareText, shareImageUrl)
            ?.observe(viewLifecycleOwner) { shortLink ->
                showLoading(false)
                // Only a Success with non-empty data counts; an error result or an empty link both
                // fall through to showResult and leave generatedLink empty, so the next tap
                // retries.
                val newLink = (shortLink as? Result2.Success)?.data
                if (newLink.isNullOrEmpty()) {
                    // 链接生成失败，显示错误信息
                    ToastHelper.showResult(shortLink)
                } else {
                    // 保存新生成的链接
                    generatedLink = newLink
                    // 使用新链接执行分享
                    doShareInner(channel, isCopyLink)
                }
            }
    }

    // 分享的内部实现，避免重复显示 loading
    private fun doShareInner(channel: ShareChannel? = null, isCopyLink: Boolean = false) {
        if (isCopyLink) {
            // The link serves as both clip label and clip text; the success toast appears only
            // when the copy reports true.
            if (ViewUtils.copyToClipboard(generatedLink, generatedLink)) {
                ToastHelper.showToastResDuration(R.string.share_copy_success, 0)
            }
        } else {
            val ctx = activity ?: return
            // A null channel without the copy flag does nothing.
            if (channel != null) {
                shareManager.sharePhotoToChannel(ctx, channel, shareImageUrl, "$shareText\n$generatedLink", shareCallback)
            }
        }
    }

    /**
     * Has no effect when the host is not a BaseActivity.
     */
    private fun showLoading(isShow: Boolean) {
        if (isShow) {
            (activity as? BaseActivity)?.showLoadingDialog()
        } else {
            (activity as? BaseActivity)?.dismissLoadingDialog()
        }
    }

    override fun initViews() {
        super.initViews()
        binding.facebook.icon.setImageResource(R.drawable.common_share_facebook_ic)
        binding.facebook.title.text = ResourceUtil.getString(R.string.share_facebook)
        binding.facebook.root.setOnClickListener {
            doShare(ShareChannel.FB)
        }
        binding.whatsapp.icon.setImageResource(R.drawable.common_share_whatsapp_ic)
        binding.whatsapp.title.text = ResourceUtil.getString(R.string.share_whatsapp)
        binding.whatsapp.root.setOnClickListener {
            doShare(ShareChannel.WHATSAPP)
        }
        // 只有RU渠道才支持vk分享
        val userInfo = ProfileModule.getCurrentUserInfo()
        // Missing user info hides VK too.
        if (userInfo != null && userInfo.isRURegion()) {
            binding.vk.icon.setImageResource(R.drawable.share_vk_ic)
            binding.vk.title.text = ResourceUtil.getString(R.string.share_vk)
            binding.vk.root.setOnClickListener {
                doShare(ShareChannel.VK)
            }
        } else {
            binding.vk.root.setGone()
        }
        binding.copyLink.icon.setImageResource(R.drawable.common_share_copy_link_ic)
        binding.copyLink.title.text = ResourceUtil.getString(R.string.share_copy_link)
        binding.copyLink.root.setOnClickListener {
            // Copy passes no channel; doShareInner ignores it on this path.
            doShare(isCopyLink = true)
        }
        binding.more.icon.setImageResource(R.drawable.common_share_more_ic)
        binding.more.title.text = ResourceUtil.getString(R.string.share_more)
        binding.more.root.setOnClickListener {
            doShare(ShareChannel.SYSTEM)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Absent strings become empty; the source becomes null if missing or not a
        // ShareLinkSource.
        shareText = arguments?.getString(EXTRA_SHARE_TEXT) ?: ""
        shareDeeplink = arguments?.getString(EXTRA_SHARE_DEEPLINK) ?: ""
        shareImageUrl = arguments?.getString(EXTRA_SHARE_IMAGE_URL) ?: ""
        shareLinkSource = arguments?.getSerializable(EXTRA_SHARE_SOURCE) as? ShareLinkSource
    }

    companion object {
        private const val EXTRA_SHARE_TEXT = "extra_share_text"
        private const val EXTRA_SHARE_IMAGE_URL = "extra_share_image_url"
        private const val EXTRA_SHARE_DEEPLINK = "extra_share_deeplink"
        private const val EXTRA_SHARE_SOURCE = "extra_share_source"

        /**
         * Uses the same keys that onCreate reads back.
         */
        fun newInstance(shareText: String, shareImageUrl: String, shareDeeplink: String, shareLinkSource: ShareLinkSource): CommonShareFragment {
            val fragment = CommonShareFragment()
            val bundle = Bundle().apply {
                putString(EXTRA_SHARE_TEXT, shareText)
                putString(EXTRA_SHARE_IMAGE_URL, shareImageUrl)
                putString(EXTRA_SHARE_DEEPLINK, shareDeeplink)
                putSerializable(EXTRA_SHARE_SOURCE, shareLinkSource)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
