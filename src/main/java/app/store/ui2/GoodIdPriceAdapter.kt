/*
 * Binds each GoodIdPrice option into a DiscountPriceBinding row of a multi-type list. The row
 * shows the percentage off, the price and the duration in months, and passes taps to the supplied
 * listener. The row's selected state mirrors the item's isSelected flag, and the binder never
 * changes that flag itself.
 */
package app.store.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.store.data.GoodIdPrice
import app.store.binding.DiscountPriceBinding
import app.util.resource.ResourceUtil

class GoodIdPriceAdapter(private val listener: OnItemClickListener) : MultiTypeItemBinder<GoodIdPrice, BindingViewHolder<DiscountPriceBinding>>() {

    interface OnItemClickListener {
        fun onItemClick(item: GoodIdPrice)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<DiscountPriceBinding>, item: GoodIdPrice) {
         holder.binding.root.isSelected  = item.isSelected
         // A discount of 100 means full price, so the off badge is hidden. With discount 80, the
         // badge shows 20, from 100 - 80.
         if(item.discount == 100){
             holder.binding.offLayout.visibility = View.GONE
         }else{
             holder.binding.offLayout.visibility = View.VISIBLE
         }
         //折扣
         holder.binding.offPercent.text = ResourceUtil.getString(R.string.common_percent,(100 - item.discount))
         //价格
         holder.binding.goldCoins.text = item.price.toString()
         //月数
         holder.binding.duration.text = ResourceUtil.getString(R.string.common_month_num,DateUtils2.toMonths(item.duration))
         // A new listener is set on every bind, so a recycled view reports the item it currently
         // holds.
         holder.binding.root.setOnClickListener {
             listener.onItemClick(item)
         }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<DiscountPriceBinding> {
       return BindingViewHolder(DiscountPriceBinding.inflate(inflater,parent,false))
    }
}
