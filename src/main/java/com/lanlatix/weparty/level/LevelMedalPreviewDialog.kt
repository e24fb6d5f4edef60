/*
 * Shows a modal dialog with a swipeable, stacked pager of medal badges, with the centred medal's
 * name and its obtained or not-obtained label shown above and below it. The caller passes the list
 * and starting index through setMedals before the view exists, because initViews copies that list
 * into the pager adapter once. Each page holds a badge view created by MedalModule and tagged with
 * its position. When a page is selected, the dialog refreshes the title and labels and plays only
 * that page's badge animation, stopping the others. The adapter also reads currentModelIndex when
 * it binds a page, so pages built later start in the right play state.
 */
package com.lanlatix.weparty.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import activity.applyAdaptiveGradient
import activity.setGone
import activity.setVisible
import com.lanlatix.weparty.level.databinding.DialogLevelMedalPreviewBinding
import app.level.binding.LevelMedalPreviewBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.medal.MedalModule
import medal.view.MedalView2
import pager.BasePagerAdapter
import pager.StackTransformer

class LevelMedalPreviewDialog : BaseDialogFragment(R.layout.dialog_level_medal_preview) {
    companion object {
        const val TAG = "LevelMedalPreviewDialog"
    }

    override val fgTag: String
        get() = TAG
    /**
     * Tapping outside does not dismiss the dialog; ivClose is the close control wired here.
     */
    override val canceledOnTouchOutside: Boolean = false

    private val binding: DialogLevelMedalPreviewBinding by viewBinding {
        DialogLevelMedalPreviewBinding.bind(it)
    }

    /**
     * The fragment's own copy of the medals, filled by setMedals. The adapter keeps a separate
     * copy taken in initViews, so a later setMedals call changes what onPageSelected reads but not
     * the pages shown.
     */
    private var medals: MutableList<LevelMedalPreviewData> = mutableListOf()
    /**
     * Index of the page whose badge should play. setMedals sets it, onPageSelected updates it, and
     * the adapter compares each bound position against it.
     */
    private var currentModelIndex = 0

    override fun initViews() {
        // Makes the pager a square two thirds of the screen width on each side, e.g. a 1080 px
        // wide screen gives 1080 * 0.67 = 723.6, truncated to 723 px.
        binding.vpMedals.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = (DensityUtil.getScreenWidth() * 0.67).toInt()
            height = (DensityUtil.getScreenWidth() * 0.67).toInt()
        }
        binding.vpMedals.pageMargin = DensityUtil.dp2px(3f)
        binding.vpMedals.setPageTransformer(false, StackTransformer(0.53f, 0.20f))

        binding.vpMedals.adapter = MedalPagerAdapter().apply {
            setMedalList(medals)
        }
        // Keeps up to three pages on each side of the current one attached, so playModelEffect can
        // still reach their badges among the pager's children to stop them.
        binding.vpMedals.offscreenPageLimit = 3

        binding.vpMedals.adapter = MedalPagerAdapter().apply {
            setMedalList(medals)
        }
        binding.vpMedals.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // A position outside the fragment's list is ignored, leaving the index, texts and
                // playback unchanged.
                val medal = medals.getOrNull(position) ?: return
                currentModelIndex = position
                updateView(medal)
                playModelEffect(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Jumps to the starting medal. The title and labels are filled directly for it, so they
        // show that medal without waiting for a page change; nothing is filled when the index has
        // no medal.
        binding.vpMedals.setCurrentItem(currentModelIndex)
        medals.getOrNull(currentModelIndex)?.let {
            updateView(it)
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        // Returns without changes if there is no dialog or window yet.
        val dialog = this.getDialog() ?: return
        val dialogWindow = dialog.window ?: return
        // Full width and content height, centred on a transparent background, with the screen
        // behind dimmed to 0.85.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = dialogWindow.attributes
        windowParams.gravity = Gravity.CENTER
        windowParams.dimAmount = 0.85f
        dialogWindow.attributes = windowParams
    }

    private fun updateView(medal: LevelMedalPreviewData) {
        binding.tvTitle.text = medal.medalName
        // The title is drawn with a two-colour gradient from the first colour at stop 0 to the
        // second at stop 1.
        binding.tvTitle.applyAdaptiveGradient(
            listOf(
                ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFD598),
                ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFF3DB)
            ),
            listOf(
                0f,
                1f
            )
        )
        // Exactly one of the two status labels is visible, chosen by medal.obtain.
        if (medal.obtain) {
            binding.tvNotObtain.setGone()
            binding.tvAlreadyObtain.setVisible()
        } else {
            binding.tvNotObtain.setVisible()
            binding.tvAlreadyObtain.setGone()
        }
    }

    /**
     * Copies the list and clamps the start index into 0..medals.size, e.g. -2 becomes 0, and 9
     * with five medals becomes 5. It must run before initViews, because that is when the adapter
     * takes its copy.
     */
    fun setMedals(medals: List<LevelMedalPreviewData>, index: Int) {
        this.medals.clear()
        this.medals.addAll(medals)
        currentModelIndex = index.coerceIn(0, medals.size)
    }

    // Plays the medal shown on the selected page and stops all the others.
    private fun playModelEffect(index: Int) {
        // Pages are matched by the position tag set in onBindViewHolder. A badge without an Int
        // tag counts as -1 and is stopped, and containers without a MedalView2 badge are skipped.
        binding.vpMedals.children.forEach header@ { container ->
            val medal = container.findViewById<View>(R.id.level_medal_preview_view) ?: return@header
            val mv = medal as? MedalView2 ?: return@header
            val i = medal.tag as? Int ?: -1
            if (i == index) {
                mv.playMedal()
            } else {
                mv.stopPlay()
            }
        }
    }

    /**
     * Builds one page per medal from its own list, which is separate from the fragment's medals
     * field.
     */
    inner class MedalPagerAdapter :
        BasePagerAdapter<MedalViewHolder>() {

        private val medals = mutableListOf<LevelMedalPreviewData>()
        /**
         * Shared by every page: a badge handles touches only while attached to a window and never
         * reports itself clickable.
         */
        private val medalViewConfig = object : MedalView2.MedalViewListener {
            override fun handleTouch(medalView: View): Boolean {
                return medalView.isAttachedToWindow
            }

            override fun isMedalClickable(): Boolean {
                return false
            }
        }

        /**
         * Replaces the whole list and asks the pager to rebuild its pages.
         */
        fun setMedalList(medalList: List<LevelMedalPreviewData>) {
            medals.clear()
            medals.addAll(medalList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = medals.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MedalViewHolder {
            // Inflated without attaching, then flMedal's children are replaced by a new badge. If
            // MedalModule returns no View, flMedal keeps its inflated content and onBindViewHolder
            // later stops at findViewById.
            val binding = LevelMedalPreviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            bindMedalView(binding.flMedal)
            return MedalViewHolder(binding)
        }

        override fun onBindViewHolder(holder: MedalViewHolder, position: Int) {
            val medal = medals.getOrNull(position) ?: return
            val medalView = holder.binding.flMedal.findViewById<View>(R.id.level_medal_preview_view)
                ?: return
            // The position tag is how playModelEffect tells which page a badge belongs to.
            medalView.tag = position
            val mv = (medalView as? MedalView2) ?: return
            mv.setMedalViewConfig(medalViewConfig)
            // Passes the medal's level, image and SVGA, with the obtain flag inverted.
            mv.setMedal(medal.level, -1, medal.medalImg, medal.medalSvga, !medal.obtain, false)
            // Sets the play state for pages bound after a selection, such as neighbours created
            // while swiping, so they match currentModelIndex.
            if (currentModelIndex == position) {
                mv.playMedal()
            } else {
                mv.stopPlay()
            }
        }

        fun bindMedalView(container: FrameLayout): MedalView2? {
            // Uses the dialog's root view context because this is an inner class of the fragment.
            val context = binding.root.context
            val medalView = MedalModule.getMedalBadge(context)
            if (medalView !is View)
                return null
            // The fixed id lets onBindViewHolder and playModelEffect find the badge inside each
            // page container.
            medalView.id = R.id.level_medal_preview_view
            container.removeAllViews()
            container.addView(medalView)
            medalView.updateLayoutParams<FrameLayout.LayoutParams> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            return medalView
        }
    }

    /**
     * Keeps the page binding so onBindViewHolder can reach flMedal.
     */
    inner class MedalViewHolder(val binding: LevelMedalPreviewBinding) : BasePagerAdapter.ViewHolder(binding.root)
}
