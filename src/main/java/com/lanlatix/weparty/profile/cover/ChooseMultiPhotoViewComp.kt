/*
 * Drives a RecyclerView of profile photo cells that can be added, reordered by drag, deleted and
 * previewed. The binder and the drag helper call back into this class, and each callback edits
 * photos and then notifies the adapter. Images picked through selectImageObserver arrive in
 * addSelectedImage, which records their file paths so onDestroy can delete them. An item flagged
 * isAddBtn may sit in slot 0. It is left out of the count limit, the preview and getPickedPhotos.
 */
package com.lanlatix.weparty.profile.cover

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.deleteIfExists
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.userprofile.view.ProfileEditPhotoBinder
import com.lanlatix.weparty.util.MediaPreviewUtil
import app.common.data.lazyUnsynchronized
import app.log.Logger3 as Logger
import app.profile.model.ProfileEditPhotoItemData
import app.util.resource.ResourceUtil
import app.recycler.swipe.DragSwipeCallback
import viewmodel.ToastHelper

private const val MIME_TYPE_IMAGE = "2"

@Suppress("unused", "SameParameterValue")
class ChooseMultiPhotoViewComp(
    val source: String,
    val selectImageObserver: ImageSelectLauncher,
    baseActivity: BaseActivity,
    val photoRv: RecyclerView,
    val defaultPosition: Int = -1,
    /** Each photo cell's width in px (the edit screen's horizontal row); -1 keeps the layout's. */
    val uiSizeVertical: Int = -1,
) : ViewComponent(baseActivity),
    ProfileEditPhotoBinder.Listener, DragSwipeCallback.DragActionListener {
    val activity2: BaseActivity = baseActivity
    /**
     * Stays 1 until setMaxPhotoCount is called, so by default a second add click is refused.
     */
    private var maxPhotoCount: Int = 1

    var adapter = MultiTypeAdapter()
    var photos = mutableListOf<ProfileEditPhotoItemData>()
    /**
     * Holds only the paths that came in through addSelectedImage, which are the files onDestroy
     * removes.
     */
    private val selectedImagePath by lazyUnsynchronized { mutableListOf<String>() }

    /**
     * Stays null until setGifEnable is called and launch then gets false.
     */
    private var gifEnable: Boolean? = null
    /**
     * Built with the same adapter instance the init block registers and attaches, so drag moves
     * act on the list being shown.
     */
    internal var dragHelper = DragSwipeCallback(this, adapter)
    var touchHelper = ItemTouchHelper(dragHelper)

    init {
        adapter.register(
            ProfileEditPhotoItemData::class.java,
            ProfileEditPhotoBinder(this, uiSizeVertical)
        )

        photoRv.adapter = adapter
        touchHelper.attachToRecyclerView(photoRv)

        // Ties the image launcher to the activity lifecycle before any add click can call launch.
        baseActivity.lifecycle.addObserver(selectImageObserver)
    }


    override fun onItemMoved(from: Int, to: Int) {
        if (from < 0 || to < 0 || from > photos.size || to > photos.size) return
        // Moves the item by removing it and then inserting it. For example, a move from 0 to 2 in
        // [A,B,C] gives [B,C,A].
        photos.apply {
            add(to, removeAt(from))
        }
        adapter.notifyItemMoved(from, to)
    }

    override fun onDelete(position: Int) {
        if (position < 0 || position >= photos.size) return
        // Checked before removal: if slot 0 holds a photo rather than the add button, one is put
        // back at slot 0 once a photo is gone.
        val needAddItem = photos.getOrNull(0)?.isAddBtn == false
        photos.removeAt(position)
        adapter.notifyItemRemoved(position)
        if (needAddItem) {
            photos.add(0, ProfileEditPhotoItemData(null, null, null, true))
            adapter.notifyItemInserted(0)
        }

    }

    override fun onAddClick() {
        // Counts only real photos. With a max of 3 and three photos plus the add button, the tip
        // toast shows and nothing is launched.
        if (photos.filter { it.isAddBtn.not() }.size == maxPhotoCount) {
            ToastHelper.showToast(
                ResourceUtil.getString(
                    R.string.profile_change_max_cover_tips,
                    maxPhotoCount
                )
            )
            return
        }

        val mimeType = MIME_TYPE_IMAGE
        // A null gifEnable means setGifEnable was never called, and GIFs are then refused.
        selectImageObserver.launch(mimeType, gifEnable = gifEnable ?: false)
    }

    override fun onPhotoClick(position: Int) {
        val photoUrl = arrayListOf<String>()
        photos.forEach {
            if (it.isAddBtn) return@forEach
            // Prefers the remote url, then the local uri. An item with neither still takes a slot
            // as an empty string, so indexes stay aligned.
            val url = it.photoUrl ?: it.photoUri ?: ""
            photoUrl.add(url)
        }

        // With the add button first, tapping position 2 opens preview index 1.
        val first = photos.first().isAddBtn

        // The add button in the first slot is not part of the preview list.
        MediaPreviewUtil.openImagePreviewFromUris(
            activity2,
            photoUrl,
            if (first) position - 1 else position,
            ProfileModule.getCurrentUid()
        )
    }

    override fun onDragEnded() {
    }

    /**
     * Returns the real photos in their current display order, which reflects any drag moves.
     */
    fun getPickedPhotos(): List<ProfileEditPhotoItemData> {
        val list = mutableListOf<ProfileEditPhotoItemData>()
        photos.forEach {
            if (it.isAddBtn.not()) {
                list.add(it)
            }
        }
        return list
    }

    fun appendPhotos(list: List<ProfileEditPhotoItemData>) {
        photos.addAll(list)
        @Suppress("UNCHECKED_CAST")
        adapter.setItems(photos as MutableList<Any>)
        adapter.notifyDataSetChanged()
    }

    fun setGifEnable(enable: Boolean) {
        this.gifEnable = enable
        Logger.i("tag_profile", "setGifEnable gifEnable: $enable")
    }

    fun addSelectedImage(source: String, path: String?, uri: String?) {
        // Needs both values: the path for cleanup and the uri for display. If either is missing,
        // nothing is added.
        if (path.isNullOrEmpty() || uri.isNullOrEmpty()) return

        selectedImagePath.add(path)
        photos.add(ProfileEditPhotoItemData(null, uri, path))
        adapter.notifyDataSetChanged()
    }

    fun setMaxPhotoCount(max: Int) {
        maxPhotoCount = max
        Logger.i("tag_profile", "ChooseMultiPhotoViewComp setMaxPhotoCount: $max")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Delete the selected image files off the main thread.
        Dispatcher.ioExecutor().execute {
            selectedImagePath.forEach {
                it.deleteIfExists()
            }
        }
    }
}
