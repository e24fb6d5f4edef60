/*
 * Shows a bottom-sheet dialog with a two-page pager of music lists, a tab strip, a search box and
 * a playback control panel. onCreate clears the scanning flag in the activity-scoped
 * MusicViewModel and sends a SHOW stat event only when playback is stopped. Pressing Enter
 * searches the visible page if its fragment implements SearchCallback. Blank text, including after
 * the cancel button, ends the search on every page. A pending count from the fragment-scoped
 * MusicCountViewModel picks the page, capped at the last tab.
 */
package com.lanlatix.weparty.music

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.music.stat.MusicStatEvent
import com.lanlatix.weparty.music.local.LocalMusicFragment
import com.lanlatix.weparty.music.my.MyMusicFragment
import com.lanlatix.weparty.music.view.MusicControlComp
import com.lanlatix.weparty.music.viewmodel.MusicCountViewModel
import com.lanlatix.weparty.music.viewmodel.MusicViewModel
import com.google.android.material.tabs.TabLayoutMediator
import app.music.binding.MusicPanelBinding as FragmentMusicBinding
import keyboard.KeyboardUtil
import pager.MusicPagerAdapter
import pager.ViewPagerTab
import app.util.resource.ResourceUtil
import app.common.data.lazyUnsynchronized
import viewmodel.ToastHelper
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class MusicFragment : BottomDialogFragment(R.layout.fragment_music) {

    companion object {
        private const val TAG = "MusicFragment"

        const val TAG_MY_MUSIC = 0
        const val TAG_LOCAL_MUSIC = 1

        /**
         * Last valid pager position: getTabs has two entries, at positions 0 and 1, so this must
         * change if tabs are added.
         */
        private const val MAX_TAB_INDEX = 1

        /**
         * List order fixes the page positions: my music at 0 and local music at 1, matching
         * TAG_MY_MUSIC and TAG_LOCAL_MUSIC.
         */
        private fun getTabs(): List<ViewPagerTab> = listOf(
            ViewPagerTab(R.string.music_my) { MyMusicFragment.create() },
            ViewPagerTab(R.string.music_local) { LocalMusicFragment.create() },
        )
    }

    /**
     * Only the value 1 is acted on in initViews; null, 0 or any other value leaves the first page
     * showing.
     */
    var currentTab: Int? = null

    /**
     * In onCreate, 1 reports MUSIC_GUIDE as the stat source; null or any other value reports
     * ROOM_SETTING.
     */
    var source: Int? = null

    private val binding by viewBinding(FragmentMusicBinding::bind)
    private val adapter: MusicPagerAdapter by lazyUnsynchronized {
        MusicPagerAdapter(this, getTabs())
    }

    override val fgTag: String = TAG

    /**
     * Takes 80% of the screen height, so a 2000 px screen gives 1600.
     */
    override val height: Int get() = (DensityUtil.getScreenHeight() * 0.8f).toInt()

    /**
     * Bound to the activity, so other fragments of the same activity see the same scanning flag
     * and player state.
     */
    private val musicViewModel: MusicViewModel by viewModels(
        ownerProducer = { requireActivity() },
    )

    /**
     * Returns null when that page's fragment doesn't exist yet or isn't a cls, so callers skip it
     * silently.
     */
    private fun <T> getFragment(position: Int, cls: Class<T>): T? {
        val fragment = adapter.findFragment(position, Fragment::class.java)
        return if (cls.isInstance(fragment)) cls.cast(fragment) else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Router.instance.inject(this)
        super.onCreate(savedInstanceState)
        musicViewModel.setScanning(false)
        if (musicViewModel.playerState == MediaMusicPlayState.STOP) {
            // Stamps the shared musicId with milliseconds since boot before the event is sent.
            MusicStatEvent.musicId = SystemClock.elapsedRealtime()
            MusicStatEvent(CommonEventValue.Action.SHOW).apply {
                sourceParam.setValue(
                    when (source) {
                        1 -> MusicStatEvent.Source.MUSIC_GUIDE
                        else -> MusicStatEvent.Source.ROOM_SETTING
                    },
                )
            }.send()
        }
    }

    override fun initComponents() {
        super.initComponents()
        MusicControlComp(this, binding.musicControlPanel).register()
    }

    override fun initViews() {
        super.initViews()
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = ResourceUtil.getString(adapter.getTab(position).titleRes)
        }.attach()
        binding.searchEditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                KeyboardUtil.hideKeyboard(v)
                search()
                true
            } else {
                false
            }
        }
        binding.searchEditText.addTextChangedListener(SearchTextWatcher(this))
        binding.searchCancel.setOnClickListener { binding.searchEditText.setText("") }
        // Position 0 is already the pager's default, so only 1 needs setting.
        currentTab?.takeIf { it == 1 }?.let { binding.viewPager.currentItem = it }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        musicDialogViewModel.count.observePending(this) {
            // coerceAtMost keeps the page in range: a count of 3 selects page 1.
            binding.viewPager.currentItem = it.coerceAtMost(MAX_TAB_INDEX)
        }
    }

    private fun search() {
        val keyword = binding.searchEditText.text.toString().trim()
        if (keyword.isEmpty()) {
            ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_input_empty))
            return
        }
        binding.searchCancel.visibility = View.VISIBLE
        // Only the visible page searches; the other page keeps its list until finishSearch.
        getFragment(binding.viewPager.currentItem, SearchCallback::class.java)?.search(keyword)
    }

    /**
     * Also reached from SearchTextWatcher when the text goes blank; loops over every page so none
     * stays in search mode.
     */
    fun finishSearch() {
        binding.searchCancel.visibility = View.GONE
        for (i in 0 until adapter.itemCount) {
            getFragment(i, SearchCallback::class.java)?.finishSearch()
        }
    }

    /**
     * Scoped to this fragment, unlike musicViewModel; the lazy delegate makes declaring it after
     * observeViewModel harmless.
     */
    private val musicDialogViewModel: MusicCountViewModel by viewModels()

    private class SearchTextWatcher(private val fragment: MusicFragment) : TextWatcher {

        // Callbacks other than afterTextChanged go to a proxy that does nothing.
        private val noOpWatcher: TextWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            NoOpInvocationHandler,
        ) as TextWatcher

        override fun afterTextChanged(s: Editable) {
            // Trimming means whitespace-only text also ends the search, as does the empty string
            // set by the cancel button.
            if (s.trim().isEmpty()) {
                fragment.finishSearch()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            noOpWatcher.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            noOpWatcher.onTextChanged(s, start, before, count)
        }

        object NoOpInvocationHandler : InvocationHandler {
            /**
             * Has an empty body, so every call forwarded here does nothing; the forwarded
             * TextWatcher methods return nothing.
             */
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) {
            }
        }
    }
}
