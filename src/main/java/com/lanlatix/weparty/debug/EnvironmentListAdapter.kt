/*
 * Shows each string of the given list as one row inflated from debug_text_item and reports a tap
 * by its row position to a single optional listener. The adapter reads the list it was given on
 * every bind and count, so changes to it appear only after the adapter is notified.
 */
package com.lanlatix.weparty.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.R

class EnvironmentListAdapter(var mContext: Context, var list: ArrayList<String>) : RecyclerView.Adapter<EnvironmentListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.content_tv)
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Only one listener is kept; setting another replaces it, and taps before any listener is set
     * do nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(
        itemClickListener: OnItemClickListener
    ) {
        onItemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.debug_text_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position outside the list's range throws here, so the count and the list must stay in
        // step.
        holder.textView.text = list[position]
        holder.itemView.setOnClickListener {
            // Passes the position captured when this row was bound.
            onItemClickListener?.onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
