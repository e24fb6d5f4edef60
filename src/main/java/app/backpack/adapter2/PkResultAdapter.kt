/*
 * Binds record-time items to a row whose single text view shows the item's time, formatted as a
 * dotted date by DateUtils2.
 */
package app.backpack.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.norvovo.databinding.NorvoVoItemTimeBinding
import app.pk.items.RecordTimeItem
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class PkResultAdapter : MultiTypeItemBinder<RecordTimeItem, BindingViewHolder<NorvoVoItemTimeBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<NorvoVoItemTimeBinding> {
        return BindingViewHolder(NorvoVoItemTimeBinding.inflate(inflater, parent, false))
    }

    override fun onBind(holder: BindingViewHolder<NorvoVoItemTimeBinding>, item: RecordTimeItem) {
        // Only the date text changes on bind; the holder keeps no other state, so rebinding just
        // overwrites the text.
        holder.binding.tvTime.text = DateUtils2.formatDotDate(item.time)
    }
}
