/*
 * Shows a bottom panel with a two-column grid of themes, filled from a theme view model and
 * registered as the listener for clicks on the grid items. Each list the view model emits is
 * copied into a field list and submitted to a multi-type adapter, which picks an item binder by
 * the item's class. A theme tap sends that theme's path to the theme view model. A tap on the add
 * entry hands a fixed source key to the session detail view model.
 */
package com.lanlatix.weparty.message.theme

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.datasource.DiffItem
import com.lanlatix.weparty.message.datasource.ItemDiffCallback
import com.lanlatix.weparty.message.datasource.ThemeInfo as ThemeInfo2
import com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import app.ui.decoration.GridSpacingDecoration
import message.binding.ThemeListBinding

class SessionDetailThemePanelFragment : BottomDialogFragment(R.layout.fragment_message_session_theme_panel), ThemeListener {

    companion object {

        const val TAG = "SessionDetailThemePanelFragment"

        private const val SELECT_IMAGE_KEY = "SelectImage.$TAG"

    }

    private val binding by viewBinding(ThemeListBinding::bind)

    private val listAdapter by lazy { MultiTypeListAdapter<DiffItem>(ThemeDiffCallback()) }

    private val themes = mutableListOf<DiffItem>()

    /**
     * Scoped to the host activity, not this fragment, so the loaded themes outlive the dismissed
     * panel and are shared with other fragments of the same activity.
     */
    private val themeViewModel by viewModels<SessionDetailThemeViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { MessageViewModelFactory() },
    )

    /**
     * Also activity-scoped, so the source update reaches the same session detail view model the
     * host screen uses.
     */
    private val sessionDetailViewModel by viewModels<SessionDetailViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { MessageViewModelFactory() },
    )

    override fun initViews() {
        super.initViews()
        // Binders are matched to each item's runtime class, so list items of these two classes
        // render as the add entry and as theme tiles.
        listAdapter.register(ItemDiffCallback::class.java, AddThemeItemViewBinder(this))
        listAdapter.register(ThemeInfo2::class.java, ThemeItemViewBinder(this))
        with(binding) {
            themes.adapter = listAdapter
            themes.layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
            themes.addItemDecoration(
                GridSpacingDecoration(
                    2,
                    DensityUtil.dp(4f),
                    DensityUtil.dp(12f),
                    false,
                    DensityUtil.dp(16f)
                )
            )
        }
    }

    override fun loadData() {
        super.loadData()
        themeViewModel.loadThemes()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Tied to the view lifecycle, so updates stop when the panel's view is destroyed.
        themeViewModel.themesLD.observe(viewLifecycleOwner) { showThemes(it) }
    }

    private fun showThemes(list: List<DiffItem>) {
        // The same list instance is cleared and refilled rather than replaced.
        themes.clear()
        themes.addAll(list)
        listAdapter.submitList(themes, true)
    }

    override fun onAddThemeClick() {
        sessionDetailViewModel.updateSource("source_edit_session_detail_bg")
    }

    override fun onThemeClick(themeInfo: ThemeInfo2) {
        // Only the path is forwarded; the view model resolves the rest.
        themeViewModel.updateTheme(themeInfo.themePath)
    }
}
