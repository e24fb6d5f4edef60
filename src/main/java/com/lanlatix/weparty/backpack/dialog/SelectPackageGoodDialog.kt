/*
 * Shows the user's backpack as a bottom-anchored grid in which they pick item quantities, and
 * passes the picks back through selectCallback when confirm is pressed. Callers set title, desc,
 * maxItemType, selectArray and selectCallback, and Router.inject may also fill fields from route
 * parameters. loadData asks BackpackViewModel for the backpack. The observer turns the result into
 * BackpackSelectItem rows pre-filled from selectArray, or into a single empty or error placeholder
 * row. Each row's selectNum is changed in place by the adapter callbacks, and getAllSelectedItems
 * reads those counts back from the adapter's current list.
 */
package com.lanlatix.weparty.backpack.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.backpack.adapter.BackpackEmptyAdapter
import app.backpack.adapter.BackpackItemDiffCallback
import app.backpack.adapter.BackpackSelectAdapter
import app.backpack.item.BackpackEmptyItem
import app.backpack.item.BackpackItem
import app.backpack.item.BackpackSelectItem
import app.common.data.Result2
import app.ui.decoration.GridSpacingDecoration
import app.util.resource.ResourceUtil
import activity.intToInt
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.backpack.R
import com.lanlatix.weparty.backpack.data.BackpackListErrorEmptyType
import backpack.binding.BackpackListBinding as DialogSelectPackageGoodBinding
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModel
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.backpack.SelectUserPackageInfo
import kotlin.math.min
import viewmodel.ToastHelper.showFailureToast
import viewmodel.ToastHelper.showToast

/***
 * 背包选择礼物框
 */
class SelectPackageGoodDialog : BaseDialogFragment(R.layout.dialog_select_package_good), BackpackSelectAdapter.BackpackSelectListener {

    companion object {
        /**
         * Serves as the grid's column count, as the span of full-width placeholder rows and as the
         * spacing decoration's column count.
         */
        const val SPAN_COUNT = 2
    }

    override val fgTag: String = "SelectPackageGoodDialog"

    private val binding by viewBinding(DialogSelectPackageGoodBinding::bind)

    private val listAdapter: MultiTypeListAdapter<BackpackItem> by lazy {
        MultiTypeListAdapter(BackpackItemDiffCallback())
    }

    // 标题、描述信息
    var title: String ? = null
    var desc: String? = null
    /**
     * Cap on how many distinct item types may have a count above zero; null or a value that isn't
     * positive means no cap.
     */
    var maxItemType: Int? = null

    // 首次进入界面时需要默认选中的物品
    var selectArray: ArrayList<SelectUserPackageInfo>? = null
    private val backpackViewModel: BackpackViewModel by viewModels()

    // 回调
    var selectCallback:((List<SelectUserPackageInfo>)->Unit)? = null

    /**
     * 点击确定按钮
     */
    private fun clickConfirm(){
        // Without a callback the selection isn't collected, though the confirm button still
        // dismisses the dialog.
        if (selectCallback == null) return
        val selectArray = getAllSelectedItems()
        selectCallback?.invoke(selectArray)
    }

    private fun showBackpackNetErrorView() {
        listAdapter.submitList(listOf(BackpackEmptyItem(BackpackListErrorEmptyType.NetError)))
    }

    private fun showBackpackListEmptyView() {
        listAdapter.submitList(listOf(BackpackEmptyItem(BackpackListErrorEmptyType.Empty)))
    }

    private fun getAllSelectedItems():List<SelectUserPackageInfo>{
        // Placeholder rows are dropped by the type filter, so an empty or error list yields no
        // selection; counts of 0, 2 and 1 give two entries.
        return listAdapter.currentList2.filterIsInstance<BackpackSelectItem>()
            .filter{it.selectNum > 0}
            .map { SelectUserPackageInfo(it.selectNum,it.packageInfo) }
    }

    override fun initViews() {
        super.initViews()

        // A null title leaves the text null, an empty title falls back to the default title
        // resource, and any other value is shown as given.
        binding.titleText.text = when {
            title == null -> null
            title!!.isEmpty() -> ResourceUtil.getString(R.string.backpack_select_package_title)
            else -> title
        }
        if (desc.isNullOrEmpty()) {
            binding.descText.setGone()
        } else {
            binding.descText.setVisible()
            binding.descText.text = desc
        }

        val layoutManager = GridLayoutManager(context, SPAN_COUNT, GridLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Item rows take one of the two columns, while placeholder rows, or a position
                // outside the list, span the full width.
                override fun getSpanSize(position: Int) = when {
                    listAdapter.currentList2.getOrNull(position) is BackpackSelectItem -> 1
                    else -> SPAN_COUNT
                }
            }
        }
        listAdapter.register(BackpackSelectItem::class.java, BackpackSelectAdapter(this))
        listAdapter.register(BackpackEmptyItem::class.java, BackpackEmptyAdapter())
        binding.recyclerView.run {
            adapter = listAdapter
            this.layoutManager = layoutManager
            // With no animator, the in-place count changes rebind their rows without a change
            // animation.
            itemAnimator = null
            addItemDecoration(GridSpacingDecoration(
                spanCount = SPAN_COUNT,
                spacing = DensityUtil.dpToPx(8f),
                verticalSpacing = DensityUtil.dpToPx(8f),
                includeEdge = true
            ))
        }

        binding.confirmButton.setOnClickListener {
            // The callback runs before dismiss, so it reads the list while the dialog is still
            // showing.
            clickConfirm()
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        backpackViewModel.getMyBackpack()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        backpackViewModel.observePackages().observe(this) {
            if (it is Result2.Success) {
                if (it.data.isEmpty()) {
                    showBackpackListEmptyView()
                } else {
                    // 加载成功后，判断需要默认选中的道具列表，若有则选中
                    val selectList = it.data.map { it ->
                        val currentSelectUserPackageInfo = selectArray?.find { elem ->
                            it.id == elem.packageInfo.id
                        }
                        // Items missing from selectArray start at 0, and the preset count is
                        // capped by the owned amount: owning 3 with a preset of 5 gives 3.
                        val defaultSelectNum = currentSelectUserPackageInfo?.selectNum ?: 0
                        BackpackSelectItem(
                            packageInfo = it,
                            selectNum = min(it.num,defaultSelectNum)
                        )
                    }
                    // 向数据源中添加数据
                    listAdapter.submitList(selectList)
                }
            } else {
                // Any result other than Success shows the failure toast and replaces the list with
                // the network-error placeholder.
                showFailureToast(it)
                showBackpackNetErrorView()
            }
        }
    }

    override fun onSelectClick(item: BackpackSelectItem,position: Int) {
        val maxSelectType = if(maxItemType == null){
            0
        }else{
            maxItemType!!
        }
        // The cap counts types already selected: with a cap of 2 and two items above zero,
        // selecting a third shows the toast and leaves it unselected.
        if(maxSelectType > 0){
            // 达到最大类型禁止添加
            if( getAllSelectedItems().size >= maxSelectType){
                showToast(ResourceUtil.getString(R.string.backpack_select_package_too_many_type,maxSelectType.toString()))
                return
            }
        }
        // 展示默认选中个数。
        item.selectNum = 1
        // The item is mutated in place and no new list is submitted, so the row has to be
        // refreshed by position.
        listAdapter.notifyItemChanged(position)
    }
    override fun onDeleteClick(item: BackpackSelectItem,position: Int) {
        // When the count reaches 0 the item drops out of getAllSelectedItems and of the confirmed
        // result.
        item.selectNum -= 1
        listAdapter.notifyItemChanged(position)
    }
    override fun onAddClick(item: BackpackSelectItem,position: Int) {
        item.selectNum += 1
        listAdapter.notifyItemChanged(position)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)

        // Full width with a fixed height derived from 450 through intToInt; the transparent
        // background lets the layout's own background show.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, 450.intToInt())
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.BOTTOM
            dimAmount = 0.7f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Router.inject runs after the base onCreate and fills this dialog's fields from the
        // routed parameters.
        super.onCreate(savedInstanceState)
        // 注入路由传入的参数
        Router.inject(this)
    }

}
