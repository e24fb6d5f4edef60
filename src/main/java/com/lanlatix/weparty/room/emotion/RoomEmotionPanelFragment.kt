/*
 * Shows emotion packages as a ViewPager2 with one custom tab per package, filled from the emotion
 * repository's package LiveData. onCreate injects the isEmbed and scene arguments before any view
 * code reads them. initViews wires the adapter, the tab selection listener and the
 * TabLayoutMediator, and onViewCreated picks background and padding from isEmbed. observeViewModel
 * pushes each package list into the adapter, which keeps weak references to the page fragments it
 * creates so that new data reaches live pages directly. Image picker results of type IMAGE forward
 * their mediaScene to the repository's keyword check.
 */
package com.lanlatix.weparty.room.emotion

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import activity.floatToInt
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.emotion.data.EmotionPackage
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.weparty.room.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.room.binding.EmotionPackageBinding2 as FragmentRoomEmotionPanelBinding
import app.room.binding.IconItemBinding
import app.emotion2.EmotionRepository
import java.lang.ref.WeakReference
import app.util.resource.ResourceUtil
import app.common.data.lazyUnsynchronized

class RoomEmotionPanelFragment : BottomDialogFragment(R.layout.fragment_room_emotion_panel) {

    private val binding: FragmentRoomEmotionPanelBinding by viewBinding(FragmentRoomEmotionPanelBinding::bind)

    /**
     * Nullable, and every use goes through ?., so a null repository means no packages are observed
     * and no upload is launched; requireActivity makes first access valid only while attached.
     */
    private val emotionViewModel: EmotionRepository? by lazyUnsynchronized { EmotionModule.emotionRepository(requireActivity()) }

    override val fgTag: String = "RoomEmotionPanel"

    /**
     * Read only as == true, so null behaves like false.
     */
    var isEmbed: Boolean? = false

    var scene: Int = SendEmotionScene.MIC.scene

    /**
     * One-shot flag so the RTL page correction runs on the first package delivery only.
     */
    private var fixRltOffset = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills isEmbed and scene from the arguments before onViewCreated and createFragment read
        // them.
        Router.instance.inject(this)
    }

    private val emotionPackageAdapter: EmotionPackageAdapter by lazyUnsynchronized { EmotionPackageAdapter() }

    /**
     * Registered on the activity's result registry under a fixed key; initViews adds it as a
     * lifecycle observer before onSelectImageUpload can launch it.
     */
    private val selectImageObserver: ImageSelectLauncher by lazyUnsynchronized {
        object : ImageSelectLauncher(requireActivity().activityResultRegistry, "EmotionPanel-SelectImage") {
            override fun onResult(
                source: String,
                index: Int,
                mediaScene: String?,
                biz: String?,
                mediaType: MediaType,
                mediaInfos: List<MediaInfo>?
            ) {
                // Non-image results are dropped; for images only the mediaScene string is passed
                // on.
                if (mediaType != MediaType.IMAGE) return
                mediaScene?.let { emotionViewModel?.checkEmotionKeyword(it) }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        lifecycle.addObserver(selectImageObserver)
        binding.viewPager.adapter = emotionPackageAdapter
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
            }
        })
        // Position 0 starts as selected; getKindUrlAt indexes directly, while the flag lookups
        // fall back to false for a missing position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.layout_emotion_package_tab)
            updateTabView(
                tab,
                position == 0,
                emotionPackageAdapter.getKindUrlAt(position),
                emotionPackageAdapter.isCpTypeAt(position),
                emotionPackageAdapter.isCpDisableAt(position),
                emotionPackageAdapter.isSvipTypeAt(position),
                emotionPackageAdapter.isSvipDisableAt(position),
            )
        }.attach()
    }

    /**
     * Null optional arguments leave that part of the tab untouched, so the selection listener,
     * passing only select, changes just the background and keeps icon and badges.
     */
    private fun updateTabView(
        tab: TabLayout.Tab?,
        select: Boolean,
        kindUrl: String? = null,
        cpType: Boolean? = null,
        cpDisable: Boolean? = null,
        svipType: Boolean? = null,
        svipDisable: Boolean? = null
    ) {
        tab?.customView?.let { view ->
            IconItemBinding.bind(view).apply {
                kindUrl?.let { ivIcon.setImageUrl(it) }
                vBg.isSelected = select
                vBg.background = if (select) {
                    ResourceUtil.getDrawable(R.drawable.room_emotion_package_tab_selected)
                } else {
                    ColorDrawable(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
                }

                // A false type hides its badge but leaves ivLock as it was.
                cpType?.let {
                    tvCp.isVisible = it
                    if (it) cpDisable?.let { dis -> ivLock.isVisible = dis }
                }

                // ivLock is shared with the cp branch and set here second, so when both types are
                // true the svip disable value decides the lock.
                svipType?.let {
                    ivSvip.isVisible = it
                    if (it) svipDisable?.let { dis -> ivLock.isVisible = dis }
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        emotionViewModel?.setUploadEnabled(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        emotionViewModel?.getEmotionPackages()?.observe(viewLifecycleOwner) {
            emotionPackageAdapter.setPackages(it)
            if (!fixRltOffset) return@observe
            fixRltOffset = false
            // fix vp2 rtl offset
            if (DensityUtil.isRtl()) {
                binding.viewPager.post {
                    if (!isViewBindingValid) return@post
                    binding.viewPager.setCurrentItem(1, false)
                    binding.viewPager.setCurrentItem(0, false)
                }
            }
        }
    }

    /**
     * Closes the host dialog only when embedded inside a BaseDialogFragment; otherwise nothing
     * happens.
     */
    fun onEmotionSendSuccess() {
        if (isEmbed == true) {
            (parentFragment as? BaseDialogFragment)?.dismiss()
        }
    }

    fun onSelectImageUpload() {
        // The picker opens only when the repository returns true; a null repository counts as not
        // allowed.
        if (emotionViewModel?.checkCanUploadCustomEmotion() == true) {
            selectImageObserver.launch()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isEmbed == true) {
            // Resource id 0 clears the background; embedded pages get 28 instead of 32 top
            // padding, both through floatToInt.
            binding.root.setBackgroundResource(0)
            binding.viewPager.setPadding(0, 28f.floatToInt(), 0, 0)
        } else {
            binding.root.setBackgroundResource(R.drawable.room_emotion_panel_bg)
            binding.viewPager.setPadding(0, 32f.floatToInt(), 0, 0)
        }
    }

    inner class EmotionPackageAdapter : FragmentStateAdapter(this) {

        val emotionPackages = ArrayList<EmotionPackage>()

        /**
         * Keyed by package kind; weak references let destroyed pages be collected, so get() may
         * return null.
         */
        var packageFragments = SparseArray<WeakReference<RoomEmotionPackageFragment>>()

        fun getKindUrlAt(position: Int): String = emotionPackages[position].kindUrl

        fun isSvipTypeAt(position: Int): Boolean = emotionPackages.getOrNull(position)?.svipType() ?: false

        fun isSvipDisableAt(position: Int): Boolean = emotionPackages.getOrNull(position)?.svipDisable() ?: false

        fun isCpTypeAt(position: Int): Boolean = emotionPackages.getOrNull(position)?.cpType ?: false

        fun isCpDisableAt(position: Int): Boolean = emotionPackages.getOrNull(position)?.cpDisable ?: false

        /**
         * Refills the list, hands each package to its live page by kind, then notifyDataSetChanged
         * makes the pager recheck ids, removing pages whose kind vanished.
         */
        fun setPackages(packages: List<EmotionPackage>) {
            emotionPackages.clear()
            emotionPackages.addAll(packages)
            packages.forEach {
                packageFragments[it.kind]?.get()?.updateEmotions(it)
            }
            notifyDataSetChanged()
        }

        /**
         * Item ids are package kinds, so a page keeps its state when its package moves to another
         * position.
         */
        override fun containsItem(itemId: Long): Boolean = emotionPackages.any { it.kind.toLong() == itemId }

        /**
         * scene is read when the page is created, so later changes to scene do not reach existing
         * pages.
         */
        override fun createFragment(position: Int): Fragment {
            val data = emotionPackages[position]
            return RoomEmotionPackageFragment.newInstance(data, scene).apply {
                packageFragments.put(data.kind, WeakReference(this))
            }
        }

        /**
         * A position past the end yields id 0.
         */
        override fun getItemId(position: Int): Long = emotionPackages.getOrNull(position)?.kind?.toLong() ?: 0L

        override fun getItemCount(): Int = emotionPackages.size
    }

    companion object {
        private const val TAG = "RoomEmotionPanelFragment"
    }
}
