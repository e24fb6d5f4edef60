/*
 * Sets a chat message view's background from a bubble image URL or a local texture. A blank URL
 * applies the texture drawable, or no background when no texture is given. Otherwise the bitmap is
 * loaded on the IO dispatcher, built into a drawable with stretch regions and padding, and applied
 * on the main dispatcher. The view tag holds the last requested URL, so a load that finishes after
 * the view was bound again is dropped.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.util.Size
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import activity.dp
import app.level.config.SvipChatConfig
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.image.getImageService as imageService
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.level.svip.NinePatchBuilder
import com.lanlatix.weparty.room.R
import app.util.resource.ResourceUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BubbleItemViewBinder<T, VH : RecyclerView.ViewHolder> : MultiTypeItemBinder<T, VH>() {
    fun setMsgBubbleBg(view: View, fragment: Fragment, bubbleUrl: String, @DrawableRes textureResId: Int?) {
        // The tag is set before any branch, even for a blank URL, so any load still running for an
        // earlier URL fails the check below and cannot overwrite this result.
        view.setTag(R.id.tag_msg_bubble_bg, bubbleUrl)
        if (bubbleUrl.isBlank()) {
            if (textureResId == null) {
                view.background = null
            } else {
                view.background = ResourceUtil.getDrawable(textureResId)
            }
        } else {
            // Returns with the current background left unchanged when the fragment's view binding
            // is not valid, before viewLifecycleOwner is read.
            if (!fragment.isViewBindingValid()) {
                return
            }
            // Uses the view lifecycle scope, so the load is cancelled when the fragment's view is
            // destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatcher.main()) {
                // The bitmap is requested at a 120dp by 120dp size, and this call blocks its IO
                // thread.
                val bitmap = withContext(Dispatcher.io()) { imageService().getBitmapSync(bubbleUrl, Size(120.dp, 120.dp)) }
                // Drops the result if the view's tag now holds a different URL or a blank one,
                // meaning the view was bound to another message during the load.
                if (view.getTag(R.id.tag_msg_bubble_bg) != bubbleUrl) {
                    return@launch
                }
                withContext(Dispatcher.main()) {
                    val resources = view.context.resources
                    // A null bitmap leaves whatever background the view already had.
                    bitmap?.let {
                        //加载10-patch图片
                        val drawable = NinePatchBuilder(resources, it)
                            .addXStretch(35, 3)
                            .addYStretch(30, 3)
                            .setPadding(
                                SvipChatConfig.presetIds[0],
                                SvipChatConfig.presetIds[1],
                                SvipChatConfig.presetIds[2],
                                SvipChatConfig.presetIds[3]
                            )
                            .build()
                        view.background = drawable
                    }
                }
            }
        }
    }
}
