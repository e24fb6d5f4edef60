package com.lanlatix.weparty.share.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import activity.setGone
import activity.setVisibleIf
import app.share.binding.SharePanelBinding
import app.share.callback.ShareCallback
import app.share.model.ViewShotConfig
import app.share.ui.ShareDialog2
import com.lanlatix.frame.share.ShareCallback2
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.shareManager
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.share.data.ShareChannelBean
import com.lanlatix.weparty.module.share.data.ShareChannelExtra
import com.lanlatix.weparty.module.share.data.ShareData
import com.lanlatix.weparty.module.share.ShareModule
import app.common.data.Result2
import com.lanlatix.weparty.share.R
import app.common.data.lazyUnsynchronized
import java.lang.ref.WeakReference
import viewmodel.ToastHelper

/**
 * The bottom share sheet behind /share/bottom_share (ShareBuilder): the share data's channels in a
 * grid; a channel shares the link (the given one, else a short link made from the deeplink) and
 * the text through the share manager, copy-link copies the link,
 * and the caller's ShareCallback hears each result. The callback is asked first
 * (canShowChannel): when it answers true it has handled the channel itself.
 */
class BottomShareDialog : BottomDialogFragment(R.layout.dialog_bottom_share), ShareDialog2,
    ShareChannelAdapter.ShareItemClickListener {

    private val binding by viewBinding(SharePanelBinding::bind)

    /** Filled from the "extra_share_data" argument by BottomShareDialog_IBinder. */
    var shareData: ShareData? = null

    private var shareCallback: ShareCallback? = null

    private var generatedLink: String? = null

    private var viewShot: WeakReference<View>? = null
    private var viewShotConfig: ViewShotConfig? = null

    private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter<ShareChannelBean>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun setShareCallBack(callback: ShareCallback?) {
        shareCallback = callback
    }

    override fun setViewShotData(context: WeakReference<View>, shotConfig: ViewShotConfig) {
        viewShot = context
        viewShotConfig = shotConfig
    }

    override fun initViews() {
        super.initViews()
        // The big support invite entry belongs to the invite pages; this sheet only shares.
        binding.bigSupportLayout.setGone()
        val suffix = shareData?.shareSuffixText
        binding.titleTipsText.text = suffix
        binding.titleTipsText.setVisibleIf(!suffix.isNullOrEmpty())
        binding.cancelButton.setOnClickListener {
            shareCallback?.onShareCancelled()
            dismiss()
        }
        listAdapter.register(ShareChannelBean::class.java, ShareChannelAdapter(this))
        binding.itemsList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.itemsList.adapter = listAdapter
        listAdapter.submitList(shareData?.channels.orEmpty())
    }

    override fun onItemClick(item: ShareChannelBean) {
        val callback = shareCallback
        if (callback?.canShowChannel(item) == true) {
            dismiss()
            return
        }
        withShareLink { link ->
            val extra = item.channelExtra
            val channel = item.channel
            if (extra != null) {
                if (extra == ShareChannelExtra.COPY_LINK && ViewUtils.copyToClipboard(link, link)) {
                    ToastHelper.showToastRes(R.string.share_copy_success)
                }
                callback?.onExtraSelected(extra)
            } else if (channel != null) {
                val activity = activity
                if (activity != null) {
                    val text = shareData?.shareText.orEmpty()
                    shareManager.shareLinkToChannel(activity, channel, link, text, callback ?: object : ShareCallback2 {})
                }
            }
            dismiss()
        }
    }

    /**
     * The link to share: the one the share data brings, else a short link made once from its
     * deeplink (with its source, text and image), as the share helper makes them.
     */
    private fun withShareLink(block: (String) -> Unit) {
        val data = shareData
        val link = generatedLink ?: data?.shareLink
        val activity = activity
        val deeplink = data?.deeplink
        if (!link.isNullOrEmpty() || deeplink.isNullOrEmpty() || activity == null) {
            block(link.orEmpty())
            return
        }
        val helper = ShareModule.getShareHelper(activity)
        if (helper == null) {
            block("")
            return
        }
        helper.getShareLink(activity, deeplink, data.source.orEmpty(), data.shareText.orEmpty(), data.shareImageUrl)
            .observe(this) { result ->
                val newLink = (result as? Result2.Success)?.data
                if (newLink.isNullOrEmpty()) {
                    ToastHelper.showResult(result)
                } else {
                    generatedLink = newLink
                    block(newLink)
                }
            }
    }
}
