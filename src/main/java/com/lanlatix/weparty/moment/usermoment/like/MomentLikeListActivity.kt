/*
 * Shows the users who liked one topic as a paged, pull-to-refresh list. Router.injectIn fills
 * topicId from the launch intent, and onPreCreate builds the view, the adapter and the refresh
 * listeners, then starts the first refresh. Each listener sets isRefresh and pageNo before calling
 * loadLikes. The likeListLiveData observer then replaces or extends likeUsers and hands that list
 * to the adapter.
 */
package com.lanlatix.weparty.moment.usermoment.like

import activity.setInvisible
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.Result2 as DataResource
import app.common.data.LazyUtils
import app.moment.databinding.MomentLikeListBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.moment.R
import com.lanlatix.weparty.moment.adapter.MomentLikeUserAdapter
import com.lanlatix.weparty.moment.data.LikeUserInfo
import com.lanlatix.weparty.moment.viewmodel.MomentListViewModel
import com.lanlatix.weparty.moment.viewmodel.MomentViewModelFactory
import statusbar.StatusBarUtil

class MomentLikeListActivity : BaseActivity() {
    /**
     * The binding is built without locking the first time it is read, which happens in onPreCreate
     * when setContentView uses it.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        MomentLikeListBinding.inflate(layoutInflater)
    }

    private val momentViewModel by viewModels<MomentListViewModel> { MomentViewModelFactory() }

    /**
     * Holds every page loaded so far, and the same list object is passed to the adapter on each
     * update.
     */
    val likeUsers = mutableListOf<LikeUserInfo>()

    val likeListAdapter by LazyUtils.lazyUnsynchronized {
        MultiTypeListAdapter<LikeUserInfo>()
    }

    private var isRefresh = true
    /**
     * Pages start at 1: a refresh resets to 1, and each load-more adds one before the request is
     * made.
     */
    private var pageNo = 1

    var topicId: Long = 0L

    override fun beforeCreate() {
        super.beforeCreate()
        // Fills topicId from the intent extras, so topicId has to be set before loadLikes first
        // uses it; an unset id stays at 0.
        Router.injectIn(this)
    }

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setup(this)
        setContentView(binding.root)
        binding.topBar.rightView.setInvisible()
        binding.topBar.setTitle(ResourceUtil.getString(R.string.moment_like_list_title))
        likeListAdapter.register(LikeUserInfo::class.java, MomentLikeUserAdapter())
        binding.rvLikeList.layoutManager = LinearLayoutManager(binding.rvLikeList.context, LinearLayoutManager.VERTICAL, false)
        binding.rvLikeList.adapter = likeListAdapter
        binding.refreshLayout.setOnRefreshListener {
            isRefresh = true
            pageNo = 1
            loadLikes()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            pageNo += 1
            loadLikes()
        }
        // Starts the first load through the refresh listener, so page 1 is requested with
        // isRefresh set to true.
        binding.refreshLayout.autoRefresh()
    }

    override fun initListeners() {
        super.initListeners()

        momentViewModel.likeListLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (it is DataResource.Success) {
                // A refresh clears the old users, while a load-more appends the new page to
                // likeUsers.
                if (isRefresh) {
                    likeUsers.clear()
                }
                likeUsers.addAll(it.data)
                likeListAdapter.setItems(likeUsers)
            } else if (it is DataResource.Failure) {
                // 加载失败
                if (!isRefresh && pageNo > 0) {
                    // A failed load-more turns pageNo back, for example from 3 to 2, so the next
                    // load-more asks for page 3 again.
                    pageNo--
                }
            }
        }
    }

    fun loadLikes() {
        // Requests page pageNo for topicId, and the result comes back through likeListLiveData
        // rather than as a return value.
        momentViewModel.getLikeList(pageNo, topicId)
    }
}
