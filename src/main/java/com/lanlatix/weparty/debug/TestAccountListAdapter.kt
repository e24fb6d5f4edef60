/*
 * Binds each string of the given list to one debug_text_item row and forwards a tap's bound
 * position to a single optional listener. SwitchTestDialog uses it to show the test-account
 * numbers.
 */
package com.lanlatix.weparty.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.R

class TestAccountListAdapter(var mContext: Context, var list: ArrayList<String>) : RecyclerView.Adapter<TestAccountListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.content_tv)
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Only one listener is kept; a new one replaces the old, and taps do nothing while it is null.
     */
    private var onItemClickListener: TestAccountListAdapter.OnItemClickListener? = null

    fun setOnItemClickListener(
        itemClickListener: TestAccountListAdapter.OnItemClickListener
    ) {
        onItemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestAccountListAdapter.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.debug_text_item, parent, false)
        // The holder looks up content_tv once, so onBindViewHolder only sets text and the click
        // handler.
        return TestAccountListAdapter.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: TestAccountListAdapter.ViewHolder, position: Int) {
        holder.textView.text = list[position]
        holder.itemView.setOnClickListener {
            // Sends the position captured at bind time, which SwitchTestDialog turns into an
            // account number by adding 1.
            onItemClickListener?.onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        // Row count follows the list size directly; an empty list shows no rows.
        return list.size
    }
}
