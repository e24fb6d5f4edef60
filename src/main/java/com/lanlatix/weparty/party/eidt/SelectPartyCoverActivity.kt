/*
 * Lets the user pick a party cover from the official list or from an uploaded image, set a banner
 * and toggle fan notification, then submits the party for editing or creation. The grid is backed
 * by displayItems: slot 0 holds either the add header or the uploaded cover, and the official
 * covers follow. Choices are written straight into statusInfo.configInfo, which the preview, the
 * finish button and the submit call all read. Locally picked files wait in coverPath and
 * bannerPath until onFinishClick uploads them and swaps in the remote URLs before doEditOrCreate
 * sends the config.
 */
package com.lanlatix.weparty.party.eidt

import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import party.util.showUploadBannerDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.deleteIfExists
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.party.adapter.PartyItemDiffCallback
import com.lanlatix.weparty.party.manager.partyActivityManager
import com.lanlatix.weparty.party.viewmodel.PartyViewModel
import com.lanlatix.weparty.party.viewmodel.PartyViewModelFactory
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as fastLazy
import party.cover.AddCoverAdapter
import party.cover.CoverAdapter
import party.cover.CoverListener
import party.databinding.SelectPartyCoverBinding
import app.ui.decoration.GridSpacingDecoration
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.asExecutor
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

/**
 * 选择封面Activity
 */
class SelectPartyCoverActivity : BaseActivity(), CoverListener {

    /**
     * 封面本地文件路径
     */
    private var coverPath: String? = null

    /**
     * Banner 本地图片文件路径
     */
    private var bannerPath: String? = null
    /**
     * The party being edited or created. Its configInfo is mutated in place by every selection, so
     * when it is null, selections, toggles and submit all do nothing.
     */
    var statusInfo: com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo? = null
    /**
     * Compared against the PartyEditType Edit and Create values in doEditOrCreate; any other value
     * makes submit do nothing after uploading.
     */
    var editType: Int? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SelectPartyCoverBinding.inflate(layoutInflater)
    }

    private val partyViewModel by viewModels<PartyViewModel> { PartyViewModelFactory() }

    /**
     * Its item types are registered in initViews, which must happen before any setItems or
     * submitList call.
     */
    private val coverListAdapter by fastLazy {
        MultiTypeListAdapter<com.lanlatix.weparty.party.data.PartyListItem>(PartyItemDiffCallback())
    }

    /**
     * The crop settings passed to the image picker, built on first use, one for covers and one for
     * banners.
     */
    private val coverClipParam by lazy { buildCoverClipParam() }
    private val bannerClipParam by lazy { buildBannerClipParam() }

    private val coverUrls = mutableListOf<String>()
    private var displayItems = mutableListOf<com.lanlatix.weparty.party.data.PartyListItem>()
    /**
     * Every local file returned by the picker, for both cover and banner, kept so onDestroy can
     * delete it.
     */
    private val selectedImagePath by lazy { mutableListOf<String>() }

    /**
     * Registered against activityResultRegistry and added as a lifecycle observer in initViews, so
     * picks come back through onResult even after the activity is recreated.
     */
    private val selectImageObserver by lazy {
        object : ImageSelectLauncher(activityResultRegistry) {

            override fun onResult(
                source: String,
                index: Int,
                path: String?,
                url: String?,
                mediaType: MediaType,
                list: List<MediaInfo>?
            ) {
                // The index, media type and list are ignored. Only the source tag and the single
                // path and URL are used.
                handleSelectedImage(source, path, url)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        // 初始化列表
        coverListAdapter.register(com.lanlatix.weparty.party.data.PartyCoverItem::class.java, CoverAdapter(this))
        coverListAdapter.register(com.lanlatix.weparty.party.data.PartyHeaderItem::class.java, AddCoverAdapter(this))
        binding.rvCover.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        binding.rvCover.adapter = coverListAdapter
        val space = ResourceUtil.getDimension2(com.lanlatix.weparty.party.R.dimen.party_cover_list_item_space).toInt()
        binding.rvCover.addItemDecoration(
            GridSpacingDecoration(
                spanCount = 2, spacing = space,
                verticalSpacing = space, includeEdge = true
            )
        )
        binding.btnFinish.setOnClickListener {
            onFinishClick()
        }
        binding.clSelectBanner.setOnClickListener {
            // With no banner yet, the upload dialog opens the picker. With a banner, the preview
            // screen opens, and a replacement comes back through onNewIntent.
            if (statusInfo?.configInfo?.banner.isNullOrEmpty()) {
                // 没有上传过
                showUploadBannerDialog(supportFragmentManager) {
                    selectImageObserver.launch("source_banner", bannerClipParam)
                }
            } else {
                Router.instance.createRequest(this, "/party/banner_preview")
                    .putExtra("extra_banner_url", statusInfo?.configInfo?.banner)
                    .start()
            }
        }
        binding.btnNotifyFans.setOnClickListener {
            // 通知粉丝开关
            statusInfo?.configInfo?.let {
                // Flips the flag in the config that will be submitted, then updates the icon to
                // match. Nothing happens when configInfo is null.
                it.notifyFans = !it.notifyFans
                refreshNotifyFans()
            }

        }
        lifecycle.addObserver(selectImageObserver)
        refreshAll()
    }

    override fun beforeCreate() {
        super.beforeCreate()
        // Router injection is requested before creation finishes; statusInfo and editType are the
        // public fields this screen reads.
        Router.instance.inject(this)
    }

    @SuppressLint("NotifyDataSetChanged", "FragmentLiveDataObserve")
    override fun loadData() {
        super.loadData()
        // Passing true is the ViewModel's own flag. On success the official URLs replace coverUrls
        // and the grid is rebuilt, so the current selection is recomputed from activityCover.
        partyViewModel.getPartyActivityOfficialConfig(true).observe(this) {
            if (it is Result2.Success) {
                coverUrls.clear()
                coverUrls.addAll(it.data.coverUrls())
                rebuildItems()
            }
        }
    }

    override fun onItemClick(index: Int) {
        selectCover(index)
    }

    override fun onDeleteClick() {
        // The uploaded cover is the only item with isUpload set, and it sits at index 0 after
        // handleSelectedImage.
        val uploadIndex = displayItems.indexOfFirst { (it as? com.lanlatix.weparty.party.data.PartyCoverItem)?.isUpload == true }
        val removed = displayItems.removeAt(uploadIndex) as? com.lanlatix.weparty.party.data.PartyCoverItem
        coverPath = null
        // Deleting the chosen cover leaves none chosen; an official cover chosen since stays.
        statusInfo?.configInfo?.let { if (it.activityCover == removed?.cover) it.activityCover = "" }
        // The add header goes back into slot 0 so the official covers keep their positions. The
        // finish button then disables itself if the deleted cover was the current one.
        displayItems.add(0, com.lanlatix.weparty.party.data.PartyHeaderItem)
        coverListAdapter.setItems(displayItems)
        refreshSubmitEnabled()
    }

    override fun onAddClick() {
        selectImageObserver.launch("source_cover", coverClipParam)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Files are deleted on the IO dispatcher so disk access stays off the main thread as the
        // activity goes away.
        Dispatcher.io().asExecutor().execute {
            selectedImagePath.forEach {
                deleteIfExists(it)
            }
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val extraBannerPath =
            intent.getStringExtra("extra_replace_banner_path")
        val extraBannerUri =
            intent.getStringExtra("extra_replace_banner_uri")
        // Both extras must be non-empty. The local path is kept for upload in onFinishClick, and
        // the URI is shown as the current banner.
        if (!extraBannerPath.isNullOrEmpty() && !extraBannerUri.isNullOrEmpty()) {
            bannerPath = extraBannerPath
            statusInfo?.configInfo?.banner = extraBannerUri
            refreshBannerText()
        }
    }

    private fun handleSelectedImage(source: String?, path: String?, url: String?) {
        // A pick missing either its local path or its display URL is dropped and not recorded for
        // deletion.
        if (path.isNullOrEmpty() || url.isNullOrEmpty()) {
            return
        }
        selectedImagePath.add(path)
        when {
            source == "source_cover" -> {
                coverPath = path
                statusInfo?.configInfo?.activityCover = url
                // 把封面添加到列表最前面
                val removeIndex =
                    displayItems.indexOfFirst { it is com.lanlatix.weparty.party.data.PartyHeaderItem }
                if (removeIndex != -1) {
                    displayItems.removeAt(removeIndex)
                }
                displayItems.add(0, com.lanlatix.weparty.party.data.PartyCoverItem(url, true))
                selectCover(0)
            }
            source == "source_banner" -> {
                bannerPath = path
                statusInfo?.configInfo?.banner = url
                refreshBannerText()
            }
        }
    }

    @SuppressLint("FragmentLiveDataObserve")
    private fun onFinishClick() {
        showLoadingDialog()
        // Snapshots the pending paths. toUploadList only counts how many files are expected, for
        // example 2 when both a new cover and a new banner are pending.
        val toUploadCover = coverPath
        val toUploadBanner = bannerPath
        val toUploadList = mutableListOf<String>()
        if (!toUploadCover.isNullOrEmpty()) {
            toUploadList.add(toUploadCover)
        }
        if (!toUploadBanner.isNullOrEmpty()) {
            toUploadList.add(toUploadBanner)
        }
        if (toUploadList.isEmpty()) {
            doEditOrCreate()
            return
        }
        // Each result pair maps a local path to its uploaded URL. Fewer pairs than expected aborts
        // the whole submit and leaves both paths pending for a retry.
        partyViewModel.uploadPartyImage(toUploadCover, toUploadBanner).observe(this) {
            if (it.size != toUploadList.size) {
                // 上传文件部分或者全部失败
                dismissLoadingDialog()
                ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_file_partly_upload_fail))
                return@observe
            }
            it.forEach { pair ->
                if (pair.first == toUploadCover) {
                    statusInfo?.configInfo?.activityCover = pair.second
                    coverPath = null
                }
                if (pair.first == toUploadBanner) {
                    statusInfo?.configInfo?.banner = pair.second
                    bannerPath = null
                }
            }
            doEditOrCreate()
        }

    }

    /**
     * Pushes the injected statusInfo into every view: preview, grid, banner label, notify icon and
     * finish button.
     */
    private fun refreshAll() {
        statusInfo?.let { binding.partyView.updateStatus(it) }
        rebuildItems()
        refreshBannerText()
        refreshNotifyFans()
        refreshSubmitEnabled()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun rebuildItems() {
        // A fresh list replaces the old one, so any uploaded cover item is dropped and slot 0 is
        // always the header after a rebuild.
        displayItems = mutableListOf()
        if (coverUrls.isEmpty()) {
            // Until loadData delivers, the grid falls back to the config partyActivityManager
            // already holds.
            partyActivityManager.getOfficialConfig()?.coverUrls()?.let {
                coverUrls.clear()
                coverUrls.addAll(it)
            }
        }
        val selectedUrl = statusInfo?.configInfo?.activityCover
        var selectIndex = coverUrls.indexOfFirst { it == selectedUrl }
        if (selectedUrl.isNullOrEmpty()) {
            // 封面没有，在最前面加一个选中态
            displayItems.add(com.lanlatix.weparty.party.data.PartyHeaderItem)
            // With no cover chosen, index 1 selects the first official cover, which also fills
            // activityCover and enables finish. With no official covers, index 1 is missing and
            // nothing is selected.
            selectIndex = 1
            coverUrls.forEach {
                displayItems.add(com.lanlatix.weparty.party.data.PartyCoverItem(it))
            }
        } else {
            displayItems.add(com.lanlatix.weparty.party.data.PartyHeaderItem)
            // For example, with covers [a, b, c] and activityCover b, indexOfFirst gives 1 and the
            // shifted index 2 points at b in [header, a, b, c]. A cover not in the list gives -1 +
            // 1 = 0, which is the header, so selectCover leaves nothing marked.
            selectIndex += 1 // Header 插入了进来，我们选中的 Index 需要改变
            coverUrls.forEach {
                displayItems.add(com.lanlatix.weparty.party.data.PartyCoverItem(it))
            }
        }
        coverListAdapter.setItems(displayItems)
        selectCover(selectIndex)
        refreshSubmitEnabled()
    }

    @SuppressLint("FragmentLiveDataObserve")
    private fun doEditOrCreate() {
        // Every path through here closes the loading dialog opened in onFinishClick, except when
        // configInfo is null.
        if (editType == com.lanlatix.weparty.module.party.data.PartyEditType.Edit.type) {
            // 编辑
            statusInfo?.let {
                val activityId = it.activityId
                val submitInfo = it.configInfo
                if (submitInfo == null) return
                partyViewModel.editPartyActivity(activityId, submitInfo)
                    .observe(this) { result ->
                        ToastHelper.showResult(result)
                        dismissLoadingDialog()
                        if (result is Result2.Success) {
                            // CLEAR_TOP returns to an existing detail screen for this activity ID,
                            // removing the screens stacked above it.
                            Router.instance.createRequest(
                                this,
                                "/party/party_detail"
                            )
                                .putExtra(
                                    "extra_activity_id",
                                    activityId
                                )
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .start()
                        }
                    }
            }
        } else if (editType == com.lanlatix.weparty.module.party.data.PartyEditType.Create.type) {
            // 创建
            statusInfo?.let {
                val submitInfo = it.configInfo ?: return
                partyViewModel.createPartyActivity(submitInfo)
                    .observe(this) { result ->
                        ToastHelper.showResult(result)
                        dismissLoadingDialog()
                        if (result is Result2.Success) {
                            // After creation the user must confirm a review notice, which opens
                            // the party square on tab 1 and clears the screens above it.
                            CommonDialog.Builder()
                                .message(ResourceUtil.getString(com.lanlatix.weparty.party.R.string.party_create_activity_submit_review_msg))
                                .setCanceledOnTouchOutside(false)
                                .onConfirm {
                                    Router.instance.createRequest(
                                        this, "/party/party_square"
                                    ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        .putExtra("extra_tab_id", 1)
                                        .start()
                                }.show(supportFragmentManager)
                        }
                    }
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun selectCover(i: Int) {
        // 切换选中
        val item = displayItems.getOrNull(i) as? com.lanlatix.weparty.party.data.PartyCoverItem
        // Indices that point at the header or past the end are ignored. Re-selecting the marked
        // cover is a no-op, which also skips the preview update.
        item ?: return
        if (item.isSelected) return
        statusInfo?.configInfo?.activityCover = item.cover
        binding.partyView.updateCoverImage(item.cover)
        displayItems.forEachIndexed { index, partyListItem ->
            (partyListItem as? com.lanlatix.weparty.party.data.PartyCoverItem)?.isSelected = index == i
        }
        // The same list instance is resubmitted after in-place changes, and the adapter's second
        // argument governs how the change is applied.
        coverListAdapter.submitList(displayItems, true)
    }

    private fun refreshBannerText() {
        if (statusInfo?.configInfo?.banner.isNullOrEmpty()) {
            binding.tvBannerUploadStatus.text = ResourceUtil.getString(com.lanlatix.weparty.party.R.string.party_banner_go_upload)
        } else {
            binding.tvBannerUploadStatus.text = ResourceUtil.getString(com.lanlatix.weparty.party.R.string.party_banner_uploaded)
        }
        // The banner does not affect whether finish is enabled, but the button state is refreshed
        // here anyway.
        refreshSubmitEnabled()
    }

    private fun refreshSubmitEnabled() {
        val cover = statusInfo?.configInfo?.activityCover
        // A cover, official or uploaded, is the only requirement for enabling submit.
        binding.btnFinish.isEnabled = !cover.isNullOrEmpty()
    }

    private fun refreshNotifyFans() {
        if (statusInfo?.configInfo?.notifyFans == true) {
            // Only the end-side icon changes, placed for RTL layouts, and a null config shows the
            // unselected icon.
            ViewUtils.setCompoundDrawableEndRtl(binding.btnNotifyFans, com.lanlatix.weparty.party.R.drawable.party_notify_selected_ic)
        } else {
            ViewUtils.setCompoundDrawableEndRtl(binding.btnNotifyFans, com.lanlatix.weparty.party.R.drawable.party_notify_no_select_ic)
        }
    }

}
