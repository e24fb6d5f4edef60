/*
 * Shows a two-page pager of TypeStoreFragment pages, type 0 titled as backpack and type 1 as in
 * use, with a tab layout and a back button. beforeCreate injects pageIndex and extraType from the
 * intent, and that injection has to run before onPreCreate, which opens the page at pageIndex, and
 * before the adapter builds fragments with extraType. initObservers asks the view model to load
 * the backpack and refresh packages.
 */
package com.lanlatix.weparty.backpack

import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import backpack.binding.BackpackActivityBinding
import activity.disableOverScroll
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.backpack.fragment.TypeStoreFragment
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModel
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter as BaseFragmentPagerAdapter
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarUtil

class BackpackActivity : BaseActivity() {

    /**
     * NONE skips locking, so this binding must only be touched from the main thread;
     * setContentView creates it first.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { BackpackActivityBinding.inflate(layoutInflater) }
    private val viewModel: BackpackViewModel by viewModels()

    /**
     * Assigned in onPreCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var typeStorePageAdapter: TypeStorePageAdapter

    /**
     * Zero opens the first page unless the intent supplies extra_index.
     */
    var pageIndex: Int = 0

    /**
     * Handed to every fragment the adapter creates.
     */
    var extraType: Int = 0

    override fun onPreCreate() {
        StatusBarUtil.initStatusBar(this)
        setContentView(binding.root)
        typeStorePageAdapter = TypeStorePageAdapter()
        binding.storeViewPager.adapter = typeStorePageAdapter
        // With saving off the pager does not restore its last page, so a recreated activity opens
        // at pageIndex again.
        binding.storeViewPager.isSaveEnabled = false
        // The child at index 0, when it is a RecyclerView, loses its over-scroll effect; a missing
        // child is skipped by the null-safe call.
        binding.storeViewPager.getChildAt(0)?.let {
            if (it is RecyclerView) {
                it.disableOverScroll()
            }
        }
        binding.commonTabLayout.attachAdapter(
            binding.storeViewPager,
            typeStorePageAdapter,
            0
        )

        binding.backButton.setOnClickListener {
            finish()
        }
        // Runs after the adapter is set so the index has pages to match; ViewPager2 clamps values
        // outside 0..1.
        selectPage(pageIndex)
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.getMyBackpack()
        viewModel.refreshPackages()
    }

    private fun selectPage(index: Int) {
        binding.storeViewPager.currentItem = index
    }

    inner class TypeStorePageAdapter : BaseFragmentPagerAdapter(this@BackpackActivity) {
        /**
         * Position 0 gets the backpack title, and any other position gets the in-use title.
         */
        override fun getPageTitle(position: Int): String {
            return if (position == 0) {
                ResourceUtil.getString(R.string.backpack_backpack)
            } else {
                ResourceUtil.getString(com.lanlatix.weparty.R.string.common_using)
            }
        }

        /**
         * Position 0 maps to type 0 and every other position to type 1, both with extraType read
         * when the fragment is built.
         */
        override fun createFragment(position: Int): androidx.fragment.app.Fragment {
            return if (position == 0) {
                TypeStoreFragment.newInstance(0, extraType)
            } else {
                TypeStoreFragment.newInstance(1, extraType)
            }
        }

        override fun getItemCount(): Int = 2
    }
}
