/*
 * Shows ImageChoiceItem entries in a three-column grid and tracks which are checked, one at a time
 * or several, as set by choice_type. ImageChoiceBinder reports a tapped item's id to
 * itemClickFunction. That lambda rewrites the checked flags in choiceModelList, refreshes the
 * whole adapter and passes every checked item to an ImageChoiceListener. Data arrives only through
 * setChoiceModelList, and callers read the result from the listener or by calling
 * getCheckedItemIdList.
 */
package com.lanlatix.frame.commonui.widget.choicelist

import databinding.ChoiceListBinding
import decoration.GridSpacingDecoration
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.R
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.util.DensityUtil

class CommonImageChoiceListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ChoiceListBinding.inflate(LayoutInflater.from(context), this)
    private var choiceType = 0  // 1: 多选
    private lateinit var choiceAdapter: MultiTypeAdapter
    /**
     * Empty until setChoiceModelList replaces it with the caller's list; this view then changes
     * the checked flags on the caller's objects.
     */
    private var choiceModelList = arrayListOf<ImageChoiceItem>()

    var onCheckChangeListener: ImageChoiceListener? = null

    /**
     * Must stay above init: initializers run in declaration order, so setupRecyclerView would
     * otherwise pass an unassigned lambda.
     */
    private val itemClickFunction: (Int) -> Unit = { id: Int ->
        choiceModelList.firstOrNull { it.id == id }?.let { item ->
            val targetItemStatus = !item.checked
            // Multiple mode toggles only the tapped item, and the listener then receives every
            // checked item.
            if (choiceType == 1) {
                item.checked = targetItemStatus
                choiceAdapter.notifyDataSetChanged()
                dispatchCheckedItems()
            } else if (!item.checked) {
                choiceModelList.forEach { choiceItem ->
                    choiceItem.checked = choiceItem.id == id
                }
                // Rebinds every tile, because up to two items change and their positions are not
                // tracked.
                choiceAdapter.notifyDataSetChanged()
                dispatchCheckedItems()
            }
        }
    }

    init {
        readAttributes(context, attrs)
        setupRecyclerView()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.CommonImageChoiceListView
            )
            // Reads this view's own styleable, so its choice_type is set separately from
            // CommonChoiceListView's.
            choiceType =
                mapChoiceType(typedArray.getInt(R.styleable.CommonImageChoiceListView_choice_type, 0))
            typedArray.recycle()
        }
    }

    private fun mapChoiceType(i: Int): Int {
        //0:单选  1:多选
        return if (i == 0) {0} else {1}
    }

    private fun setupRecyclerView() {
        choiceAdapter = MultiTypeAdapter().also {
            it.register(ImageChoiceItem::class.java, ImageChoiceBinder(itemClickFunction))
        }
        binding.recyclerView.apply {
            adapter = choiceAdapter
            // Tiles fill rows of three, left to right in list order.
            layoutManager = GridLayoutManager(context,3)
            this.addItemDecoration(GridSpacingDecoration(3, DensityUtil.dp(5f), DensityUtil.dp(5f), false))
        }
    }

    fun setChoiceModelList(list: ArrayList<ImageChoiceItem>) {
        choiceModelList = list
        // Existing checked flags are kept, so items that arrive checked show as checked and are
        // returned by getCheckedItemIdList.
        choiceAdapter.setItems(list)
        choiceAdapter.notifyDataSetChanged()
    }

    fun getCheckedItemIdList(): ArrayList<Int> {
        val checkedItemIdList = arrayListOf<Int>()
        choiceModelList.forEach {
            if (it.checked) {
                checkedItemIdList.add(it.id)
            }
        }
        // Returns a fresh list on each call, ordered as the tiles; it is empty if nothing is
        // checked.
        return checkedItemIdList
    }

    private fun dispatchCheckedItems() {
        val checkedItems = choiceModelList.filter { it.checked }
        // With no listener set, the flags still change but nothing is reported.
        onCheckChangeListener?.onCheckChange(checkedItems)
    }
}
