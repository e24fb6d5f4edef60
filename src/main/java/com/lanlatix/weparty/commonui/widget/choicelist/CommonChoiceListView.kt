/*
 * Shows a vertical list of ChoiceModel rows and keeps their checked state in either single-choice
 * or multi-choice mode. The mode is read from the choice_type XML attribute during construction,
 * before the adapter is created with ChoiceItemBinder wired to itemClickFunction.
 * setChoiceModelList keeps the caller's list reference, so clicks set isChecked directly on the
 * caller's models. Each accepted click rebinds the whole list and then sends the checked models to
 * the listener.
 */
package com.lanlatix.weparty.commonui.widget.choicelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ChatChoiceListBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter

class CommonChoiceListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = ChatChoiceListBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays single choice unless XML attributes set another mode.
     */
    private var choiceType = CHOICE_TYPE_SINGLE
    private var choiceModelList = arrayListOf<ChoiceModel>()

    fun setChoiceModelList(list: ArrayList<ChoiceModel>) {
        choiceModelList = list
        // The unchecked cast lets the model list go to an adapter that takes List<Any>.
        choiceAdapter.setItems(list as List<Any>)
        choiceAdapter.notifyDataSetChanged()
    }

    fun getCheckedItemIdList(): ArrayList<Int> {
        // Ids come out in list order. For example, models 1, 2 and 3 with only 1 and 3 checked
        // give [1, 3]. When nothing is checked, the result is an empty list.
        return choiceModelList.filter { it.isChecked }.map { it.id }.toCollection(arrayListOf())
    }

    /**
     * This is assigned in setupRecyclerView from init. Property initializers and init run in
     * declaration order, so itemClickFunction must stay declared above init.
     */
    private lateinit var choiceAdapter: MultiTypeAdapter

    private var onCheckChangeListener: ChoiceListener? = null

    fun setOnCheckChangeListener(listener: ChoiceListener?) {
        onCheckChangeListener = listener
    }

    /**
     * An id with no matching model is ignored. If ids are duplicated, multi mode toggles only the
     * first match, while single mode checks every model with that id.
     */
    private val itemClickFunction: (choiceItemId: Int) -> Unit = { choiceItemId ->
        choiceModelList.find { it.id == choiceItemId }?.let { choiceModel ->
            val isCurrentlyChecked = choiceModel.isChecked
            // In single mode, tapping the checked item does nothing, so one item stays checked
            // once any is picked. For example, with 2 checked, tapping 3 unchecks 2 and checks 3.
            when (choiceType) {
                CHOICE_TYPE_MULTI -> {
                    // 多选模式：切换选中状态
                    choiceModel.isChecked = !isCurrentlyChecked
                    // The whole list is rebound because the adapter is not told which position
                    // changed.
                    choiceAdapter.notifyDataSetChanged()
                    notifyCheckedItemsChanged()
                }
                else -> {
                    // 单选模式：只能从未选中变为选中
                    if (!isCurrentlyChecked) {
                        // 先取消所有其他选项的选中状态
                        choiceModelList.forEach { it.isChecked = it.id == choiceItemId }
                        choiceAdapter.notifyDataSetChanged()
                        notifyCheckedItemsChanged()
                    }
                }
            }
        }
    }

    /**
     * This method is public, so a caller can resend the current selection, for example after
     * setChoiceModelList. The listener receives a new list of the checked models, not their ids.
     */
    fun notifyCheckedItemsChanged() {
        onCheckChangeListener?.onCheckChanged(choiceModelList.filter { it.isChecked }.toCollection(arrayListOf()))
    }

    init {
        initAttributes(context, attrs)
        setupRecyclerView()
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // A view created from code has no attrs, so it keeps single choice.
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.CommonChoiceListView).apply {
                choiceType =
                    normalizeChoiceType(getInt(R.styleable.CommonChoiceListView_choice_type, 0))
                recycle()
            }
        }
    }

    /**
     * Only 0 maps to single choice; any other value, including unknown ones, selects multi choice.
     */
    fun normalizeChoiceType(index: Int): Int {
        return when (index) {
            CHOICE_TYPE_SINGLE_INDEX -> CHOICE_TYPE_SINGLE
            else -> CHOICE_TYPE_MULTI
        }
    }

    private fun setupRecyclerView() {
        choiceAdapter = MultiTypeAdapter().apply {
            register(ChoiceModel::class.java, ChoiceItemBinder(itemClickFunction))
        }
        binding.recyclerView.apply {
            adapter = choiceAdapter
            layoutManager = LinearLayoutManager(context)
            // With nested scrolling off, an enclosing scroll container drives the scrolling.
            isNestedScrollingEnabled = false
        }
    }


    companion object {
        /**
         * SINGLE_INDEX is the XML attribute value; the other two constants are the internal mode
         * values.
         */
        private const val CHOICE_TYPE_SINGLE_INDEX = 0
        private const val CHOICE_TYPE_SINGLE = 0
        private const val CHOICE_TYPE_MULTI = 1
    }
}
