/*
 * A bottom sheet that lists room themes and decorations in a two-column grid and lets the user
 * apply, preview, delete or add a custom theme. Items come from the theme service's local-theme
 * LiveData into showThemes. showThemes splits them into the themes and decorations lists, and the
 * two header tabs switch which list the adapter shows. To add a theme, onAddThemeClick checks the
 * limits, the image launcher returns a picked image or video, and addStaticTheme or
 * addDynamicTheme sends it. A modify-limit failure opens a pay dialog that retries with addAd set
 * to true. Applying a theme passes allowChangeTheme and the isUpdatingTheme guard, then rewrites
 * the item statuses locally.
 */
package com.lanlatix.weparty.room.theme

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DensityUtil
import app.util.click.setClickListener as setContinuousClickListener
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.data.MicSeatsTemplate
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.theme.ThemeModule
import com.lanlatix.weparty.module.theme.data.ThemeAddItem
import com.lanlatix.weparty.module.theme.data.ThemeDiffItem
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.module.theme.data.ThemePreFetchType
import com.lanlatix.weparty.module.theme.data.ThemeStatus
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.theme.stat.ThemeStatEvent
import com.lanlatix.weparty.room.theme.view.ThemeAddViewBinder
import com.lanlatix.weparty.room.theme.view.ThemeItemViewBinder
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.lazyUnsynchronized
import app.common.data.Result2
import app.log.Logger3
import app.room.binding.ThemeSelectBinding
import app.theme.ThemeActionListener
import app.theme.service.ThemeService
import app.ui.decoration.GridSpacingDecoration
import app.util.resource.ResourceUtil
import activity.isMp4
import activity.isSvga
import activity.setVisibleIf
import viewmodel.ToastHelper
import diff.ThemeDiffItemCallBack

/**
 * Implements ThemeActionListener and hands itself to both view binders, so taps on grid items come
 * back to the on…Click methods below.
 */
internal class RoomThemePanelFragment : BottomDialogFragment(R.layout.fragment_room_theme_panel), ThemeActionListener {

    private val binding by viewBinding(ThemeSelectBinding::bind)

    /**
     * True while an applyTheme request is pending, so repeated taps do not send a second request;
     * the result observer resets it.
     */
    private var isUpdatingTheme = false

    /**
     * Nullable, and every call goes through ?., so with no service the requests and the observing
     * are skipped.
     */
    private val themeViewModel: ThemeService? by lazyUnsynchronized {
        ThemeModule.observeTheme(requireActivity())
    }

    /**
     * Read only for its mic-seat template, which decides whether the theme may change.
     */
    private val roomSeatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }

    private val listAdapter by lazy {
        MultiTypeListAdapter(ThemeDiffItemCallBack())
    }

    /**
     * Holds the non-decoration items with a ThemeAddItem at index 0. The same instance is mutated
     * in place and handed to the adapter, as is decorations.
     */
    private var themes = arrayListOf<ThemeDiffItem>()

    private var decorations = arrayListOf<ThemeDiffItem>()

    /**
     * Either PAGE_THEME or PAGE_DECORATION; it picks which list is submitted and which tab is
     * highlighted.
     */
    private var currentSelectedPage = PAGE_THEME

    /**
     * Registered with the activity's result registry under the key "SelectThemeImage". initViews
     * adds it as a lifecycle observer before onAddThemeClick can launch it.
     */
    private val selectImageObserver by lazyUnsynchronized {
        object : ImageSelectLauncher(requireActivity().activityResultRegistry, "SelectThemeImage") {
            override fun onResult(
                source: String,
                extra: Int,
                bigImagePath: String?,
                lastCropImagePath: String?,
                mediaType: MediaType,
                mediaInfoList: List<MediaInfo>?
            ) {
                // A null or empty path is ignored. IMAGE goes to the static flow, VIDEO to the
                // dynamic flow, and any other media type is dropped.
                if (!bigImagePath.isNullOrEmpty()) {
                    when(mediaType) {
                        MediaType.IMAGE -> {
                            addStaticTheme(bigImagePath)
                        }
                        MediaType.VIDEO -> {
                            addDynamicTheme(bigImagePath)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Sends the image path to the theme service. addAd is null on the first try and true on the
     * retry from the pay dialog. On success the returned list replaces both pages and a success
     * toast appears.
     */
    private fun addStaticTheme(bigImagePath: String, addAd: Boolean? = null) {
        showLoading()
        themeViewModel?.getThemeList(bigImagePath, addAd)?.observe(
            viewLifecycleOwner
        ) {
            dismissLoading()
            Logger3.log("tag_room_theme", "addStaticTheme", it)
            when(it) {
                is Result2.Success -> {
                    showThemes(it.data)
                    ToastHelper.showToastRes(com.lanlatix.weparty.R.string.theme_add_success)
                }
                is Result2.Failure -> {
                    // Three failure cases: the custom-theme modify limit offers a paid retry, too
                    // few coins opens coin recharge, and anything else shows the generic failure
                    // toast.
                    if (it.error.serverCode == ServerCode.CUSTOM_THEME_MODIFY_LIMIT.code) {
                        onAddStaticThemeLimit(bigImagePath)
                    } else if (it.error.serverCode == ServerCode.CURRENCY_NOT_ENOUGH.code) {
                        // Recharge opens only while the fragment is still attached to an activity.
                        activity?.let { activity ->
                            WalletModule.goWalletRecharge(Currency.Coin)
                        }
                    } else {
                        ToastHelper.showFailure(it)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Same flow as addStaticTheme for a video path, but through getThemeListCached, and a limit
     * failure retries through onAddDynamicThemeLimit.
     */
    private fun addDynamicTheme(videoPath: String, addAd: Boolean? = null) {
        showLoading()
        themeViewModel?.getThemeListCached(videoPath, addAd)?.observe(
            viewLifecycleOwner
        ) {
            dismissLoading()
            Logger3.log("tag_room_theme", "addDynamicTheme", it)
            when(it) {
                is Result2.Success -> {
                    showThemes(it.data)
                    ToastHelper.showToastRes(com.lanlatix.weparty.R.string.theme_add_success)
                }
                is Result2.Failure -> {
                    if (it.error.serverCode == ServerCode.CUSTOM_THEME_MODIFY_LIMIT.code) {
                        onAddDynamicThemeLimit(videoPath)
                    } else if (it.error.serverCode == ServerCode.CURRENCY_NOT_ENOUGH.code) {
                        activity?.let { activity ->
                            WalletModule.goWalletRecharge(Currency.Coin)
                        }
                    } else {
                        ToastHelper.showFailure(it)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Returns false and shows a toast when the room's seat template blocks theme changes. For a
     * HeartShape room on the decoration tab, the message is built from the decoration and
     * wheat-mode strings.
     */
    private fun allowChangeTheme(): Boolean {
        if (roomSeatViewModel.micSeatsTemplateLiveData.value == MicSeatsTemplate.WeddingRoom) {
            ToastHelper.showToast(ResourceUtil.getString(R.string.room_wedding_room_can_not_change_theme))
            return false
        }
        if (roomSeatViewModel.micSeatsTemplateLiveData.value == MicSeatsTemplate.StarShape || roomSeatViewModel.micSeatsTemplateLiveData.value == MicSeatsTemplate.HeartShape) {
            // Names the currently open tab in the toast text.
            val pageName = if (currentSelectedPage == PAGE_THEME) {
                R.string.room_theme
            } else {
                R.string.room_decoration
            }
            ToastHelper.showToast(
                ResourceUtil.getString(
                    R.string.room_mode_can_not_change_theme,
                    ResourceUtil.getString(pageName),
                    ResourceUtil.getString(R.string.room_wheat_mode)
                )
            )
            return false
        }
        return true
    }

    /**
     * Darkens the active tab (222222) and greys the other (AAAAAA), submits that tab's list and
     * shows the subscript only under the active tab.
     */
    private fun changePageSelected() {
        if (currentSelectedPage == PAGE_DECORATION) {
            binding.themeTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_AAAAAA))
            binding.themeDecoration.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_222222))
            listAdapter.submitList(decorations, true)
        } else {
            binding.themeTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_222222))
            binding.themeDecoration.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_AAAAAA))
            listAdapter.submitList(themes, true)
        }
        binding.themeSubscript.setVisibleIf(currentSelectedPage == PAGE_THEME)
        binding.decorationSubscript.setVisibleIf(currentSelectedPage == PAGE_DECORATION)
    }

    /**
     * Each limit hit builds a new pay dialog under the tag "payToAddTheme"; confirming repeats the
     * request with addAd = true.
     */
    private fun onAddDynamicThemeLimit(videoPath: String) {
        PayToAddThemeDialog().apply {
            onPositive = {
                addDynamicTheme(videoPath, true)
            }
        }.show(childFragmentManager, "payToAddTheme")
    }

    private fun onAddStaticThemeLimit(bigImagePath: String) {
        PayToAddThemeDialog().apply {
            onPositive = {
                addStaticTheme(bigImagePath, true)
            }
        }.show(childFragmentManager, "payToAddTheme")
    }

    /**
     * Rebuilds both lists in place. For example, items [A theme, B decoration, C theme] give
     * themes = [add entry, A, C] and decorations = [B].
     */
    private fun showThemes(items: List<ThemeInfo>) {
        themes.clear()
        decorations.clear()
        items.forEach {
            if (it.isDecoration) {
                decorations.add(it)
            } else {
                themes.add(it)
            }
        }
        // The theme page always starts with the "add theme" entry
        themes.add(0, ThemeAddItem())
        // The list of the selected page is submitted.
        listAdapter.submitList(if (currentSelectedPage == PAGE_DECORATION) decorations else themes, true)
    }

    /**
     * Both item classes get a binder before the adapter is attached. The grid has two vertical
     * columns with spacing given in dp.
     */
    override fun initViews() {
        super.initViews()
        listAdapter.register(ThemeAddItem::class.java, ThemeAddViewBinder(this))
        listAdapter.register(ThemeInfo::class.java, ThemeItemViewBinder(this))
        binding.themeList.apply {
            adapter = listAdapter
            layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
            addItemDecoration(
                GridSpacingDecoration(2, DensityUtil.dp(4f), DensityUtil.dp(12f), false, DensityUtil.dp(16f))
            )
        }
        // A tap on the tab that is already active returns early, so the list is not resubmitted.
        binding.themeTitle.setContinuousClickListener {
            if (currentSelectedPage == PAGE_THEME) { return@setContinuousClickListener }
            currentSelectedPage = PAGE_THEME
            changePageSelected()
        }
        binding.themeDecoration.setContinuousClickListener {
            if (currentSelectedPage == PAGE_DECORATION) { return@setContinuousClickListener }
            currentSelectedPage = PAGE_DECORATION
            changePageSelected()
        }
        // Ties the image launcher to this fragment's lifecycle before any launch.
        lifecycle.addObserver(selectImageObserver)
    }

    override fun loadData() {
        super.loadData()
        // Asks for all theme types; the results reach the screen through the getLocalThemes
        // observer set up in observeViewModel.
        themeViewModel?.preFetchTheme(ThemePreFetchType.ALL)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        themeViewModel?.getLocalThemes()?.observe(
            viewLifecycleOwner
        ) {
            // A null list counts as empty, so the theme page then shows only the add entry.
            showThemes(it ?: emptyList())
        }
    }

    /**
     * Runs three checks before picking media: the custom-theme count, a signed-in user and a
     * minimum level.
     */
    override fun onAddThemeClick() {
        // Only one custom theme may exist at a time
        val hasLocalTheme = themes.find {
            it is ThemeInfo && it.isCustom
        } != null
        if (hasLocalTheme) {
            ToastHelper.showToastRes(com.lanlatix.weparty.R.string.theme_add_count_limit)
            return
        }
        // With no current user the click does nothing. A level of 14 gets the level-limit dialog,
        // and 15 or higher gets the tips dialog.
        val userInfo = ProfileModule.getCurrentUserInfo() ?: return
        if (userInfo.level < 15) {
            val commonDialog = CommonDialog.Builder()
                .topIcon(R.drawable.room_theme_add_level_limit_ic)
                .setMessage(ResourceUtil.getString(com.lanlatix.weparty.R.string.theme_add_level_limit))
                .build()
            commonDialog.show(childFragmentManager, "Level15TipDialog")
        } else {
            // Confirming the tips launches the selector for one item of any media type; the choice
            // returns through onResult above.
            AddThemeTipsDialog().apply {
                onPositive = {
                    selectImageObserver.launch("", null, MediaType.ALL, maxCount = 1)
                }
            }.show(childFragmentManager, "AddThemeTips")
        }
    }

    /**
     * On success the item is removed from themes only, and the list is resubmitted without the
     * second argument.
     */
    override fun onDeleteThemeClick(themeInfo: ThemeInfo) {
        themeViewModel?.deleteTheme(themeInfo.id)?.observe(
            viewLifecycleOwner
        ) {
            when(it) {
                is Result2.Success -> {
                    themes.remove(themeInfo)
                    listAdapter.submitList(themes)
                }
                is Result2.Failure -> ToastHelper.showFailure(it)
                else -> {}
            }
        }
    }

    /**
     * Only an item whose status is NO_IN_USE is sent to applyTheme. Tapping the item already in
     * use does nothing, and so does tapping while a request is pending.
     */
    override fun onThemeClick(themeInfo: ThemeInfo) {
        if (!allowChangeTheme()) { return }
        if (themeInfo.status == ThemeStatus.NO_IN_USE.status) {
            if (isUpdatingTheme) { return }
            isUpdatingTheme = true
            themeViewModel?.applyTheme(themeInfo)?.observe(
                viewLifecycleOwner
            ) {
                isUpdatingTheme = false
                ToastHelper.showResult(it)
                if (it is Result2.Success) {
                    // In themes, the clicked id becomes IN_USE and every other theme is set to
                    // NO_IN_USE, whatever its earlier status.
                    themes.forEach { t ->
                        if (t is ThemeInfo) {
                            if (themeInfo.id == t.id) {
                                t.status = ThemeStatus.IN_USE.status
                            } else {
                                t.status = ThemeStatus.NO_IN_USE.status
                            }
                        }
                    }
                    // In decorations, only items currently IN_USE are demoted, so other statuses
                    // stay as they were. Whichever kind was clicked, at most the clicked item
                    // stays in use.
                    decorations.forEach { t ->
                        if (t is ThemeInfo) {
                            if (themeInfo.id == t.id) {
                                t.status = ThemeStatus.IN_USE.status
                            } else if (t.status == ThemeStatus.IN_USE.status) {
                                t.status = ThemeStatus.NO_IN_USE.status
                            }
                        }
                    }
                    // Resubmits the list that the clicked item belongs to.
                    if (themeInfo.isDecoration) {
                        listAdapter.submitList(decorations, true)
                    } else {
                        listAdapter.submitList(themes, true)
                    }
                    // Both outcomes report the same click event with the theme id and the USE
                    // button, differing only in the result value.
                    ThemeStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        idParam.setValue(themeInfo.id)
                        resultParam.setValue(CommonEventValue.Result.SUCCESS)
                        btnParam.setValue(ThemeStatEvent.Btn.USE)
                    }.report()
                } else {
                    ThemeStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        idParam.setValue(themeInfo.id)
                        resultParam.setValue(CommonEventValue.Result.FAILED)
                        btnParam.setValue(ThemeStatEvent.Btn.USE)
                    }.report()
                }
            }
        }
    }

    /**
     * Opens the router-created "/theme_review" dialog with a StoreGoodsInfo built from the theme.
     * If previewUrl passes isSvga, resUrl falls back to themeImage and previewUrl becomes the
     * dynamic resource. If it passes isMp4, previewUrl is used for both. Otherwise it is only
     * resUrl and the dynamic URL is empty.
     */
    override fun onThemePreviewClick(themeInfo: ThemeInfo) {
        activity?.let {
            (Router.instance.createInstanceByPath("/theme_review") as BaseDialogFragment?)?.apply {
                val bundle = Bundle()
                bundle.putParcelable(
                    "extra_good_info",
                    StoreGoodsInfo(
                        previewUrl = themeInfo.themeImage ?: "",
                        resUrl = themeInfo.previewUrl.takeUnless { file -> file.isSvga() } ?: themeInfo.themeImage ?: "",
                        dynamicResourceUrl = themeInfo.previewUrl.takeIf { file -> file.isSvga() || file.isMp4() } ?: ""
                    )
                )
                arguments = bundle
                show(it.supportFragmentManager)
            }
        }
    }

    companion object {
        /**
         * Keys of the two tabs, held in currentSelectedPage.
         */
        const val PAGE_THEME = "page_theme"
        const val PAGE_DECORATION = "page_decoration"
    }
}
