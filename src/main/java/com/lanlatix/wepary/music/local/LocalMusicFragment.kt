/*
 * Shows the local music list in a RecyclerView, with scan, search and add/remove actions that all
 * go through the activity-scoped MusicViewModel. LiveData from the ViewModel reaches updateList,
 * which switches between the list and the empty view and replaces the adapter items. The
 * searchMode flag and the generation counter decide whether search results may replace the list,
 * and finishSearch leaves search mode and reloads the normal list.
 */
package com.lanlatix.wepary.music.local

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.frame.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.wepary.music.manager.MusicListener
import com.lanlatix.wepary.music.R
import com.lanlatix.wepary.music.databinding.FragmentLocalMusicBinding
import com.lanlatix.wepary.music.viewmodel.MusicViewModel
import app.common.data.Result2 as ApiResult
import core.LazyFactory
import musicbinder.FamilyWeeklyRank
import musicitem.LocalLoadHandler
import musicmodel.MusicItem
import result.ResultHandler

class LocalMusicFragment : BaseFragment(R.layout.fragment_local_music),
  MusicListener,
  LocalLoadHandler {
  companion object {
    fun newInstance() = LocalMusicFragment()
  }

  private val binding: FragmentLocalMusicBinding by viewBinding(FragmentLocalMusicBinding::bind)
  /**
   * Scoped to the activity, so this fragment shares one ViewModel instance with other fragments of
   * that activity.
   */
  private val musicViewModel: MusicViewModel by viewModels(ownerProducer = { requireActivity() })
  private val adapter by LazyFactory.create { BaseListAdapter() }
  private var scanAnim: ValueAnimator? = null

  var searchMode = false
  /**
   * Goes up by one on each search, and a result is applied only while its generation is still
   * current: after searches "a" (1) then "ab" (2), a late result for 1 is dropped.
   */
  private var searchGeneration = 0

  private fun clearAdapter() {
    updateList(mutableListOf())
  }

  private fun showContent() {
    binding.recyclerView.visibility = View.VISIBLE
    binding.emptyView.visibility = View.GONE
  }

  private fun showEmpty() {
    binding.recyclerView.visibility = View.GONE
    binding.emptyView.run {
      visibility = View.VISIBLE
      showEmptyState(R.drawable.music_empty_ic, R.string.music_empty)
    }
  }

  /**
   * Builds the rotation animator once and reuses it on later scans, turning once every 200 ms
   * until stopScanAnim ends it.
   */
  private fun startScanAnim() {
    if (!isAlive) return
    if (scanAnim == null) {
      scanAnim = ObjectAnimator.ofFloat(binding.scanIcon, "rotation", 0f, 360f).apply {
        duration = 200
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
      }
    }
    scanAnim?.start()
  }

  private fun stopScanAnim() {
    scanAnim?.end()
  }

  /**
   * Visibility is chosen before the items are swapped, and a full data-set refresh is used because
   * the whole list is replaced.
   */
  private fun updateList(list: List<MusicItem>) {
    if (list.isEmpty()) showEmpty() else showContent()
    adapter.setItems(list)
    adapter.notifyDataSetChanged()
  }

  override fun finishSearch() {
    // The flag is cleared even before the view exists, but the reload needs the view.
    if (!searchMode) return
    searchMode = false
    if (!isViewCreated) return
    clearAdapter()
    musicViewModel.loadLocalMusic(false)
  }

  override fun initViews() {
    super.initViews()
    binding.scanButton.setOnClickListener {
      startScanAnim()
      // Any emission from this scan's LiveData stops the animation.
      musicViewModel.loadLocalMusic(true).observe(this) { stopScanAnim() }
    }
    // Without an item animator, the per-row notifyItemChanged calls redraw rows without the
    // default change animation.
    binding.recyclerView.itemAnimator = null
    binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    adapter.register(MusicItem::class.java, FamilyWeeklyRank(this))
    binding.recyclerView.adapter = adapter
  }

  override fun loadData() {
    super.loadData()
    musicViewModel.loadLocalMusic(false)
  }

  override fun observeViewModel() {
    super.observeViewModel()
    musicViewModel.localMusicList.observe(this) {
      updateList(it)
    }
    // Refresh only the rows whose item id appears in the changed list
    musicViewModel.myMusicList.observe(this) { list ->
      val indexes = mutableListOf<Int>()
      // Each adapter item is compared with every changed item by id: adapter ids [5, 7, 9] with
      // changed ids [7] give indexes [1].
      adapter.items.forEachIndexed { index, any ->
        val item = any as? MusicItem
        if (item != null) {
          list.forEach {
            if (item.id == it.id) {
              indexes.add(index)
            }
          }
        }
        if (indexes.size >= list.size) {

        }
      }
      indexes.forEach {
        adapter.notifyItemChanged(it)
      }
    }
  }

  override fun onAddClick(item: MusicItem) {
    super.onAddClick(item)
    musicViewModel.addMusic(item).observe(this) {
      ResultHandler.handle(it)
    }
  }

  override fun onRemoveClick(item: MusicItem) {
    super.onRemoveClick(item)
    musicViewModel.removeMusic(item)
  }

  override fun search(keyword: String) {
    if (!isViewCreated) return
    // The list is cleared only when search mode starts, so later searches show the previous
    // results until new ones arrive.
    if (!searchMode) clearAdapter()
    searchMode = true
    val generation = ++searchGeneration
    musicViewModel.searchLocalMusic(keyword).observe(this) {
      if (!searchMode || generation != searchGeneration) return@observe
      // Only a Success result replaces the list; any other result leaves it as it is.
      when(it){
        is ApiResult.Success -> {
          updateList(it.data)
        }
      }
    }
  }
}
