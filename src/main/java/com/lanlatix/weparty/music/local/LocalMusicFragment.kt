/*
 * A fragment that lists the device's audio from the activity-scoped MusicViewModel, with add and
 * remove actions, keyword search and a rescan flow. The scan button starts a spinning icon and
 * opens the system document picker. Picked URIs go to MediaScannerConnection, and once every file
 * reports back, the list reloads and the icon stops. search() and finishSearch() switch the list
 * between search results and the full local list, and a generation counter drops results from
 * searches that were superseded. A switch toggles system-audio sharing through
 * ShareSystemAudioViewModel and mirrors that model's state.
 */
package com.lanlatix.weparty.music.local

import app.item.action.ItemActionListener
import app.music.adapter.MusicAddAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.OptIn
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.media3.common.MimeTypes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.media3.common.util.UnstableApi as Keep2
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.UriUtils
import com.lanlatix.frame.util.runOnMainThread as runOnUiThread
import app.util.click.setClickListener as setOnThrottledClickListener
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView
import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.weparty.module.music.stat.ShareSystemMusicStatEvent
import com.lanlatix.weparty.music.R
import com.lanlatix.weparty.music.SearchCallback
import com.lanlatix.weparty.music.databinding.FragmentLocalMusicBinding
import com.lanlatix.weparty.music.viewmodel.MusicViewModel
import com.lanlatix.weparty.music.viewmodel.ShareSystemAudioViewModel
import app.common.data.Result2 as Result
import app.common.data.lazyUnsynchronized
import app.log.Logger3
import app.music.MusicItem
import app.util.resource.ResourceUtil
import android.widget.Toast
import toast.ToastManager
import viewmodel.ToastHelper.showFailure
import viewmodel.ToastHelper.showToastRes

class LocalMusicFragment: BaseFragment(R.layout.fragment_local_music), SearchCallback, ItemActionListener {

    private val binding by viewBinding(FragmentLocalMusicBinding::bind)

    /**
     * Both view models are scoped to the host activity, so their state is shared with other
     * fragments in the same activity and outlives this fragment's view.
     */
    private val musicViewModel by viewModels<MusicViewModel>(ownerProducer = { requireActivity() })

    private val localMusicViewModel by viewModels<ShareSystemAudioViewModel>(ownerProducer = { requireActivity() })

    private val adapter by lazyUnsynchronized { DefaultListAdapter() }

    var searchMode = false
    /**
     * Each search() increments this and captures the new value. Example: searching "a" captures 1
     * and then "ab" captures 2, so a late result for "a" sees 1 != 2 and is ignored.
     */
    private var searchGeneration = 0

    private var scanAnim: ValueAnimator? = null

    /**
     * Registered at construction because AndroidX requires result launchers to be registered
     * before the fragment is started. A cancelled or failed pick still reloads, so the scan
     * animation is stopped.
     */
    private val filePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                data?.let { it -> handleFilePickerResult(it) }
            } else {
                musicViewModel.loadLocalMusic(true).observe(viewLifecycleOwner) {
                    stopScanAnim()
                }
            }

        }

    private fun clearAdapter() {
        updateList(emptyList())
    }

    /**
     * When several files are picked the URIs arrive in clipData, which takes precedence. A single
     * pick arrives only in data.
     */
    private fun handleFilePickerResult(intent: Intent) {
        val uris = mutableListOf<Uri>()
        intent.clipData?.let { clipData ->
            // 处理多个文件
            for (i in 0 until clipData.itemCount) {
                val uri = clipData.getItemAt(i).uri
                uris.add(uri)
            }
        } ?: intent.data?.let { uri ->
            // 处理单个文件
            uris.add(uri)
        }
        scanFiles(uris.toList())
    }

    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "audio/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        
        try {
            filePickerLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Logger3.error("tag_music", "openFilePicker error: ${e.message}")
            musicViewModel.loadLocalMusic(true).observe(viewLifecycleOwner) {
                stopScanAnim()
            }
        }
    }

    @OptIn(Keep2::class)
    private fun scanFiles(uris: List<Uri>) {
        // Each content URI is resolved to a filesystem path, because MediaScannerConnection scans
        // paths.
        val paths = uris.map { UriUtils.getRealPath(it.toString()).toString() }.toTypedArray()
        // The scanner calls back once per path, so the reload runs after the last one. Example:
        // with 3 paths, the third callback brings count to 3.
        var count = 0
        MediaScannerConnection.scanFile(
            context,
            paths,
            arrayOf(MimeTypes.normalizeMimeType("audio"))
        ) { _, _ ->
            if (++count == paths.size) {
                // The reload is posted to the main thread and skipped if the view binding is no
                // longer valid, because the scan may finish after the view is destroyed.
                runOnUiThread {
                    if (isViewBindingValid()) {
                        musicViewModel.loadLocalMusic(true).observe(viewLifecycleOwner) {
                            stopScanAnim()
                        }
                    }
                }
            }
        }
    }

    private fun showContent() {
        binding.musicList.isVisible = true
        binding.emptyView.isVisible = false
    }

    private fun showEmpty() {
        binding.musicList.isVisible = false
        binding.emptyView.isVisible = true
        binding.emptyView.showEmptyError(R.drawable.music_empty_ic, R.string.music_empty)
    }

    /**
     * One animator is created lazily and reused. It makes a full 0 to 360 turn every 200 ms,
     * repeating without end, and the linear interpolator keeps the speed constant.
     */
    private fun startScanAnim() {
        if (!isViewBindingValid()) return
        if (scanAnim == null) {
            scanAnim = ObjectAnimator.ofFloat(binding.scanIcon, "rotation", 0f, 360f).apply {
                duration = 200
                repeatMode = ObjectAnimator.RESTART
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        }
        scanAnim?.start()
    }

    private fun stopScanAnim() {
        // end() jumps to the final 360 degrees, which looks the same as the starting angle.
        scanAnim?.end()
    }

    /**
     * Swaps between the list and the empty view, then replaces every item, which is why the whole
     * data set is notified.
     */
    private fun updateList(musics: List<MusicItem>) {
        if (musics.isEmpty()) {
            showEmpty()
        } else {
            showContent()
        }
        adapter.setItems(musics)
        adapter.notifyDataSetChanged()
    }

    /**
     * Does nothing outside search mode. searchMode is cleared even when the view is gone, so
     * pending search observers discard their results. The full list then returns through the
     * localMusic observer.
     */
    override fun finishSearch() {
        if (!searchMode) {
            return
        }
        searchMode = false
        if (!isViewCreated()) {
            return
        }
        clearAdapter()
        musicViewModel.loadLocalMusic(false)
    }

    override fun initViews() {
        super.initViews()
        binding.scanButton.setOnClickListener {
            startScanAnim()
            openFilePicker()
        }
        // Without an item animator, notifyItemChanged from the myMusic observer rebinds rows
        // without a change animation.
        binding.musicList.itemAnimator = null
        binding.musicList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.register(MusicItem::class.java, MusicAddAdapter(this))
        binding.musicList.adapter = adapter

        // Only user toggles are handled. The switch's tag stores the time of the last accepted
        // toggle, and a toggle less than 1000 ms later is reverted. Example: a toggle accepted at
        // 10000 followed by one at 10400 gives a difference of 400, so the second is undone.
        binding.sysSoundSwitch.checkChangedListener = object : SwitchButton.OnCheckChangedListener {
          override fun onCheckChanged(isChecked: Boolean, fromUser: Boolean) {
            if (!fromUser) {
                return
            }
            // Ignore toggles within one second of the previous one
            val tag = (binding.sysSoundSwitch.tag as? Long) ?: 0L
            val currentTimeMillis = System.currentTimeMillis()
            if( currentTimeMillis - tag < 1000){
                binding.sysSoundSwitch.setChecked(!isChecked)
                return
            }
            binding.sysSoundSwitch.tag = currentTimeMillis
            // The stat event is reported before the version check, so it also fires on versions
            // where the switch is then forced off.
            ShareSystemMusicStatEvent(
                if(isChecked){
                    ShareSystemMusicStatEvent.Action.ON
                }else{
                    ShareSystemMusicStatEvent.Action.OFF_INITIATIVE
                }
            ).report()

            // Sharing is only applied on Android 10 (API 29) and above. Older versions reset the
            // switch and show a toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                localMusicViewModel.setShareSystemMusic(isChecked)
            }else{
                binding.sysSoundSwitch.setChecked(false)
                showToastRes(R.string.music_not_supportde)
            }
          }
        }

        binding.ivHelp.setOnThrottledClickListener {
            // The tip stays about three seconds (a long toast).
            ToastManager.makeText(
                activity,
                ResourceUtil.getString(R.string.music_play_share_system_switch_content),
                Toast.LENGTH_LONG
            ).show()
        }

    }

    override fun loadData() {
        super.loadData()
        musicViewModel.loadLocalMusic(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every emission of the local list replaces the adapter contents through updateList.
        musicViewModel.localMusic.observe(viewLifecycleOwner) { musics ->
            updateList(musics)
        }

        // Finds the rows whose audioId appears in myMusic and rebinds each one, so their add or
        // remove state reflects the new collection.
        musicViewModel.myMusic.observe(viewLifecycleOwner) { myMusic ->
            val updatePositions = mutableListOf<Int>()
            adapter.items.forEachIndexed { index, item ->
                if (item is MusicItem) {
                    myMusic.forEach {
                        if (item.audioId == it.audioId) {
                            updatePositions.add(index)
                        }
                    }
                }
                if (updatePositions.size == myMusic.size) {
                    return@forEachIndexed
                }
            }
            updatePositions.forEach { adapter.notifyItemChanged(it) }
        }

        // Keeps the switch in step with the shared view model's sharing state.
        localMusicViewModel.shareSystemAudio.observe(viewLifecycleOwner) { enable ->
            binding.sysSoundSwitch.setChecked(enable)

        }

    }

    /**
     * The add request returns observable data, and its result is handed to showFailure.
     */
    override fun onAddClick(item: MusicItem) {
        super.onAddClick(item)
        musicViewModel.addToMyMusic(item).observe(viewLifecycleOwner) { result ->
            showFailure(result)
        }
    }

    /**
     * Only delegates to the interface's default behaviour.
     */
    override fun onPauseClick(item: MusicItem) {
        super.onPauseClick(item)
    }

    /**
     * Only delegates to the interface's default behaviour.
     */
    override fun onPlayClick(item: MusicItem) {
        super.onPlayClick(item)
    }

    /**
     * Removal is fired without observing a result.
     */
    override fun onRemoveClick(item: MusicItem) {
        super.onRemoveClick(item)
        musicViewModel.removeFromMyMusic(item)
    }

    /**
     * Ignored until the view exists. Only the first search of a session clears the list, and later
     * searches keep the current rows until their result arrives. Non-success results leave the
     * list unchanged.
     */
    override fun search(keyword: String) {
        if (!isViewCreated()) {
            return
        }
        if (!searchMode) {
            clearAdapter()
        }
        searchMode = true
        val generation = ++searchGeneration
        musicViewModel.searchLocalMusic(keyword).observe(viewLifecycleOwner) { result ->
            if (!searchMode || generation != searchGeneration) {
                return@observe
            }
            if (result is Result.Success) {
                updateList(result.data)
            }
        }
    }

    companion object {
        /**
         * Factory used to build the fragment with no arguments.
         */
        fun create(): LocalMusicFragment = LocalMusicFragment()
    }
}
