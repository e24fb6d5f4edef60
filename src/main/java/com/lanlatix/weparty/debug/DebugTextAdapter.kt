/*
 * Binds a list of strings to RecyclerView rows inflated from debug_text_item, writing each string
 * into the row's content_tv text view, and reports row taps to an optional OnItemClickListener by
 * row position.
 */
package com.lanlatix.weparty.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.R

/**
 * The adapter reads the caller's list directly, so the caller must notify it after changing that
 * list.
 */
class DebugTextAdapter(private val mContext: Context, private val list: ArrayList<String>) :
    RecyclerView.Adapter<DebugTextAdapter.DebugTextViewHolder>() {

    private var itemClickListener: OnItemClickListener? = null

    fun setItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun onBindViewHolder(holder: DebugTextViewHolder, position: Int) {
        holder.contentView.text = list[position]
        // The click lambda captures the position given at bind time, so the listener receives that
        // index; with no listener set, taps do nothing.
        holder.itemView.setOnClickListener {
            notifyItemClick(position, it)
        }
    }

    private fun notifyItemClick(pos: Int, view: View) {
        itemClickListener?.onItemClick(pos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugTextViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.debug_text_item, parent, false)
        return DebugTextViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class DebugTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val contentView: TextView = itemView.findViewById(R.id.content_tv)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
