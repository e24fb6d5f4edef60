/*
 * A RecyclerView holder that keeps a binding and uses its view as the row.
 */
package com.lanlatix.weparty.commonui.recycleview.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.base.ViewProvider

open class BindingViewHolder<T : ViewProvider>(
    val binding: T
) : RecyclerView.ViewHolder(binding.view)
