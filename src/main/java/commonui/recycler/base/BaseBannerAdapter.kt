package commonui.recycler.base

import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.commonui.widget.banner.listener.OnBannerListener

/**
 * Pages of a banner. With more than one page the list is shown with a copy of the last page before
 * the first and a copy of the first after the last, so the banner can loop on without an end:
 * adapter position 1 is the first real page. Subclasses bind a page from its data and real position.
 */
abstract class BaseBannerAdapter<T, VH : RecyclerView.ViewHolder>(datas: List<T>) : RecyclerView.Adapter<VH>() {

    private val datas: MutableList<T> = datas.toMutableList()

    private var onBannerListener: OnBannerListener<T>? = null

    /** Without loop the pages are shown as they are, from adapter position 0 to the last. */
    var loop: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    abstract fun onBindViewHolder(holder: VH, data: T, position: Int, size: Int)

    override fun onBindViewHolder(holder: VH, position: Int) {
        val realPosition = getRealPosition(position)
        val data = datas[realPosition]
        onBindViewHolder(holder, data, realPosition, getRealCount())
        onBannerListener?.let { listener ->
            holder.itemView.setOnClickListener { listener.onBannerClick(data, realPosition) }
        }
    }

    override fun getItemCount(): Int = if (loop && getRealCount() > 1) getRealCount() + 2 else getRealCount()

    fun getRealCount(): Int = datas.size

    /** The real list's position of an adapter position. */
    fun getRealPosition(position: Int): Int {
        val count = getRealCount()
        if (count <= 1) return 0
        if (!loop) return position
        return (position - 1 + count) % count
    }

    /** The data at an adapter position. */
    fun getItem(position: Int): T = datas[getRealPosition(position)]

    /** Null shows no pages. */
    fun setData(datas: List<T>?) {
        this.datas.clear()
        this.datas.addAll(datas.orEmpty())
        notifyDataSetChanged()
    }

    fun setOnBannerListener(listener: OnBannerListener<T>?) {
        onBannerListener = listener
    }
}
