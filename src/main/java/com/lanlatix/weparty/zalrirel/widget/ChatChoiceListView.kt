/*
 * Shows a vertical list of chat choices that the user checks in single- or multi-select mode, and
 * reports each change to a listener. The mode is read once from XML attributes, then the adapter
 * is built with a click callback. Items appear only after setChoiceModelList. The models it gets
 * are changed in place as clicks toggle them.
 */
package com.lanlatix.weparty.zalrirel.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ChatChoiceListBinding
import app.chat.report.ChatChoiceModel
import app.ui.decoration.SpaceItemDecoration as ItemSpacingDecoration
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.zalrirel.R

class ChatChoiceListView : ConstraintLayout {

    private val _binding = run {
        ChatChoiceListBinding.inflate(LayoutInflater.from(context), this)
    }

    /** 选择的类型，单选(0)/多选(1) */
    private var choiceType: Int = 0

    var onCheckChangeListener: OnCheckChangeListener? = null

    private lateinit var choiceAdapter: MultiTypeAdapter
    private var choiceModelList: ArrayList<ChatChoiceModel> = arrayListOf()

    /**
     * Builds a new list on each read from the ids of checked models, in list order.
     */
    val checkedItemIdList: ArrayList<Int>
        get() {
            val array = arrayListOf<Int>()
            choiceModelList.forEach {
                if (it.checked) {
                    array.add(it.choiceId)
                }
            }
            return array
        }

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    /**
     * readConfig runs before initRecyclerView, and the lateinit adapter is set there, so
     * setChoiceModelList works as soon as construction ends.
     */
    constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attr, defStyleAttr) {
        readConfig(context, attr)
        initRecyclerView()
    }

    fun setChoiceModelList(list: ArrayList<ChatChoiceModel>) {
        // The list is kept by reference, so clicks flip checked on the caller's own model
        // objects.
        choiceModelList = list
        choiceAdapter.setItems(list as List<Any>)
        choiceAdapter.notifyDataSetChanged()
    }

    private fun readConfig(ctx: Context, attr: AttributeSet?) {
        if (attr != null) {
            // Attributes are read only when XML supplies them, so a view made in code stays single
            // choice.
            val typedArray: TypedArray = ctx.obtainStyledAttributes(attr, R.styleable.ChatChoiceListView)
            // 0 为单选，其余值都按多选处理
            fun normalizeChoiceType(choiceType: Int): Int {
                return when (choiceType) {
                    0 -> 0
                    else -> 1
                }
            }
            // Any nonzero value, such as 2, is stored as 1 and so means multi-select.
            choiceType = normalizeChoiceType(typedArray.getInt(R.styleable.ChatChoiceListView_choice_type, 0))
            typedArray.recycle()
        }
    }

    private fun initRecyclerView() {
        choiceAdapter = MultiTypeAdapter()
        // Clicks reach itemClickFunction as a choiceId, not an adapter position.
        MessageModule.bindAdapterItemClick(choiceAdapter, itemClickFunction)
        with(_binding.recyclerView) {
            adapter = choiceAdapter
            layoutManager = LinearLayoutManager(this.context)
            addItemDecoration(ItemSpacingDecoration(DensityUtil.dp(24f)))
        }
    }

    private fun dispatchCheckedList() {
        // The listener gets the checked models themselves, not the ids.
        val checkedList = choiceModelList.filter { it.checked }
        onCheckChangeListener?.onCheckedListChanged(checkedList)
    }

    /**
     * A choiceId with no matching model is ignored.
     */
    private val itemClickFunction: (Int) -> Unit = { choiceId ->
        choiceModelList.find { it.choiceId == choiceId }?.let { item ->
            if (choiceType == 1) { // 多选
                item.checked = !item.checked
                choiceAdapter.notifyDataSetChanged()
                dispatchCheckedList()
            } else { // 单选
                // Tapping the item that is already checked does nothing, so single mode can't
                // clear its choice. With 3 checked, tapping 5 leaves only 5 checked and notifies
                // once.
                if (!item.checked) {
                    choiceModelList.forEach { it.checked = it.choiceId == choiceId }
                    choiceAdapter.notifyDataSetChanged()
                    dispatchCheckedList()
                }
            }
        }
    }
}
