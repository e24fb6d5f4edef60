/*
 * Shows a bottom dialog of emotion packages in a ViewPager2, with one custom tab per package
 * showing its icon, a selected background, CP and SVIP tags and a lock. The package list comes
 * from the activity-scoped emotion view model. Each emission goes into the inner adapter, which
 * updates open package pages in place by kind and then rebuilds the pages. TabLayoutMediator fills
 * each tab from the adapter, while later selection changes only flip the selected background.
 * Picking an image goes through an ImageSelectLauncher added to this fragment's lifecycle in
 * initViews, and the picked path is passed to the view model's keyword check.
 */
package com.lanlatix.weparty.room.emotion

import android.util.SparseArray
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.emotion.data.EmotionPackage
import com.lanlatix.weparty.room.R
import app.room.binding.EmotionPackageBinding as FragmentRoomGameEmotionPanelBinding
import app.room.binding.BgSelectedItemBinding as LayoutRoomGameEmotionPackageTabBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.WeakReference
import app.common.data.lazyUnsynchronized

class RoomGameEmotionPanelFragment : BottomDialogFragment(R.layout.fragment_room_game_emotion_panel) {
    companion object {
        private const val TAG = "RoomGameEmotionPanelFragment"
    }
    override val fgTag: String
        get() = "RoomGameEmotionPanel"

    private val binding by viewBinding(FragmentRoomGameEmotionPanelBinding::bind)

    /**
     * Taken from the activity, so it is shared with other screens there; it may be null, and every
     * use here goes through a safe call.
     */
    private val emotionViewModel by lazyUnsynchronized { EmotionModule.getEmotionViewModel(requireActivity()) }

    private val emotionPackageAdapter by lazyUnsynchronized { EmotionPackageAdapter() }

    /**
     * One-shot flag, so the pager offset reset runs only on the first package emission and not on
     * later updates.
     */
    private var fixRltOffset = true

    /**
     * Lazy, so requireActivity is only reached after the fragment is attached; non-image results
     * and a null realPath are ignored.
     */
    private val selectImageObserver by lazyUnsynchronized {
        object : ImageSelectLauncher(requireActivity().activityResultRegistry) {
            override fun onResult(
                source: String,
                chooseType: Int,
                realPath: String?,
                file: String?,
                mediaType: MediaType,
                data: List<MediaInfo>?,
            ) {
                if (mediaType == MediaType.IMAGE) {
                    realPath?.let { emotionViewModel?.checkEmotionKeyword(it) }
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Registers the launcher with this lifecycle during view setup, before onSelectImageUpload
        // can call launch.
        lifecycle.addObserver(selectImageObserver)
        binding.vpEmotionPackage.adapter = emotionPackageAdapter
        binding.tabPackage.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                updateTabView(p0, true)
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                updateTabView(p0, false)
            }
        })
        // The mediator builds each tab on attach and again when the adapter reports changes; only
        // position 0 starts selected, and passing every flag sets the icon, tags and lock from
        // that package.
        TabLayoutMediator(binding.tabPackage, binding.vpEmotionPackage) { tab, position ->
            tab.setCustomView(R.layout.layout_room_game_emotion_package_tab)
            updateTabView(
                tab = tab,
                isSelected = position == 0,
                url = emotionPackageAdapter.getKindUrl2(position),
                showCpTag = emotionPackageAdapter.isCpType(position),
                showCpLock = emotionPackageAdapter.isCpDisable(position),
                showSvipTag = emotionPackageAdapter.isSvipType(position),
                showSvipLock = emotionPackageAdapter.isSvipDisable(position),
            )
        }.attach()
    }

    override fun loadData() {
        super.loadData()
        // Turns uploading off when the panel loads.
        emotionViewModel?.setUploadEnabled(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        emotionViewModel?.getEmotionPackages()?.observe(viewLifecycleOwner) {
            emotionPackageAdapter.submitPackages(it)
            if (fixRltOffset) {
                fixRltOffset = false
                if (DensityUtil.isPortraitScreen()) {
                    // Switch pages once so the pager resets its initial offset.
                    binding.vpEmotionPackage.post {
                        // The posted block can run after the view is gone, so it stops once the
                        // binding is no longer valid.
                        if (!isViewBindingValid) return@post
                        binding.vpEmotionPackage.setCurrentItem(1, false)
                        binding.vpEmotionPackage.setCurrentItem(0, false)
                    }
                }
            }
        }
    }

    /**
     * Closes the parent dialog only when the parent is a BaseDialogFragment; otherwise it does
     * nothing.
     */
    fun onEmotionSendSuccess() {
        (parentFragment as? BaseDialogFragment)?.dismiss()
    }

    /**
     * A null optional argument leaves that part of the tab unchanged, so select and unselect calls
     * only flip ivBgSelected. CP and SVIP share ivLock: if both tags show, the SVIP lock value is
     * written last and wins, and if neither shows, the lock is left as it was.
     */
    private fun updateTabView(
        tab: TabLayout.Tab?,
        isSelected: Boolean,
        url: String? = null,
        showCpTag: Boolean? = null,
        showCpLock: Boolean? = null,
        showSvipTag: Boolean? = null,
        showSvipLock: Boolean? = null,
    ) {
        tab?.customView?.also {
            val tabBinding = LayoutRoomGameEmotionPackageTabBinding.bind(it)
            url?.let { tabBinding.ivIcon.setImageUrl(it) }
            tabBinding.ivBgSelected.isSelected = isSelected
            showCpTag?.let {
                tabBinding.tvCp.isVisible = showCpTag
                if (showCpTag) {
                    showCpLock?.let { disable -> tabBinding.ivLock.isVisible = disable }
                }
            }
            showSvipTag?.let {
                tabBinding.ivSvip.isVisible = showSvipTag
                if (showSvipTag) {
                    showSvipLock?.let { disable -> tabBinding.ivLock.isVisible = disable }
                }
            }
        }
    }

    inner class EmotionPackageAdapter : FragmentStateAdapter(this) {

        private val packages = ArrayList<EmotionPackage>()

        /**
         * Weak references let this map hold pages without keeping them alive after ViewPager2
         * destroys them; keys are package kinds.
         */
        private val fragmentsByKind = SparseArray<WeakReference<RoomGameEmotionPackageFragment>>()

        /**
         * Pages that still exist are updated directly before notifyDataSetChanged, because stable
         * kind-based ids let FragmentStateAdapter keep them instead of recreating them.
         */
        fun submitPackages(packageList: List<EmotionPackage>) {
            packages.clear()
            packages.addAll(packageList)

            packageList.forEach {
                fragmentsByKind[it.kind]?.get()?.updateEmotions(it)
            }

            notifyDataSetChanged()
        }

        fun isCpDisable(index: Int): Boolean {
            return packages.getOrNull(index)?.cpDisable == true
        }

        fun isSvipDisable(index: Int): Boolean {
            return packages.getOrNull(index)?.svipDisable() == true
        }

        fun isCpType(index: Int): Boolean {
            return packages.getOrNull(index)?.cpType == true
        }

        fun isSvipType(index: Int): Boolean {
            return packages.getOrNull(index)?.svipType() == true
        }

        /**
         * Unlike the other lookups, this indexes directly and throws for a position outside the
         * list.
         */
        fun getKindUrl2(index: Int): String {
            return packages[index].kindUrl
        }

        override fun getItemCount(): Int {
            return packages.size
        }

        /**
         * The package kind is the page identity, and a position outside the list maps to 0.
         */
        override fun getItemId(position: Int): Long {
            return packages.getOrNull(position)?.kind?.toLong() ?: 0L
        }

        /**
         * Must agree with getItemId; FragmentStateAdapter uses it to decide whether to keep a
         * page's saved fragment after a data change.
         */
        override fun containsItem(itemId: Long): Boolean {
            return packages.any { it.kind.toLong() == itemId }
        }

        /**
         * Records each new page under its kind so that later submitPackages calls can push updates
         * into it.
         */
        override fun createFragment(position: Int): Fragment {
            val ep = packages[position]
            return RoomGameEmotionPackageFragment.newInstance(ep).also {
                fragmentsByKind.put(ep.kind, WeakReference(it))
            }
        }
    }

    fun onSelectImageUpload() {
        // Does nothing when there is no view model.
        val emotionViewModel = this.emotionViewModel ?: return
        // Does nothing when there is no view model or uploading custom emotions is not allowed.
        if (emotionViewModel.checkCanUploadCustomEmotion()) {
            selectImageObserver.launch(mediaType = MediaType.IMAGE)
        }
    }
}
