/*
 * Bottom-sheet panel that shows love-house themes in a two-column grid, headed by an add-theme
 * tile, and lets the user pick a theme or upload a custom cover. onCreate reads the couple level
 * and status from the arguments before initViews passes them to the item adapters. loadData asks
 * the theme view model to load, and each list it emits is copied into the themes list and shown.
 * Either a picked theme or an uploaded cover is published through themeSelect on the
 * activity-scoped view model.
 */
package com.lanlatix.weparty.couple.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.couple.callback.ThemeSelectCallback
import com.lanlatix.frame.mvvm.livedata.MutableLiveData
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.adapter.CoupleThemeAdapter
import com.lanlatix.weparty.couple.adapter.ThemeAdapter
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.couple.viewmodel.LoveHouseThemeViewModel
import com.lanlatix.weparty.couple.viewmodel.LoveHouseViewModel
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.module.couple.data.AddThemeItem
import com.lanlatix.weparty.couple.data.LoveHouseType
import com.lanlatix.weparty.module.couple.data.ThemeInfo
import com.lanlatix.weparty.module.couple.data.ThemeItem
import com.lanlatix.weparty.module.couple.data.ThemeStatus
import couple.databinding.ThemeListBinding
import app.ui.decoration.GridSpacingDecoration
import diff.ThemeDiffCallback
import app.common.data.Result2

class LoveHouseThemePanelFragment : BottomDialogFragment(R.layout.fragment_love_house_theme_panel),
    ThemeSelectCallback {

    companion object {
        const val TAG = "LoveHoseThemePanelFragment"
    }
    private val binding: ThemeListBinding by viewBinding(ThemeListBinding::bind)

    /**
     * Both view models are scoped to the hosting activity, so other screens of that activity see
     * the same themeSelect value.
     */
    private val themeViewModel: LoveHouseThemeViewModel by viewModels(ownerProducer = { requireActivity() }, factoryProducer = { CoupleViewModelFactory() })
    private val loveHouseViewModel: LoveHouseViewModel by viewModels(ownerProducer = { requireActivity() }, factoryProducer = { CoupleViewModelFactory() })

    private val listAdapter by lazy { MultiTypeListAdapter(ThemeDiffCallback()) }

    /**
     * Holds an AddThemeItem at index 0 followed by the loaded entries, and the same instance is
     * resubmitted after in-place edits.
     */
    private val themes: MutableList<ThemeItem> = mutableListOf()

    /**
     * Stays -1 only when the fragment has no arguments, because Bundle.getInt returns 0 for a
     * missing key.
     */
    private var cpLevel: Int = -1

    private var cpStatus = LoveHouseType.NoCouplePartner.status

    private var isUpdatingTheme = false

    private val selectImageObserver: ImageSelectLauncher by lazy {
        // Registers with the activity's result registry under a fixed key, and initViews adds it
        // as a lifecycle observer.
        object : ImageSelectLauncher(requireActivity().activityResultRegistry, "SelectImage.LoveHouseThemePanelFragment") {
            override fun onResult(
                source: String,
                selectedType: Int,
                path: String?,
                imgPath: String?,
                mediaType: MediaType,
                mediaInfoList: List<MediaInfo>?
            ) {
                // Only handle picks started from the add-theme entry
                if(source != "1") return
                onImageSelectResult(path, imgPath)
            }
        }
    }

    /**
     * A null path is sent as an empty string. On success the returned data becomes the selected
     * theme image. On failure the loading indicator is only dismissed.
     */
    private fun onImageSelectResult(path: String?, imgPath: String?, ext: String? = null) {
        showLoading()
        loveHouseViewModel.requestUploadCover(path ?: "").observe(viewLifecycleOwner) { result ->
            dismissLoading()
            if(result is Result2.Success) {
                (themeViewModel.themeSelect as MutableLiveData<String>).value = result.data
            }
        }
    }


    /**
     * Clears and refills the shared list rather than replacing it, then puts the add entry in
     * front.
     */
    private fun showThemes(data: List<ThemeItem>) {
        themes.clear()
        themes.addAll(data)
        // The first tile is always the "add theme" entry
        themes.add(0, AddThemeItem())
        listAdapter.submitList(themes, true)
    }

    override fun initViews() {
        super.initViews()
        lifecycle.addObserver(selectImageObserver)
        // The adapters read cpStatus and cpLevel at registration time, so onCreate must have set
        // them before this runs.
        listAdapter.register(AddThemeItem::class.java, CoupleThemeAdapter(this, cpStatus == LoveHouseType.AfterMarried.status))
        listAdapter.register(ThemeInfo::class.java, ThemeAdapter(this, cpLevel))
        binding.rvThemes.run {
            adapter = listAdapter
            // Uses two spans, matching the span count given to the spacing decoration below.
            layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
            // Converts 4dp, 12dp and 16dp to pixels for the gaps between tiles and the bottom and
            // top spacing.
            val spacing = DensityUtil.dp2px(4f)
            val bottom = DensityUtil.dp2px(12f)
            val top = DensityUtil.dp2px(16f)
            addItemDecoration(GridSpacingDecoration(2, spacing, bottom, false, top))
        }
    }
    override fun loadData() {
        super.loadData()
        themeViewModel.loadTheme()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        themeViewModel.themesResult.observe(viewLifecycleOwner) { data ->
            showThemes(data)
        }
    }

    override fun onAddThemeClick() {
        // Passes source "1", the only source that onResult forwards to the upload path.
        selectImageObserver.launch("1")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cpLevel = arguments?.getInt("extra_cp_level") ?: -1
        cpStatus = arguments?.getInt("extra_cp_status") ?: LoveHouseType.NoCouplePartner.status
    }



    /**
     * Asks the server to switch to this theme id. Only on success does it publish the image and
     * mark exactly the matching ThemeInfo as in use and every other ThemeInfo as not in use,
     * skipping the add tile by type. For example, clicking id 7 among ids 5, 7 and 9 leaves only 7
     * in use. The same list is then resubmitted so the grid redraws.
     */
    override fun onThemeClick(themeInfo: ThemeInfo) {
        showLoading()
        themeViewModel.updateTheme(themeInfo.themeId).observe(viewLifecycleOwner) {
            dismissLoading()
            if(it is Result2.Success) {
                themeViewModel.themeSelect.value = themeInfo.themeImg
                for (theme in themes) {
                    if(theme is ThemeInfo) {
                        if(theme.themeId == themeInfo.themeId) {
                            theme.status = ThemeStatus.IN_USE.status
                        }else {
                            theme.status = ThemeStatus.NO_IN_USE.status
                        }
                    }
                }
                listAdapter.submitList(themes, true)
            }
        }
    }
}
