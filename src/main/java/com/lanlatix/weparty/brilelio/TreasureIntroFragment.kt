package com.lanlatix.weparty.brilelio

import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import brilelio.databinding.WebChannelBinding
import web.links.WebUrls
import com.lanlatix.weparty.webview.WebViewFragment

class TreasureIntroFragment : BaseFragment(R.layout.fragment_treasure_intro) {
    private val binding : WebChannelBinding by viewBinding(WebChannelBinding::bind)
    companion object {
        const val TAG = "TreasureIntroFragment"
    }
     private var webChannelView: WebViewFragment? = null

    override fun initViews() {
        super.initViews()
        webChannelView = WebViewFragment().apply {
            // Keeps the page transparent once it has loaded, so this fragment's own background
            // shows through.
            setTransparentBgWhenPageFinish()
            // Hosted in this fragment's child fragment manager, so the web view is created and
            // destroyed together with this fragment.
            replaceAndShow(this@TreasureIntroFragment.childFragmentManager, R.id.fl_web_channel, WebUrls.brileLioUrl)
        }
    }
}
