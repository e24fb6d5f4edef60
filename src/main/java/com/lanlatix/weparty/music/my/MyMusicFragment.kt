/*
 * Shows the user's own music list in a RecyclerView and can switch it into a search mode driven by
 * the host. The activity-scoped MusicViewModel supplies both the normal list (playQueue) and
 * search results, while recentList emissions refresh only the rows that match. search and
 * finishSearch toggle searchMode, which decides which source may replace the list. A generation
 * counter discards results from searches that have since been superseded. Row buttons come back
 * through ItemActionListener and call playback and removal methods on the view model.
 */
package com.lanlatix.weparty.music.my

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.music.R
import com.lanlatix.weparty.music.SearchCallback
import app.music.binding.MusicListBinding as FragmentMyMusicBinding
import com.lanlatix.weparty.music.viewmodel.MusicCountViewModel
import com.lanlatix.weparty.music.viewmodel.MusicViewModel
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.item.action.ItemActionListener
import app.music.MusicItem
import app.music.list.MusicListAdapter
import viewmodel.ToastHelper

class MyMusicFragment : BaseFragment(R.layout.fragment_my_music),
    SearchCallback,
    ItemActionListener {

    private val binding by viewBinding(FragmentMyMusicBinding::bind)

    /**
     * Scoped to the activity, so its state is shared with other screens in the same activity.
     */
    private val musicViewModel by viewModels<MusicViewModel>(ownerProducer = { requireActivity() })

    /**
     * Scoped to the parent fragment, so this fragment must be hosted inside one;
     * requireParentFragment throws otherwise.
     */
    private val musicDialogViewModel by viewModels<MusicCountViewModel>(ownerProducer = { requireParentFragment() })

    private val adapter by lazyUnsynchronized { DefaultListAdapter() }
    var searchMode = false
    /**
     * Incremented on every search; a result is applied only if its captured value still equals
     * this.
     */
    private var searchGeneration = 0

    companion object {
        fun create(): MyMusicFragment {
            return MyMusicFragment()
        }
    }

    private fun clearAdapter() {
        updateList(mutableListOf())
    }

    private fun showContent() {
        binding.emptyView.visibility = View.GONE
        binding.musicList.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        binding.emptyView.visibility = View.VISIBLE
        binding.musicList.visibility = View.GONE
        // The retry button here acts as an add-songs action that sets the parent's count to 1.
        binding.emptyView.showEmptyError(
            R.drawable.music_empty_ic,
            R.string.music_empty,
            retryButtonText = R.string.music_add_songs,
            retryCallback = {
                musicDialogViewModel.setCount(1)
            }
        )
    }

    /**
     * Visibility is chosen before the items are swapped; an empty list shows the empty view and
     * hides the list.
     */
    private fun updateList(list: List<MusicItem>) {
        if (list.isEmpty()) {
            showEmpty()
        } else {
            showContent()
        }
        adapter.setItems(list)
        // A full refresh is used because the whole item list is replaced.
        adapter.notifyDataSetChanged()
    }

    override fun initViews() {
        super.initViews()
        binding.musicList.run {
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@MyMusicFragment.context, RecyclerView.VERTICAL, false)
        }
        adapter.register(MusicItem::class.java, MusicListAdapter(true, this))
        binding.musicList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        musicViewModel.fetchMyMusic()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        musicViewModel.run {
            playQueue.observe(viewLifecycleOwner) { list ->
                if (searchMode) return@observe
                updateList(list)
            }
            recentList.observe(viewLifecycleOwner) { list ->
                // Refresh every row whose item matches a changed entry
                val changedPositions = ArrayList<Int>()
                adapter.items.forEachIndexed { i, v ->
                    val item = v as? MusicItem
                    if (item != null) {
                        // A row that matches several changed entries with the same audioId is
                        // added, and notified, more than once.
                        for (changed in list) {
                            if (item.audioId == changed.audioId) {
                                changedPositions.add(i)
                            }
                        }
                    }
                }
                changedPositions.forEach {
                    adapter.notifyItemChanged(it)
                }
            }
        }
    }

    override fun onAddClick(item: MusicItem) {
        super.onAddClick(item)
    }

    override fun onPauseClick(item: MusicItem) {
        super.onPauseClick(item)
        musicViewModel.pausePlayback()
    }

    override fun onPlayClick(item: MusicItem) {
        super.onPlayClick(item)
        // Playback goes ahead only when RoomModule.isLocked() returns true; otherwise a toast is
        // shown and nothing plays.
        if (!RoomModule.isLocked()) {
            ToastHelper.showToastRes(R.string.music_play_need_mic_on)
            return
        }
        musicViewModel.playMusic(item)
    }

    override fun onRemoveClick(item: MusicItem) {
        super.onRemoveClick(item)
        musicViewModel.removeFromMyMusic(item)
    }

    override fun search(keyword: String) {
        if (!isViewCreated()) return
        // The list is cleared only on entering search mode, so later keywords keep showing the
        // previous results until new ones arrive.
        if (!searchMode) {
            clearAdapter()
        }
        searchMode = true
        val generation = ++searchGeneration
        // Each call attaches a new observer, and older ones stay attached but are ignored. For
        // example, after searching "a" and then "ab", the generation is 2, so a late result for
        // "a" (generation 1) is dropped.
        musicViewModel.searchMyMusic(keyword).observe(viewLifecycleOwner) handle@{
            if (!searchMode || generation != searchGeneration) return@handle
            if (it is Result2.Success) {
                updateList(it.data)
            }
        }
    }

    override fun finishSearch() {
        if (!searchMode) return
        // Reset before the view check so search mode ends even when there is no view to refresh.
        searchMode = false
        if (!isViewCreated()) return
        clearAdapter()
        musicViewModel.fetchMyMusic()
    }
}
