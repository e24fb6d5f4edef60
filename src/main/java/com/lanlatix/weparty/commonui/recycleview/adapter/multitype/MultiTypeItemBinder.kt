/*
 * Adapts the delegate's context-based holder creation to a form that takes a LayoutInflater built
 * from that context, so subclasses inflate their layouts directly.
 */
package com.lanlatix.weparty.commonui.recycleview.adapter.multitype

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewDelegate

/**
 * Item delegate whose holders are created from a LayoutInflater.
 */
abstract class MultiTypeItemBinder<T, VH : RecyclerView.ViewHolder> : ItemViewDelegate<T, VH>() {

    final override fun onCreateViewHolder(context: Context, parent: ViewGroup): VH =
        onCreateViewHolder(LayoutInflater.from(context), parent)

    /**
     * Subclasses implement only this; the context form is final.
     */
    abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH
}
