/*
 * Runs the header of a medal list screen: a three-column grid of the user's equipped medals that
 * can be reordered by dragging, a row of medal-type tabs and a link to the medal rules. onCreate
 * calls initView before initViewModel, so the binders, drag handling and tabs are set up before
 * any list data arrives. Data goes one way, from the view model's live data into the adapter,
 * while drags and tab selections call back into the view model, which owns the list and its order.
 * The view model comes from the host activity's ViewModelProvider, so other components of that
 * activity get the same instance.
 */
package com.lanlatix.weparty.medal

import activity.setGone
import activity.setVisible
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.recycleview.layoutmanager.CenterGridLayoutManger
import com.lanlatix.weparty.medal.viewbinder.MedalDefaultViewBinder
import com.lanlatix.weparty.medal.viewbinder.MyEquippedMedalItemViewBinder
import com.lanlatix.weparty.medal.viewmodel.MedalViewModel
import com.lanlatix.weparty.module.medal.data.MedalType
import com.google.android.material.tabs.TabLayout
import medal.databinding.LayoutMedalListHeaderItemBinding
import medal.databinding.MedalTypeItemTabBinding
import recycler.drag.DragCallback
import medal.item.EquippedMedalItem
import medal.item.NoneEquippedMedalItem
import medalview.getMedalTypeName
import app.util.resource.ResourceUtil
import web.links.WebUrls

class MedalListHeaderComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: LayoutMedalListHeaderItemBinding
) : ViewComponent(lifecycleOwner) {

    companion object {
        /**
         * Tab index maps to the constant at the same position, so the tab order follows the
         * declaration order of MedalType.
         */
        private val MEDAL_TYPES: Array<MedalType> by lazy {
            MedalType.values()
        }
    }

    /**
     * Stays null when there is no host activity; every use is null-safe, so drag and tab callbacks
     * then do nothing.
     */
    private var viewModel: MedalViewModel? = null

    private var itemTouchHelper: ItemTouchHelper? = null
    private var dragCallback: DragCallback? = null
    private var adapter = MultiTypeAdapter()

    private fun initView() {
        // RTL layouts get a mirrored background for the rule label.
        if (DensityUtil.isRtl()) {
            binding.tvMedalRule.setBackgroundResource(R.drawable.bg_medal_rule_rtl)
        } else {
            binding.tvMedalRule.setBackgroundResource(R.drawable.bg_medal_rule)
        }
        binding.tvMedalRule.setOnClickListener {
            val activity = hostActivity ?: return@setOnClickListener
            openRulePage(activity)
        }
        adapter.register(NoneEquippedMedalItem::class.java, MedalDefaultViewBinder())
        adapter.register(EquippedMedalItem::class.java, MyEquippedMedalItemViewBinder())
        binding.rvEquippedMedal.run {
            adapter = this@MedalListHeaderComp.adapter
            layoutManager = CenterGridLayoutManger(3)
        }
        dragCallback = DragCallback(
            {
                // Dragging is only possible while there are equipped medals
                !viewModel?.medalList.isNullOrEmpty()
            },
            object : DragCallback.DragListener {
                override fun onItemMove(fromPos: Int, toPos: Int) {
                    // Only the view model's list changes here; the grid shows the move when
                    // moveLiveData emits and its observer calls notifyItemMoved.
                    viewModel?.adjustEquippedMedalPosition(fromPos, toPos)
                }

                // Loading is cleared and all items are checked before the new order is sent to the
                // network.
                override fun onOtherItemClear() {
                    viewModel?.setAllLoading(false)
                    viewModel?.setAllChecked()
                    viewModel?.updateEquippedMedalToNet()
                }

                override fun onDragStart() {
                    // Loading stays on for the whole drag and is cleared in both clear callbacks.
                    viewModel?.setAllLoading(true)
                }

                override fun onItemClear() {
                    viewModel?.setAllLoading(false)
                }
            })

        // dragCallback was assigned just above, so the non-null assertion cannot fail here.
        itemTouchHelper = ItemTouchHelper(dragCallback!!)
        itemTouchHelper?.attachToRecyclerView(binding.rvEquippedMedal)

        // Starts from an empty row so it holds one tab per MedalType built below.
        binding.tabMedalType.removeAllTabs()
        val activity = hostActivity
        // Without a host activity no tabs are built, though the selection listener is still
        // attached.
        if (activity != null) {
            MEDAL_TYPES.forEachIndexed { index, medalType ->
                val tab = binding.tabMedalType.newTab()
                val tabBinding = MedalTypeItemTabBinding.inflate(LayoutInflater.from(activity), null, false)
                tab.customView = tabBinding.root
                // updateLayoutParams needs existing params, which the inflated view only gets once
                // it becomes the tab's custom view, so this must follow that assignment.
                tabBinding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                // The first tab is styled as selected directly, because the selection listener is
                // attached only after the tabs are added.
                updateTabView(tab, index == 0, medalType)
                binding.tabMedalType.addTab(tab, index == 0)
            }
        }
        binding.tabMedalType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: return
                // getOrNull skips any tab position beyond MEDAL_TYPES.
                val type = MEDAL_TYPES.getOrNull(position) ?: return
                updateTabView(tab, true, type)
                // Only selection filters the list by type; unselecting just restyles the tab.
                viewModel?.selectMedalListByType(type)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: return
                val type = MEDAL_TYPES.getOrNull(position) ?: return
                updateTabView(tab, false, type)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * A null context does nothing; otherwise it opens the full-screen web route with the medal
     * rule URL.
     */
    fun openRulePage(context: Context?) {
        context ?: return
        Router.createRequest(context, "/web/full_screen")
            .putExtra("extra_url", WebUrls.medalRuleUrl)
            .start()
    }

    private fun initViewModel() {
        val activity = hostActivity ?: return
        viewModel = ViewModelProvider(activity).get(MedalViewModel::class.java)
        viewModel?.medalItemsLiveData?.observe(activity) {
            // An empty list still shows one placeholder item, so the grid is never blank, and the
            // hint switches from drag tips to not-equipped.
            if (it.isEmpty()) {
                adapter.items = listOf(NoneEquippedMedalItem())
                binding.tvMyMedalTips.setText(R.string.my_medal_not_equipped)
            } else {
                adapter.items = it
                binding.tvMyMedalTips.setText(R.string.my_medal_drag_tips)
            }
            // Each emission replaces the whole list and redraws it.
            adapter.notifyDataSetChanged()
        }
        // Emissions are destructured as a from/to pair; only the moved item is redrawn.
        viewModel?.moveLiveData?.observe(activity) { (fromPosition, toPosition) ->
            adapter.notifyItemMoved(fromPosition, toPosition)
        }
    }

    /**
     * Restyles the existing custom view in place; a null tab or a missing custom view leaves it
     * unchanged.
     */
    private fun updateTabView(tab: TabLayout.Tab?, selected: Boolean, type: MedalType) {
        tab ?: return
        val customView = tab.customView ?: return
        val tabBinding = MedalTypeItemTabBinding.bind(customView)
        tabBinding.tvType.text = type.getMedalTypeName()
        if (selected) {
            tabBinding.root.setBackgroundResource(R.drawable.bg_medal_type_selected)
            tabBinding.tvType.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFF3D0A4))
            // Only the selected tab scrolls its name as a marquee; others truncate with an
            // ellipsis.
            tabBinding.tvType.setMarqueeEnable(true, TextUtils.TruncateAt.END)
            tabBinding.ivSelected.setVisible()
        } else {
            tabBinding.root.setBackgroundResource(R.drawable.bg_medal_type_unselected)
            tabBinding.tvType.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_99F3D0A4))
            tabBinding.tvType.setMarqueeEnable(false, TextUtils.TruncateAt.END)
            tabBinding.ivSelected.setGone()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initViewModel()
    }

}
