/*
 * Shows a bottom dialog that lists rule rows, each pairing an amount string with a count string.
 * initViews registers the row binder, attaches the adapter and a vertical layout manager, and
 * makes the arrow icon close the dialog. loadData then builds the rows and gives them to that same
 * adapter, so the binder has to be registered before items arrive.
 */
package com.lanlatix.weparty.room.admin

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.room.R
import app.common.data.lazyUnsynchronized
import app.room.binding.AdminRuleBinding
import app.room.binding.RoomAdminRuleBinding

class RoomAdminRuleFragment : BottomDialogFragment(R.layout.fragment_room_admin_rule) {

    private val binding: AdminRuleBinding by viewBinding(AdminRuleBinding::bind)


    // 列表adapter
    private val listAdapter: MultiTypeAdapter by lazyUnsynchronized { MultiTypeAdapter() }


    override fun initViews() {
        super.initViews()
        // The cast is needed because Pair::class.java is a raw Pair class; generics are erased, so
        // every Pair item in the adapter is sent to PairItemBinder.
        @Suppress("UNCHECKED_CAST")
        listAdapter.register(Pair::class.java as Class<Pair<String, String>>, PairItemBinder())

        binding.adminRuleList.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }

        binding.arrowIcon.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        // Builds 31 fixed rows from two ranges.
        val ruleList: MutableList<Any> = ArrayList()
        // First range, 21 rows: i = 0, 5, ..., 100 gives amounts i*18, from 0M to 1800M in steps
        // of 90M, and counts i/5+5, from 5 to 25.
        for (i in 0..100 step 5) {
            val primaryContent = (i * 18).toString() + "M"
            val secondaryContent = ((i / 5) + 5).toString()
            ruleList.add(Pair(primaryContent, secondaryContent))
        }
        // Second range, 10 rows: the amount is i itself, and the count is (i-2000)/250+26, so 2500
        // gives 28 and 6500 gives 44.
        for (i in 2000..6500 step 500) {
            val primaryContent = i.toString() + "M"
            val secondaryContent = (((i - 2000) / 250) + 26).toString()
            ruleList.add(Pair(primaryContent, secondaryContent))
        }
        listAdapter.setItems(ruleList)
        listAdapter.notifyDataSetChanged()
    }


    inner class PairItemBinder :
        MultiTypeItemBinder<Pair<String, String>, BindingViewHolder<RoomAdminRuleBinding>>() {

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): BindingViewHolder<RoomAdminRuleBinding> {
            val itemBinding = RoomAdminRuleBinding.inflate(inflater, parent, false)
            return BindingViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: BindingViewHolder<RoomAdminRuleBinding>, item: Pair<String, String>) {
            holder.binding.tvCoin.text = item.first
            holder.binding.tvPeople.text = item.second

            // Alternate row backgrounds
            if (holder.bindingAdapterPosition % 2 == 0) {
                holder.binding.contentLayout.setBackgroundColor(Color.parseColor("#00000000"))
            } else {
                // Odd positions come here, and so does NO_POSITION, because -1 % 2 is -1 in
                // Kotlin.
                holder.binding.contentLayout.setBackgroundColor(Color.parseColor("#0D00CAC1"))
            }
        }


    }
}
