/*
 * Shows a moment's photos as either one large image or a grid of equal square cells, and resizes
 * the single image from the size of the bitmap once it loads. Each bind first picks the layout
 * from how many items the adapter holds, so the constructor's layout type is only a starting
 * value. Grid cells take their side from getItemSize, which is computed once and kept in the
 * companion object for all instances. The single image is drawn through a Fresco controller whose
 * listener rewrites the cell's layout params after the final image is set.
 */
package com.lanlatix.weparty.moment.adapter

import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.ViewGroup
import activity.floatToInt
import activity.intToFloat
import activity.intToInt
import activity.setInvisible
import activity.setVisible
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import app.moment.databinding.MomentPhotoImageBinding

class MomentPhotoAdapter(private var layoutType: Int, private val listener: OnPhotoClickListener?) :
    MultiTypeItemBinder<String, BindingViewHolder<MomentPhotoImageBinding>>() {

    interface OnPhotoClickListener {
        fun onItemClick(position: Int)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<MomentPhotoImageBinding>,
        item: String
    ) {
        // The layout is chosen again on every bind: exactly one item gives the single-image
        // layout, and any other count, including zero, gives the grid.
        if (adapter.items.size == 1) {
            layoutType = LAYOUT_ONE
        } else {
            layoutType = LAYOUT_NINE
        }
        // With five photos, an empty item at position 2 only keeps the grid slot
        if (layoutType != LAYOUT_ONE && adapter.items.size == 5 && item.isEmpty() && holder.bindingAdapterPosition == 2) {
            holder.itemView.setInvisible()
        } else {
            holder.itemView.setVisible()
        }

        holder.binding.image.tag = item
        when (layoutType) {
            LAYOUT_ONE -> {
                // The image is the cell itself: an intToInt(150) square until the loaded photo
                // sizes it.
                holder.binding.root.layoutParams.apply {
                    width = intToInt(150)
                    height = width
                }.also {
                    holder.binding.root.layoutParams = it
                }
                // The cell stays at the fixed square until the controller listener in loadImage
                // sets its real size, and it keeps that square if loading fails.
                loadImage(item, holder.binding.image, holder)
            }
            LAYOUT_NINE -> {
                // Grid cells take a square side from getItemSize, and the URL goes straight to the
                // view with no listener, so no resizing follows.
                applyItemSize(holder)
                holder.binding.image.setImageUrl(item)
            }
        }
        holder.binding.root.setOnClickListener {
            // The position is read when the click happens, not at bind time, so it stays correct
            // after items move.
            listener?.onItemClick(holder.layoutPosition)
        }
    }

    private fun applyItemSize(holder: BindingViewHolder<MomentPhotoImageBinding>) {
        holder.binding.root.layoutParams.apply {
            width = getItemSize().toInt()
            height = width
        }.also {
            holder.binding.root.layoutParams = it
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MomentPhotoImageBinding> {
        return BindingViewHolder(
            MomentPhotoImageBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    /**
     * The controller listener reads the shared layoutType only when the image arrives, so it
     * resizes the cell only if the latest bind chose the single-image layout.
     */
    private fun loadImage(
        url: String, drawImage: NetworkImageView,
        holder: BindingViewHolder<MomentPhotoImageBinding>
    ) {
        val controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(
            object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(
                    id: String?,
                    imageInfo: ImageInfo?,
                    animatable: Animatable?
                ) {
                    if (imageInfo == null) return
                    val h = imageInfo.height.toFloat()
                    val w = imageInfo.width.toFloat()
                    // 9宫格节点宽
                    val staticWidth: Int = (getItemSize() * 3).toInt() + intToInt(16)
                    // 单图
                    if (layoutType == LAYOUT_ONE) {
                        val layoutParams =
                            holder.binding.root.layoutParams
                        // For a tall image the height is fixed and the width follows the aspect
                        // ratio. For example, 600x900 gives a scale of about 0.667 and a width of
                        // intToInt(317) * 0.667, while 400x1600 gives 0.25, which is below one
                        // third, so the width stays at the floor 105.66667, one third of
                        // MAX_WIDTH. A square image goes to the wide branch.
                        if (h > w) {
                            //竖图
                            layoutParams.height = intToInt(MAX_WIDTH)
                            val scale = w / h
                            if (scale < 0.33333334f) {
                                layoutParams.width = 105.66667f.floatToInt()
                            } else {
                                layoutParams.width = (intToInt(MAX_WIDTH) * scale).toInt()
                            }
                            holder.binding.root.layoutParams = layoutParams
                        } else {
                            //横图宽度
                            val scale = h / w
                            layoutParams.width = staticWidth
                            // For a wide image the width is three grid cells plus intToInt(16),
                            // and the height follows the ratio, never below two thirds. For
                            // example, 1000x900 gives a height of staticWidth * 0.9, and 1200x600
                            // gives a ratio of 0.5, which is clamped to staticWidth * 2/3.
                            if (scale < 0.6666667f) {
                                layoutParams.height = (staticWidth * 0.6666667f).toInt()
                            } else {
                                layoutParams.height = (staticWidth * scale).toInt()
                            }
                            holder.binding.root.layoutParams = layoutParams
                        }
                    }
                }

                // On failure the trace is only printed, and the cell stays at its fixed square
                // size.
                override fun onFailure(id: String?, throwable: Throwable?) {
                    throwable?.printStackTrace()
                }

                override fun onIntermediateImageSet(id: String?, info: ImageInfo?) {
                }
            })
            .setUri(url)
            .setAutoPlayAnimations(true)
            .build();

        drawImage.controller = controller
    }

    companion object {
        // 最长边
        const val MAX_WIDTH: Int = 317
        private const val LAYOUT_ONE = 1
        private const val LAYOUT_NINE = 3

        /**
         * This value is shared by every adapter instance in the process. It starts at zero, which
         * means it has not been computed yet.
         */
        private var cachedItemSize = 0f

        /**
         * The result is cached only when it is positive. A zero or negative width is recomputed on
         * every call. For example, if 16.intToFloat() returned 48, a screen 1080 wide would give
         * (1080 - 144) / 3 = 312.
         */
        fun getItemSize(): Float {
            if (cachedItemSize > 0f) return cachedItemSize
            val totalPadding = 16.intToFloat()
            val columns = 3f
            val screenWidth = DensityUtil.getScreenWidth()

            val itemSize = (screenWidth.toFloat() - totalPadding * columns) / columns
            cachedItemSize = itemSize
            return cachedItemSize
        }
    }
}
