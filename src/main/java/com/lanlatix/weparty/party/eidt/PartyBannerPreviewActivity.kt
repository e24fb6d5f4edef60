/*
 * Shows a party banner and lets the user pick a replacement image. Intent arguments are injected
 * before creation, and then onPreCreate binds the views and loads bannerUrl. The select button
 * starts an image-selection launcher, and each result comes back through onResult into
 * openSelectCover. That method routes the chosen path and URI to the cover-selection screen.
 */
package com.lanlatix.weparty.party.eidt

import android.content.Intent
import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.frame.imageselect.clip.ClipParamData
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import databinding.ActivityPartyBannerPreviewBinding

class PartyBannerPreviewActivity : BaseActivity() {

    var bannerUrl: String? = null
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPartyBannerPreviewBinding.inflate(layoutInflater) }

    /**
     * Built lazily on first tap and reused for every selection launch.
     */
    private val bannerClipParam by lazy { ClipParamData(DensityUtil.dp2px(0f), 3.0, true) }

    /**
     * Registered against this activity's result registry, so results are delivered back through
     * onResult.
     */
    private val selectImageObserver by lazy {
        object : ImageSelectLauncher(activityResultRegistry) {
            override fun onResult(
                source: String,
                requestCode: Int,
                path: String?,
                uri: String?,
                mediaType: MediaType,
                albums: List<MediaInfo>?
            ) {
                openSelectCover(source, path, uri)
            }
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        // Must run before onPreCreate, otherwise bannerUrl is still null when the banner image is
        // loaded.
        Router.instance.inject(this)
    }

    override fun onPreCreate() {
        super.onPreCreate()
        setContentView(binding.root)
        binding.titleBar.setToTransparentMode()
        binding.btnSelect.setOnClickListener { onSelectClick(it) }
        binding.ivBanner.setImageUrl(bannerUrl)
        // Ties the launcher to this activity's lifecycle so it receives its lifecycle events.
        lifecycle.addObserver(selectImageObserver)
    }

    private fun onSelectClick(view: View) {
        selectImageObserver.launch("source_banner", bannerClipParam)
    }

    private fun openSelectCover(source: String, bannerPath: String?, bannerUri: String?) {
        // Ignores results tagged with any other source than the one passed to launch.
        if (source != "source_banner") {
            return
        }
        // Both the path and the URI are forwarded, so a result missing either is dropped.
        if (bannerPath.isNullOrEmpty() || bannerUri.isNullOrEmpty()) {
            return
        }
        Router.instance.buildRequest(
            this,
            "/party/select_party_cover"
        ).apply {
            putExtra("extra_replace_banner_path", bannerPath)
            putExtra("extra_replace_banner_uri", bannerUri)
            // If the cover screen is already in the task, the activities above it are cleared and
            // that instance gets the new extras instead of a new one being created.
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        }.navigate()
    }
}
