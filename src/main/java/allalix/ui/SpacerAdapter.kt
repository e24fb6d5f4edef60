/*
 * Supplies a blank row of fixed height for SpacerItem entries in a multi-type list. The height is
 * given once to the adapter, so every spacer from one instance is the same height. Nothing on the
 * item is read, so binding has nothing to do.
 */
package allalix.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.base.ViewProvider
import app.allalix.model.SpacerItem
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class SpacerAdapter(private val height: Int) : MultiTypeItemBinder<SpacerItem, BindingViewHolder<SpacerAdapter.SpacerViewCreator>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<SpacerViewCreator>, item: SpacerItem) {

    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<SpacerViewCreator> {
        val binding = SpacerViewCreator()
        return BindingViewHolder(binding)
    }

    /**
     * It is an inner class so getView can read the adapter's height. It builds the views from the
     * application context, not from the parent's context.
     */
    inner class SpacerViewCreator(): ViewProvider {
        override fun getView(): View {
            val context = App.instance.applicationContext
            val container: ViewGroup = FrameLayout(context)
            // 使用一个透明View撑开间距高度
            val spacer = View(context)
            // FrameLayout.LayoutParams take pixels, so height is in pixels. A width of 1 is enough
            // because the spacer only holds the container open vertically.
            container.addView(spacer, FrameLayout.LayoutParams(1, height))
            return container
        }
    }
}
