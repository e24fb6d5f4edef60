/*
 * Binds the call-match entry card in the room list: it inflates the card, sends clicks to
 * callMatchListener, and picks a layout from item.type. Type 2 makes the card full width and shows
 * the big image. Any other type makes it half the screen width and shows the normal image. Both
 * branches decode the same SVGA animation from a URL built by the app environment, then show and
 * start it in the SVGA view that matches the chosen layout.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.App
import com.opensource.svgaplayer.SVGADrawable
import databinding.ItemRoomListCallMatchBinding
import effect.EffectListener

class RoomListCallMatchViewBinder(private val effectListener: EffectListener, private val callMatchListener: CallMatchListener) : MultiTypeViewBinder<RoomListCallMatchItem, BindingViewHolder<ItemRoomListCallMatchBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemRoomListCallMatchBinding> {
        val binding = ItemRoomListCallMatchBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRoomListCallMatchBinding>,
        item: RoomListCallMatchItem
    ) {
        holder.binding.root.setOnClickListener {
            callMatchListener.onCallMatchClick()
        }
        // The root's layout params are changed in place and assigned back at the end of binding,
        // so the new width is applied to the card.
        val params: ViewGroup.LayoutParams = holder.binding.root.layoutParams
        if(item.type == 2) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.binding.normalImage.visibility = View.GONE
            holder.binding.bigImage.visibility = View.VISIBLE
            effectListener.decodeSVGAFromURL(
                App.app.getAppEnv()
                    .toUrl("/big_img/call/room_list_call_match_entrace.svga")) {

                // The decode callback may give null, and only a non-null result is shown, so a
                // failed decode leaves the SVGA view as it was.
                it?.let {
                    holder.binding.bigSvga.visibility = View.VISIBLE
                    holder.binding.bigSvga.setImageDrawable(SVGADrawable(
                        it
                    ))
                    holder.binding.bigSvga.startAnimation()
                }
            }
        } else {
            holder.binding.normalImage.visibility = View.VISIBLE
            holder.binding.bigImage.visibility = View.GONE
            // Integer division of the screen width, so a 1080 px screen gives 540 and a 1081 px
            // screen also gives 540.
            params.width = DensityUtil.getScreenWidth() / 2
            effectListener.decodeSVGAFromURL(
                App.app.getAppEnv()
                    .toUrl("/big_img/call/room_list_call_match_entrace.svga")) {

                it?.let {
                    holder.binding.normalSvga.visibility = View.VISIBLE
                    holder.binding.normalSvga.setImageDrawable(SVGADrawable(
                        it
                    ))
                    holder.binding.normalSvga.startAnimation()
                }
            }
        }
        holder.binding.root.layoutParams = params
    }
}
