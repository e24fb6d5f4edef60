/*
 * Shows a popup of goods-type tabs and reports the chosen type when it closes. showPopup first
 * calls configureLayout, which sets the tab spacing and fills goodsTypeLayout through
 * addGoodsType. It then builds the popup around the shared binding root. Tapping a tab stores its
 * type and dismisses the popup, and the dismiss listener passes that type, or null, to
 * onItemSelected.
 */
package com.lanlatix.weparty.backpack.dialog

import activity.dp as vpx
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import backpack.binding.GoodsTabBinding
import backpack.binding.GoodsTypeBinding
import app.util.click.setClickListener as clickDelay
import com.lanlatix.weparty.backpack.R
import goods.res
import popup.Popup
import popup.PopupFactory as PopupBuilder

class SelectGoodsTypePopup(
    context: Context,
    private val selectedIndex: Int,
    private val tabType: Int, // 0: 使用 backpackList，否则使用 backpackUsingList
    private val backpackList: List<Int>,
    private val backpackUsingList: List<Int>,
    private val onItemSelected: ((Int?) -> Unit)?
) {
    /**
     * Stays null until a tab is tapped, so closing the popup without a tap reports null.
     */
    private var selectedItem: Int? = null
    private var popupWindow: Popup? = null
    private val binding: GoodsTypeBinding = GoodsTypeBinding.inflate(LayoutInflater.from(context))
    private val itemBindings = mutableListOf<GoodsTabBinding>()

    fun addGoodsType() {
        itemBindings.clear()
        val inflater = LayoutInflater.from(binding.root.context)
        // Example: tabType 3 picks backpackUsingList, because any value other than 0 does.
        val dataList = if (tabType == 0) backpackList else backpackUsingList
        dataList.forEachIndexed { index, type ->
            val itemBinding = GoodsTabBinding.inflate(inflater, binding.root, false).apply {
                // selectedIndex is a position in dataList, not a type value: 2 highlights the
                // third tab.
                if (index == selectedIndex) tabText.isSelected = true
                tabText.text = type.res()
            }
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            binding.goodsTypeLayout.addView(itemBinding.root, params)
            itemBindings.add(itemBinding)
            itemBinding.root.clickDelay {
                // Stores the type value, not its index, so the callback receives an entry of
                // dataList.
                selectedItem = type
                popupWindow?.dismiss()
            }
        }
    }

    fun showPopup(anchorView: View) {
        configureLayout()
        popupWindow = PopupBuilder.create(anchorView.context, ViewGroup.LayoutParams.MATCH_PARENT)
            .setDirection(1)
            .setContentView(binding.root)
            .setOffsetX(0)
            .setOffsetY((-16).vpx)
            .setCancelable(false)
            .setOutsideTouchable(false)
            .setAnimated(true)
            // 关闭时回传选中的类型（未选择则为 null）
            .setOnDismissListener { onItemSelected?.invoke(selectedItem) }
            .show(anchorView)
        // With the BACKGROUND outline and clipToOutline, the content is clipped to the drawable's
        // shape, and the elevation casts a shadow.
        binding.root.setBackgroundResource(R.drawable.backpack_all_tab_bg)
        binding.root.apply {
            elevation = 8.vpx.toFloat()
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }

    }

    fun configureLayout() {
        binding.goodsTypeLayout.apply {
            setChildHorizontalSpacing(14.vpx)
            setChildVerticalSpacing(10.vpx)
            setGravity(Gravity.FILL_HORIZONTAL)
        }
        addGoodsType()
    }
}
