/*
 * Shows a list of photo strings in a three-column RecyclerView grid and opens an image preview
 * when one is tapped. setPhotoInfo replaces the held list and calls updateAdapter, which pads a
 * four-photo list with an empty entry before handing it to the adapter. The span lookup reads that
 * same list during each layout. onItemClick drops the padding again and maps the tapped grid
 * position back to an index in the real photo list.
 */
package com.lanlatix.weparty.moment.widget

import activity.dp
import activity.findBaseActivity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.moment.adapter.MomentPhotoAdapter
import com.lanlatix.weparty.util.MediaPreviewUtil
import app.common.data.lazyUnsynchronized
import app.moment.databinding.MomentPhotoViewBinding
import app.ui.decoration.GridSpacingDecoration

class MomentNinePhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), MomentPhotoAdapter.OnPhotoClickListener {

    private var photoList = arrayListOf<String>()
    private val photoAdapter by lazyUnsynchronized { DefaultListAdapter() }
    var binding: MomentPhotoViewBinding = MomentPhotoViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val spacing = 8.dp
    private val itemDecoration = GridSpacingDecoration(3, spacing, spacing, false)
    private var layoutManager = GridLayoutManager(context, 3)

    init {
        photoAdapter.register(String::class.java, MomentPhotoAdapter(1, this))

        // A single photo spans the whole row
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With exactly one entry, that cell takes all 3 columns; otherwise each cell takes
                // 1.
                return if (photoList.size == 1) 3 else 1
            }
        })
        binding.photoList.apply {
            (itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
            layoutManager = this@MomentNinePhotoView.layoutManager
            adapter = photoAdapter
        }
        binding.photoList.addItemDecoration(itemDecoration)
    }

    private fun updateAdapter() {
        // Four photos are laid out as 2x2 by inserting an empty cell
        if (photoList.size == 4) {
            // With four photos the list becomes photo, photo, empty, photo, photo, so the empty
            // entry fills the third column of the first row and the last two photos wrap to the
            // second row. This changes photoList itself, and onItemClick depends on that.
            photoList.add(2, "")
        }
        photoAdapter.setItems(photoList as List<Any>)
        photoAdapter.notifyItemRangeChanged(0,photoList.size)
    }

    override fun onItemClick(clickItem: Int) {
        val realList = ArrayList<String>()
        photoList.forEach {
            if (it.isNotEmpty()) {
                realList.add(it)
            }
        }
        // Grid positions after the empty cell are one ahead of the real list: with four photos,
        // tapping position 4 previews realList index 3, while positions 0 and 1 pass through
        // unchanged.
        val clickPosition =
            if (clickItem < photoList.size && realList.size == 4 && clickItem > 2) clickItem - 1 else clickItem

        // The preview is skipped when findBaseActivity returns null.
        findBaseActivity()?.let {
            MediaPreviewUtil.openImagePreviewFromUris(
                it,
                realList,
                clickPosition,
                0L
            )
        }

    }

    fun setPhotoInfo(list: List<String>?) {
        // Null or empty input leaves an empty list, and updateAdapter still runs so that the
        // adapter receives it.
        this.photoList.clear()
        if (!list.isNullOrEmpty()) {
            this.photoList.addAll(list)
        }
        updateAdapter()
    }
}
