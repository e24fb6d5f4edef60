/*
 * Binds a lyric line to a text row and highlights the line being sung: 16 dip bold at full
 * opacity, while other lines are 14 dip regular at 0.7 alpha. Both branches set size, style and
 * alpha, so a reused row never keeps an old highlight.
 */
package app.lyric

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import app.eldevia.binding.LyricItemBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class LyricAdapter : MultiTypeItemBinder<LyricItemData, BindingViewHolder<LyricItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LyricItemBinding> {
        return BindingViewHolder(LyricItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LyricItemBinding>, item: LyricItemData) {
        if (item.isSinging) {
            holder.binding.tvLyric.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            // Keeps the view's current font family and swaps only its style; with no typeface set,
            // it falls back to the default bold font.
            holder.binding.tvLyric.typeface?.let {
                holder.binding.tvLyric.typeface = Typeface.create(it, Typeface.BOLD)
            } ?: holder.binding.tvLyric.run {
                holder.binding.tvLyric.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            holder.binding.tvLyric.alpha = 1f
        } else {
            holder.binding.tvLyric.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            // The same fallback for the regular style, which also clears bold left by an earlier
            // sung line.
            holder.binding.tvLyric.typeface?.let {
                holder.binding.tvLyric.typeface = Typeface.create(it, Typeface.NORMAL)
            } ?: holder.binding.tvLyric.run {
                holder.binding.tvLyric.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            holder.binding.tvLyric.alpha = 0.7f
        }
        holder.binding.tvLyric.text = item.lyric.getLyricText()
    }
}
