/*
 * Shows a pull-to-refresh list of users from the like-photo records, fetched page by page through
 * ProfileViewModel. The page counter, the set of uids already shown and the item list are shared
 * by reset and loadMoreData. Refresh clears all three and fetches page 1. Load-more fetches the
 * current page, which only advances after a full page arrives. Each result is filtered against the
 * seen uids before it is appended. The first fetch runs from initObservers, after onPreCreate has
 * registered the adapter's item types.
 */
package com.lanlatix.weparty.profile.userprofile

import android.annotation.SuppressLint
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.profile.model.EmptyLikePhotoItemData
import app.profile.model.ProfileItemBase
import app.profile.model.UserLikePhotoItemData
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import profile.binding.ProfileLikePhotoListBinding
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory
import com.lanlatix.weparty.util.MediaPreviewUtil
import adapter.AvatarListAdapter
import adapter.EmptyErrorAdapter
import kotlin.LazyThreadSafetyMode
import util.UriUtil
import statusbar.StatusBarUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener

class LikePhotoListActivity : BaseActivity(), AvatarListAdapter.AvatarClickListener {

    companion object {
        /**
         * Requested page size, and also the threshold that decides whether another page may exist.
         */
        private const val PAGE_SIZE = 20L
    }

    private val profileViewModel by viewModels<ProfileViewModel> { ProfileViewModelFactory() }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ProfileLikePhotoListBinding.inflate(layoutInflater) }
    private val adapter = MultiTypeAdapter()
    private val items = mutableListOf<ProfileItemBase>()
    /**
     * Holds the uids already added, so a user repeated across pages appears only once.
     */
    private val uids = mutableSetOf<Long>()
    /**
     * The next page to request; it starts at 1 and is reset to 1 on refresh.
     */
    private var page = 1L

    /**
     * The old items are cleared, but the adapter is only notified when the new result arrives.
     */
    private fun reset() {
        page = 1L
        uids.clear()
        items.clear()
        loadMoreData()
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadMoreData() {
        // Each emission of the returned data stops both the refresh and load-more indicators
        // before its content is handled.
        profileViewModel.getLikePhotoList(page, PAGE_SIZE).observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // On a null result, a placeholder is shown only when nothing has been loaded yet;
            // otherwise the items already shown are kept.
            if (it == null) {
                if (items.isEmpty()) {
                    items.add(EmptyLikePhotoItemData(true, false))
                    adapter.setItems(items as MutableList<Any>)
                    adapter.notifyDataSetChanged()
                }
                return@observe
            }
            val list = it.records
            // With 20 records, load-more is enabled and the page goes from 1 to 2. With 12
            // records, load-more is disabled and the page stays the same.
            if (list.isNotEmpty() && list.size >= PAGE_SIZE) {
                binding.refreshLayout.setEnableLoadMore(true)
                page++
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
            }
            // If every record on a page is a duplicate, nothing is added, but the page still
            // advances when that page was full.
            val users = list.filter { !uids.contains(it.uid) }
            uids.addAll(users.map { it.uid })
            items.addAll(users.map { UserLikePhotoItemData(it) })
            adapter.setItems(items as MutableList<Any>)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCoverClick(url: String) {
        // An empty cover url opens the default profile header drawable instead.
        if (url.isEmpty()) {
            val defUrl = UriUtil.getResUri(com.lanlatix.weparty.R.drawable.profile_header_bg).toString()
            MediaPreviewUtil.openImagePreview(this, arrayListOf(defUrl))
        } else {
            val array = arrayListOf(url)
            MediaPreviewUtil.openImagePreview(this, array)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)

        adapter.register(UserLikePhotoItemData::class.java, AvatarListAdapter(this))
        adapter.register(EmptyLikePhotoItemData::class.java, EmptyErrorAdapter())

        binding.list.apply {
            adapter = this@LikePhotoListActivity.adapter
            layoutManager = LinearLayoutManager(context)
        }
        // Load-more stays off until a full page has been received.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : RefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshEvent) {
                reset()
            }

            override fun onLoadMore(refreshLayout: RefreshEvent) {
                loadMoreData()
            }
        })
    }

    override fun initObservers() {
        super.initObservers()
        // Starts the first fetch through reset, so page 1 is requested with an empty list.
        reset()
    }

    override fun onAvatarClick(uid: Long) {
        // A uid of 0 is ignored and does not open a profile.
        if (uid == 0L) return
        Router.instance.createRequest(this, "/userProfile")
            .putExtra("extra_uid", uid)
            .start()
    }
}
