/*
 * Shows a bottom dialog with a title and a vertical list of CommonBottomListItem rows, and reports
 * each switch toggle, with its item, to a listener. Builder collects the title, items and
 * listener, then calls the private newInstance, which writes them straight into the dialog's
 * fields. initViews later copies those fields into the binding and the adapter. updateList swaps
 * the items after creation, and getAdapter returns that same adapter.
 */
package com.lanlatix.weparty.commonui.widget

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewDelegate
import ui.toggle.SwitchAdapter
import databinding.DialogCommonBottomListBinding
import app.common.data.lazyUnsynchronized

class CommonBottomListDialog : BottomDialogFragment(R.layout.dialog_common_bottom_list) {

    private val binding by viewBindings(DialogCommonBottomListBinding::bind)
    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<CommonBottomListItem<*>>()
    }
    private var title: CharSequence? = null
    private var list: List<CommonBottomListItem<*>>? = null
    private var binderList: List<ItemViewDelegate<CommonBottomListItem<*>, *>>? = null
    private var onSwitchListener: ((Boolean, CommonBottomListItem<*>) -> Unit)? = null

    fun getAdapter() = listAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Title, items and listener live only in this instance; a dialog restored without them closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun initViews() {
        super.initViews()
        binding.tvTitle.text = title
        // The layout manager and adapter are attached first, then every delegate is registered
        // under the same item class, and only after that are the items submitted.
        binding.rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvList.adapter = listAdapter
        // The switch delegate is registered before any extra delegates and gets the listener that
        // was stored at creation.
        listAdapter.register(CommonBottomListItem::class.java, SwitchAdapter(onSwitchListener))
        binderList?.let {
            for (binder in it) {
                listAdapter.register(CommonBottomListItem::class.java, binder)
            }
        }
        // From the Builder this is never null, because build turns a missing list into an empty
        // one.
        list?.let {
            listAdapter.submitItems(it)
        }
    }

    /**
     * The list is also stored in the field, so if initViews runs later it submits this list rather
     * than the one given at creation.
     */
    fun updateList(list: List<CommonBottomListItem<*>>) {
        this.list = list
        listAdapter.submitItems(list)
    }

    companion object {

        @JvmStatic
        private fun newInstance(
            title: CharSequence?,
            list: List<CommonBottomListItem<*>>?,
            onSwitchListener: ((Boolean, CommonBottomListItem<*>) -> Unit)?
        ): CommonBottomListDialog {
            // The values go into fields, not into the arguments Bundle, so nothing here survives
            // recreation.
            return CommonBottomListDialog().apply {
                this.title = title
                this.list = list
                this.onSwitchListener = onSwitchListener
            }
        }
    }

    class Builder<T> {
        private var title: CharSequence? = null
        private var list: List<CommonBottomListItem<T>>? = null
        private var onSwitchListener: ((Boolean, CommonBottomListItem<T>, CommonBottomListDialog?) -> Unit)? = null

        private var dialog: CommonBottomListDialog? = null

        fun setTitle(title: CharSequence?) = apply {
            this.title = title
        }

        fun setList(list: List<CommonBottomListItem<T>>) = apply {
            this.list = list
        }

        fun setOnSwitchListener(onSwitchListener: ((Boolean, CommonBottomListItem<T>, CommonBottomListDialog?) -> Unit)?) = apply {
            this.onSwitchListener = onSwitchListener
        }

        /**
         * The cast is unchecked because T is erased at runtime, so the item is passed on without
         * any check of its type.
         */
        @Suppress("UNCHECKED_CAST")
        fun build(): CommonBottomListDialog {
            val myTitle = title
            // The wrapper lambda reads the dialog field only when a switch fires, not when it is
            // built. By then also has stored the new dialog, so the listener gets it rather than
            // null.
            val myList = list
            // The listener also receives the dialog built here.
            return newInstance(myTitle, myList ?: listOf(), onSwitchListener = {isChecked, data ->
                onSwitchListener?.invoke(isChecked, data as CommonBottomListItem<T>, dialog)
            }).also { dialog = it }
        }
    }
}
