/*
 * Binds QuickText items in a multi-type list: each row inflates a ZalvoVoQuickTextBinding, shows
 * the item text, and reports taps to the injected QuickTextListener.
 */
package chat.quicktext

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.ZalvoVoQuickTextBinding
import app.zalvovo.bridge.QuickText
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import quicktext.QuickTextListener

class QuickTextAdapter(private val listener: QuickTextListener) :
    MultiTypeItemBinder<QuickText, BindingViewHolder<ZalvoVoQuickTextBinding>>() {

    companion object {}

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ZalvoVoQuickTextBinding> {
        // Passes false for attach because the list adds the row itself.
        return BindingViewHolder(ZalvoVoQuickTextBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ZalvoVoQuickTextBinding>,
        item: QuickText
    ) {
        holder.binding.view.text = item.text
        // A new listener on every bind captures the current item, so a recycled row never reports
        // its previous item.
        holder.binding.view.setOnClickListener {
            listener.onQuickTextClick(item)
        }
    }

}
