/*
 * Lists socketDebugManager.debugItems in a vertical RecyclerView. Tapping a row stores that item
 * as selectedItem and closes the screen, so the floating panel's click sends it next. The top text
 * shows the description of the current selection and is pushed below the status bar.
 */
package com.lanlatix.weparty.test

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.SocketDebugBinding
import app.common.data.LazyUtils
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter

class SocketDebugActivity : BaseActivity() {
    private val adapter: MultiTypeAdapter by LazyUtils.lazyUnsynchronized {
        MultiTypeAdapter()
    }

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        SocketDebugBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()
        setContentView(binding.root)
        binding.tvTop.apply {
            (layoutParams as LinearLayout.LayoutParams).apply {
                // A top margin equal to the status bar height keeps the text out from under the
                // status bar. Reassigning layoutParams applies the changed margin.
                topMargin = DensityUtil.getStatusBarHeight(this@SocketDebugActivity)
                layoutParams = this
            }
        }
        binding.rvList.apply {
            this@SocketDebugActivity.adapter.apply {
                // A tap saves the selection and finishes at once, so refreshTopText is not called
                // again.
                val viewBinder = SocketDebugItemViewBinder {
                    socketDebugManager.selectedItem = it
                    finish()
                }
                val itemType = SocketDebugItemData::class.java
                // The type must be registered before setItems, or the adapter has no binder for
                // SocketDebugItemData rows.
                this.register(itemType, viewBinder)
            }
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            // The qualifier is needed because inside apply on the RecyclerView, plain adapter
            // would mean the RecyclerView's own property.
            adapter = this@SocketDebugActivity.adapter
            this@SocketDebugActivity.adapter.setItems(socketDebugManager.debugItems)
        }
        refreshTopText()
    }


    fun refreshTopText() {
        // When nothing is selected, the text is set to null.
        binding.tvTop.text = socketDebugManager.selectedItem?.desc
    }
}
