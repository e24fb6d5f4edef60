/*
 * Shows ImageChoiceModel items in a vertical grid with three columns and keeps their checked state
 * in either single-choice or multi-choice mode. The mode comes from the choice_type XML attribute
 * during construction, and then ChoiceListAdapter is registered with itemClickFunction as its
 * click callback. setChoiceModelList keeps the caller's list reference, so clicks change isChecked
 * on the caller's models. Each accepted click rebinds the whole grid, then sends the checked
 * models to onCheckChange.
 */
package com.lanlatix.weparty.commonui.widget.choicelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.ChatChoiceListBinding
import app.ui.decoration.GridSpacingDecoration
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter

class CommonImageChoiceListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = ChatChoiceListBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays single choice unless XML attributes set another mode.
     */
    private var choiceType = CHOICE_TYPE_SINGLE
    private var choiceModelList = arrayListOf<ImageChoiceModel>()

    fun setChoiceModelList(list: ArrayList<ImageChoiceModel>) {
        choiceModelList = list
        // The unchecked cast lets the model list go to an adapter that takes List<Any>.
        choiceAdapter.setItems(list as List<Any>)
        choiceAdapter.notifyDataSetChanged()
    }

    fun getCheckedItemIdList(): ArrayList<Int> {
        // Ids come out in list order, and the result is an empty list when nothing is checked.
        return choiceModelList.filter { it.isChecked }.map { it.id }.toCollection(arrayListOf())
    }

    /**
     * This is assigned from init. itemClickFunction must be declared above init so that it exists
     * when it is registered.
     */
    private lateinit var choiceAdapter: MultiTypeAdapter

    /**
     * This is a public property set directly; while it is null, clicks still change state but
     * nobody is notified.
     */
    var onCheckChangeListener: ChoiceCheckListener? = null

    /**
     * An id with no matching model is ignored. In multi mode, only the first model with that id is
     * toggled.
     */
    private val itemClickFunction: (choiceItemId: Int) -> Unit = { choiceItemId ->
        choiceModelList.find { it.id == choiceItemId }?.let { choiceModel ->
            val isCurrentlyChecked = choiceModel.isChecked
            // In single mode, tapping the checked image does nothing. Tapping another image
            // unchecks every other image and checks that one, so at most one image stays checked
            // as long as ids are unique.
            when (choiceType) {
                CHOICE_TYPE_MULTI -> {
                    // 多选模式：切换选中状态
                    choiceModel.isChecked = !isCurrentlyChecked
                    // The whole grid is rebound because no position is passed to the adapter.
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
     * Unlike the text list, this method is private, so the listener hears only about clicks, not
     * about setChoiceModelList.
     */
    private fun notifyCheckedItemsChanged() {
        onCheckChangeListener?.onCheckChange(choiceModelList.filter { it.isChecked }.toCollection(arrayListOf()))
    }

    init {
        initAttributes(context, attrs)
        setupRecyclerView()
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // A view created from code has no attrs, so it keeps single choice; the TypedArray is
        // recycled after reading.
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.CommonImageChoiceListView).apply {
                choiceType =
                    normalizeChoiceType(getInt(R.styleable.CommonImageChoiceListView_choice_type, 0))
                recycle()
            }
        }
    }

    /**
     * Only 0 maps to single choice; any other value selects multi choice.
     */
    private fun normalizeChoiceType(index: Int): Int {
        return when (index) {
            CHOICE_TYPE_SINGLE_INDEX -> CHOICE_TYPE_SINGLE
            else -> CHOICE_TYPE_MULTI
        }
    }

    private fun setupRecyclerView() {
        choiceAdapter = MultiTypeAdapter().apply {
            register(ImageChoiceModel::class.java, ChoiceListAdapter(itemClickFunction))
        }
        binding.recyclerView.apply {
            adapter = choiceAdapter
            // The span count of 3 here must match the 3 given to GridSpacingDecoration below.
            layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            // Both spacing values are 5dp, converted to pixels.
            addItemDecoration(
                GridSpacingDecoration(
                    3,
                    DensityUtil.dp2px(5f),
                    DensityUtil.dp2px(5f),
                    false
                )
            )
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
