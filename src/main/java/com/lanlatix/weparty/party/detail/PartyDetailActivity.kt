/*
 * Shows one party activity's detail screen. On every resume and on pull-to-refresh it asks the
 * view model for the detail of activityId. The observer then rebuilds a flat list of typed rows
 * for a multi-type adapter and caches the received status info in statusInfo. That cached info
 * later gates the edit, close and share actions, and its creator uid decides whether the owner
 * controls appear. Subscription toggles coming back through onSubscribedClick patch the cached
 * card row in place instead of reloading. activityId is null-checked on each use, so while it is
 * unset nothing loads and sharing does nothing.
 */
package com.lanlatix.weparty.party.detail

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.party.adapter.PartyCardBinder
import app.party.adapter.PartyDescBinder
import app.party.adapter.UserAvatarBinder
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.getShareManager
import com.lanlatix.weparty.R as CommonR
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.party.data.PartyActivityStatus
import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.module.party.data.PartyEditType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.module.share.data.ShareLinkSource
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.adapter.PartyErrorEmptyAdapter
import com.lanlatix.weparty.party.adapter.PartyItemDiffCallback
import com.lanlatix.weparty.party.adapter.PartyPlaceholderAdapter
import com.lanlatix.weparty.party.adapter.PartyTitleAdapter
import com.lanlatix.weparty.party.data.PartyActivityDesItem
import com.lanlatix.weparty.party.data.PartyActivityItem
import com.lanlatix.weparty.party.data.PartyFooterItem
import com.lanlatix.weparty.party.data.PartyListErrorEmptyData
import com.lanlatix.weparty.party.data.PartyListErrorEmptyType
import com.lanlatix.weparty.party.data.PartyListItem
import com.lanlatix.weparty.party.data.PartySubscriberItem
import com.lanlatix.weparty.party.data.PartyTitleItem
import com.lanlatix.weparty.party.data.PartyTitleType
import com.lanlatix.weparty.party.viewmodel.PartyViewModel
import com.lanlatix.weparty.party.viewmodel.PartyViewModelFactory
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import party.databinding.PartyDetailBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import app.util.resource.ResourceUtil
import app.share.callback.ShareCallback
import app.share.ui.ShareBuilder
import statusbar.StatusBarUtil
import app.party.subscribe.PartyActivitySubscribeListener
import viewmodel.ToastHelper

class PartyDetailActivity : BaseActivity(), PartyActivitySubscribeListener {
    /**
     * Public and nullable; reloadDetail and onShareClick both return early while it is null.
     */
    var activityId: Long? = null
    /**
     * Holds the status info from the last successful detail load and stays null until one arrives.
     * It is read by edit, close, share and the button visibility logic.
     */
    private var statusInfo: PartyActivityStatusInfo? = null

    /**
     * Inflated once on first access, and setContentView in initViews uses this same instance, so
     * every later binding access refers to the layout actually on screen.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PartyDetailBinding.inflate(layoutInflater)
    }

    private val partyViewModel: PartyViewModel by viewModels { PartyViewModelFactory() }

    private val listAdapter: MultiTypeListAdapter<PartyListItem> by lazyUnsynchronized {
        MultiTypeListAdapter(PartyItemDiffCallback())
    }

    /**
     * Holds the rows last handed to the adapter, and onSubscribedClick searches it to find the
     * card's adapter position.
     */
    private var items: List<PartyListItem> = ArrayList()

    override fun initViews() {
        super.initViews()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)

        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        // Only pull-to-refresh is used here, because the whole detail arrives in one response with
        // no paging.
        binding.refreshLayout.setEnableLoadMore(false)

        listAdapter.register(PartyTitleItem::class.java, PartyTitleAdapter())
        listAdapter.register(PartyActivityItem::class.java, PartyCardBinder(this))
        listAdapter.register(PartyActivityDesItem::class.java, PartyDescBinder())
        listAdapter.register(PartySubscriberItem::class.java, UserAvatarBinder())
        listAdapter.register(PartyListErrorEmptyData::class.java, PartyErrorEmptyAdapter()) //占位 or 空时的显示
        listAdapter.register(PartyFooterItem::class.java, PartyPlaceholderAdapter()) // List 列表底部 fill 元素
        with(binding.rvDetail) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = listAdapter
            // With no item animator, updates such as the notifyItemChanged after a subscribe are
            // applied without change animations.
            itemAnimator = null
        }

        binding.btnShare.setOnClickListener { onShareClick(it) }
        binding.btnClose.setOnClickListener { showCloseDialog(it) }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        partyViewModel.partyActivityDetailLiveData.observe(this) { result ->
            binding.refreshLayout.finishRefresh()
            when (result) {
                is Result2.Success -> {
                    val statusInfo = result.data.statusInfo
                    val subscribers = result.data.subscribers
                    this.statusInfo = statusInfo
                    val newItems = mutableListOf<PartyListItem>()
                    // Rows keep a fixed order. With 3 subscribers the list is card, description,
                    // title, 3 subscriber rows and a footer, 7 rows in all. With none it is card,
                    // description, title and the empty placeholder, 4 rows and no footer.
                    newItems.add(PartyActivityItem(statusInfo))
                    newItems.add(PartyActivityDesItem(statusInfo.configInfo))
                    // 关注信息
                    newItems.add(PartyTitleItem(PartyTitleType.HasSub))
                    if (subscribers.isEmpty()) {
                        newItems.add(PartyListErrorEmptyData(PartyListErrorEmptyType.SubscriberEmpty))
                    } else {
                        newItems.addAll(subscribers.map { PartySubscriberItem(it) })
                        newItems.add(PartyFooterItem)
                    }
                    // The field is replaced before setItems so the indices that onSubscribedClick
                    // looks up match what the adapter shows.
                    items = newItems
                    listAdapter.setItems(items)
                    // This must run after this.statusInfo is assigned above, because it reads the
                    // field and not the local.
                    updateActionButtons()
                }
                is Result2.Failure -> {
                    ToastHelper.showFailure(result)
                }
            }
        }
    }

    private fun showCloseDialog(view: View?) {
        // The close request is sent only from the dialog's confirm action, and cancelling leaves
        // the screen unchanged.
        CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(R.string.party_confirm_close_party_msg))
            .setOnConfirm {
                onCloseConfirmClick()
            }
            .setCancelable(true)
            .show(supportFragmentManager)
    }

    private fun onRefresh(e: RefreshEvent) {
        reloadDetail()
    }

    private fun onEditClick(view: View) {
        // A null statusInfo, meaning no detail has loaded yet, fails this check and shows the
        // edit-only-once toast.
        if (statusInfo?.activityCanUpdate == true) {
            Router.createRequest(this, "/party/edit_party")
                .withInt("extra_edit_type", PartyEditType.Edit.type)
                .withObject("extra_activity_status_info", statusInfo)
                .navigate()
        } else {
            ToastHelper.showToast(ResourceUtil.getString(R.string.party_activity_edit_only_once))
        }
    }

    private fun onShareClick(view: View) {
        // Both the id and the cover must be present, otherwise the click does nothing. The cover
        // is what is passed as the share URL, and the id is embedded in the deeplink.
        val activityId = activityId ?: return
        val cover = statusInfo?.configInfo?.activityCover ?: return
        ShareBuilder()
            .setUrl(cover)
            .setText(ResourceUtil.getString(R.string.party_share_desc))
            .setCallback(shareCallback)
            .setDeeplink("appscheme://app.example/party/party_detail?extra_activity_id=${activityId}")
            .setSource(ShareLinkSource.ActivityShare.source)
            .show()?.show(supportFragmentManager)
    }

    private fun onCloseConfirmClick() {
        // Closing uses the activityId inside the loaded status info, not the activityId field, so
        // it does nothing until a detail has loaded.
        val statusInfo = statusInfo ?: return
        partyViewModel.closePartyActivity(statusInfo.activityId).observe(this) { result ->
            ToastHelper.showResult(result)
            if (result is Result2.Success) {
                // The screen is closed only on success. On failure the result toast is shown and
                // the screen stays open.
                finish()
            }
        }
    }

    private fun reloadDetail() {
        // This is the single entry point for loading; its result arrives through
        // partyActivityDetailLiveData in observeViewModel.
        val activityId = activityId ?: return
        partyViewModel.getPartyActivityDetail(activityId)
    }

    private fun updateActionButtons() {
        val info = statusInfo
        // The edit icon and close row appear only for the creator. Before any detail loads, info
        // is null, so both stay hidden.
        if (info != null && info.creatorUid == ProfileModule.getCurrentUid()) {
            binding.topBar.setRightDrawable(R.drawable.party_edit_ic)
            binding.topBar.rightView.setOnClickListener { onEditClick(it) }
            binding.closeCl.visibility = View.VISIBLE
        } else {
            binding.topBar.hideRightView()
            binding.closeCl.visibility = View.GONE
        }
        //分享，活动未开始、活动进行中、活动开始但房间未开
        when (statusInfo?.activityStatus) {
            // Any status other than these three, or a null statusInfo, hides the share row.
            PartyActivityStatus.Published.status, PartyActivityStatus.Running.status,  PartyActivityStatus.StartButRoomOffline.status  -> {
                binding.shareCl.visibility = View.VISIBLE
            }
            else -> {
                binding.shareCl.visibility = View.GONE
            }
        }
    }

    /**
     * One callback instance is reused by every ShareBuilder from onShareClick, and each of its
     * paths dismisses the loading dialog.
     */
    private val shareCallback = object : ShareCallback {
        override fun onShareFailed(channel: ShareChannel, code: Int, message: String?) {
            dismissLoadingDialog()
            // 1 表示未安装对应应用
            if (code == 1) {
                ToastHelper.showToast(
                    ResourceUtil.getString(
                        CommonR.string.common_no_install,
                        ShareModule.getShareLink(channel)
                    )
                )
            }
            if (!message.isNullOrBlank()) {
                ToastHelper.showToast(message)
            }
        }

        override fun onShareSuccess(channel: ShareChannel) {
            dismissLoadingDialog()
            ToastHelper.showToast(ResourceUtil.getString(CommonR.string.common_thanks_share))
        }

        override fun onDismiss() {
            // 通知分享结束
            dismissLoadingDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the share manager after the base class has handled it.
        getShareManager().onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume covers the first display and also refreshes the data after
        // returning from the edit screen.
        reloadDetail()
    }

    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribe: Boolean) {
        // The result is observed with this activity as lifecycle owner, so the toast and row
        // update happen only while it is alive.
        partyViewModel.subscribePartyActivity(statusInfo.activityId, subscribe).observe(this@PartyDetailActivity) { result ->
            when (result) {
                is Result2.Success -> {
                    val findIndex =
                        items.indexOfFirst { it is PartyActivityItem && it.statusInfo.activityId == statusInfo.activityId }
                    if (findIndex >= 0) {
                        (items.getOrNull(findIndex) as? PartyActivityItem)?.statusInfo?.subscribed = subscribe  //更新关注成功后的关注状态（前端改变）
                        listAdapter.notifyItemChanged(findIndex)
                    }
                }
                is Result2.Failure -> {
                    ToastHelper.showFailure(result)
                }
            }
        }
    }
}
