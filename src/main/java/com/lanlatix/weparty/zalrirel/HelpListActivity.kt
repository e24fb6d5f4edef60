/*
 * Shows a pull-to-refresh list of help entries loaded by HelpListViewModel, drawn through a
 * MultiTypeAdapter with two registered item data classes. onPreCreate builds the views and wires
 * the refresh layout, and initObservers starts the first load. The helpListData observer then
 * replaces the whole list and turns load-more on or off from viewModel.hasMore. When
 * penalizeDialogData emits an entry, an action dialog lets the user open the reported room or
 * profile, or open a penalty screen for that entry.
 */
package com.lanlatix.weparty.zalrirel

import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.zalrirel.binding.ActivityHelpListBinding
import app.zalrirel.stub.HelpDetailItemBinder
import app.zalrirel.stub.HelpDetailItemData
import app.zalrirel.stub.HelpTimeItemBinder
import app.zalrirel.stub.HelpTimeItemData
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.module.zalrirel.data.UserForHelpInfo
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.zalrirel.viewmodel.HelpListViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import statusbar.StatusBarUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener

class HelpListActivity : BaseActivity() {
    /**
     * Lazy without locking, so it is only safe to touch on the main thread; its first access is
     * the setContentView call in onPreCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHelpListBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<HelpListViewModel>()


    /**
     * Only HelpTimeItemData and HelpDetailItemData are registered below, so the view model's list
     * must hold only those two classes.
     */
    private var adapter = MultiTypeAdapter()

    override fun beforeCreate() {
        super.beforeCreate()
        // Runs before onPreCreate, so injection is done before any view is built.
        Router.instance.inject(this)
    }

    override fun onPreCreate() {
        // 设置沉浸式状态栏
        StatusBarUtil.setTransparent(this)

        setContentView(binding.root)

        // The status bar is made transparent above, so the top bar is pushed down by the status
        // bar height plus 20dp; for example, an 80px bar plus 60px for 20dp at density 3 gives a
        // 140px top margin.
        binding.topBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = StatusBarUtil.getStatusBarHeight(this@HelpListActivity) + DensityUtil.dp(20f)
        }
        binding.topBar.setToWhiteMode()

        adapter.register(HelpTimeItemData::class.java, HelpTimeItemBinder())
        adapter.register(HelpDetailItemData::class.java, HelpDetailItemBinder())
        binding.helpList.adapter = adapter
        binding.helpList.layoutManager = LinearLayoutManager(this)

        binding.refreshLayout.setEnableRefresh(true)
        // Load-more starts off and is only switched on by a user refresh or by the observer when
        // hasMore is true.
        binding.refreshLayout.setEnableLoadMore(false)
        // The footer colour is set right away if the layout is already attached; otherwise the
        // listener sets it on the first attach and then removes itself, so it runs only once.
        if (binding.refreshLayout.isAttachedToWindow) {
            (binding.refreshLayout.refreshFooter as? ClassicsFooter)?.setAccentColor(android.graphics.Color.WHITE)
        } else {
            binding.refreshLayout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    binding.refreshLayout.removeOnAttachStateChangeListener(this)
                    (binding.refreshLayout.refreshFooter as? ClassicsFooter)?.setAccentColor(android.graphics.Color.WHITE)
                }
                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : RefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshEvent) {
                // Load-more is turned on here so the next page can be pulled after a manual
                // refresh; the observer then corrects it from hasMore.
                binding.refreshLayout.setEnableLoadMore(true)
                viewModel.loadHelpList()
            }

            override fun onLoadMore(refreshLayout: RefreshEvent) {
                viewModel.loadMore()
            }
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Each emission ends both the refresh and the load-more animation, whichever one started
        // the request, then replaces every item and redraws the full list.
        viewModel.helpListData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // hasMore is read when the data arrives, so the view model must update it before it
            // posts the list.
            binding.refreshLayout.setEnableLoadMore(viewModel.hasMore)
            adapter.setItems(it)
            adapter.notifyDataSetChanged()
        }

        viewModel.penalizeDialogData.observe(this) {
            showPenalizeDialog(it)
        }
    }

    override fun initObservers() {
        super.initObservers()

        // The first load runs without the refresh animation; only later pulls show it.
        viewModel.loadHelpList()
    }


    /**
     * Offers two actions. "Go" opens the reported room when isReportRoom is true, tagged with the
     * USER_HELP_LIST source, and otherwise opens the reported user's profile. "Penalize" opens the
     * penalty screen with the entry id, the reported uid and the room id. Any other action id does
     * nothing.
     */
    private fun showPenalizeDialog(item: UserForHelpInfo) {
        val fragment = CommonTextActionDialog.Builder()
            .setTitle(ResourceUtil.getString(R.string.user_help_penalize_dialog_title))
            .addTextResAction(R.id.key_user_help_list_go, R.string.user_help_action_go, true)
            .addTextResAction(R.id.key_user_help_list_penalize, R.string.user_help_action_penalize, true)
            .setMaxContentHeight(DensityUtil.dp(168f))
            .setListener(object : CommonTextActionDialog.ActionListener {
                override fun onActionSelected(actionId: Int) {
                    if (actionId == R.id.key_user_help_list_go) {
                        if (item.isReportRoom) {
                            Router.instance.createRequest(this@HelpListActivity, "/room")
                                .putExtra("extra_enter_room_info", EnterRoomInfo(item.reportedRoomId, JoinRoomFrom.USER_HELP_LIST.from))
                                .navigate()
                        } else {
                            Router.instance.createRequest(this@HelpListActivity, "/userProfile")
                                .putExtra("extra_uid", item.reportedUid)
                                .navigate()
                        }
                    } else if (actionId == R.id.key_user_help_list_penalize) {
                        Router.instance.createRequest(this@HelpListActivity, "/super_admin/user_penalty")
                            .putExtra("extra_user_help_item_id", item.id)
                            .putExtra("extra_uid", item.reportedUid)
                            .putExtra("extra_room_id", item.reportedRoomId)
                            .navigate()
                    }
                }
            })
            .build()

        // The fixed tag names this dialog in the fragment manager.
        fragment.show(supportFragmentManager, "HelpListPenalizeDialog")
    }

    companion object
}
