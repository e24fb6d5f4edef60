/*
 * Shows a bottom-sheet dialog with an optional title, a cancel button and a vertical list of
 * action rows. The Builder collects the title, listener, height cap and items, and build() passes
 * them to the dialog through its setters. initViews later reads that stored state, so the setters
 * must run before the view is created. Each row gets its id, its position as a tag and a
 * background that depends on whether it is first. Tapping an enabled row reports its id once to
 * the listener, then dismisses the dialog.
 */
package com.lanlatix.weparty.commonui.dialogfragment

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import binding.DialogCommonActionBinding
import app.binding2.TextActionBinding
import app.ui.item.ActionItem
import app.ui.item.TextActionItem
import app.ui.item.ViewActionItem
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment

class CommonTextActionDialog : BottomDialogFragment(R.layout.dialog_common_action) {

    private val binding by viewBinding(DialogCommonActionBinding::bind)
    private var actionListener: ActionListener? = null
    /**
     * Position of the next row added. Position 0 gets the top background, and each row stores its
     * position as its tag before this increments.
     */
    private var itemIndex = 0
    private var title: String? = null
    /**
     * -1 means no cap. Only a positive value limits the scroll area in initViews.
     */
    private var maxContentHeight = -1
    private var textActionList: List<ActionItem> = ArrayList()

    private fun addCustomItem(@IdRes id: Int, view: View, enable: Boolean) {
        view.apply {
            this.id = id
            if (itemIndex == 0) {
                background = ResourceUtil.getDrawable(R.drawable.commonui_text_action_top)
            } else {
                background = ResourceUtil.getDrawable(R.drawable.commonui_text_action_normal)
            }
            tag = itemIndex++
            if (enable) {
                isEnabled = true
                setOnClickListener {
                    actionListener?.onActionSelected(id)
                    // The listener is cleared after its first call, so any later click on this
                    // dialog reports nothing.
                    actionListener = null
                    dismiss()
                }
            } else {
                isEnabled = false
            }
        }
        binding.container.addView(view)
    }

    private fun addTextActionItem(@IdRes id: Int, content: CharSequence, enable: Boolean, drawableStart: Drawable? = null) {
        // The row is inflated against the root without being attached, and is added to the
        // container explicitly at the end.
        TextActionBinding.inflate(layoutInflater, binding.root, false).let {
            it.root.apply {
                this.id = id
                it.actionText.text = content
                it.actionText.setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null, null)
                if (itemIndex == 0) {
                    background = ResourceUtil.getDrawable(R.drawable.commonui_text_action_top)
                } else {
                    background = ResourceUtil.getDrawable(R.drawable.commonui_text_action_normal)
                }
                tag = itemIndex++
                if (enable) {
                    isEnabled = true
                    setOnClickListener {
                        actionListener?.onActionSelected(id)
                        actionListener = null
                        dismiss()
                    }
                    // Enabled rows use black 16sp text. Disabled rows use grey 14sp text and get
                    // no click listener.
                    it.actionText.setTextColor(ResourceUtil.getColorByRes(R.color.black))
                    it.actionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                } else {
                    isEnabled = false
                    it.actionText.setTextColor(ResourceUtil.getColorByRes(R.color.color_AAAAAA))
                    it.actionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }
            }
            binding.container.addView(it.root)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.cancel.setOnClickListener { dismiss() }

        // A null title hides both the title and its bottom divider.
        title?.let {
            binding.tvTitle.setVisible()
            binding.vTitleBottom.setVisible()
            binding.tvTitle.text = it
        } ?: let {
            binding.tvTitle.setGone()
            binding.vTitleBottom.setGone()
        }

        // Rows appear in list order. Items that are neither TextActionItem nor ViewActionItem are
        // skipped.
        for (item in textActionList) {
            if (item is TextActionItem) {
                addTextActionItem(item.getViewId(), item.content, item.isEnable(), item.drawableStart)
            } else if (item is ViewActionItem) {
                addCustomItem(item.getViewId(), item.itemView, item.isEnable())
            }
        }

        // Once the items are measured, cap the scroll area at the maximum content height.
        binding.container.post {
            // For example, with a cap of 600 and a measured height of 900, the scroll height
            // becomes 600. A measured height of 400, or a cap of -1, leaves the layout unchanged.
            if (maxContentHeight > 0 && binding.container.measuredHeight > maxContentHeight) {
                (binding.scroll.layoutParams as ConstraintLayout.LayoutParams).let {
                    it.height = maxContentHeight
                    binding.scroll.layoutParams = it
                }
            }
        }
    }

    fun setActionList(list: List<ActionItem>) {
        textActionList = list
    }

    /**
     * Returns the dialog so calls can be chained.
     */
    fun setListener(actionListener: ActionListener?): CommonTextActionDialog {
        this.actionListener = actionListener
        return this
    }

    fun setMaxContentHeight(maxContentHeight: Int) {
        this.maxContentHeight = maxContentHeight
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * Accumulates actions in the order they are added. That order becomes the display order and
     * decides which row gets the top background.
     */
    class Builder {

        private var title: String? = null
        private var listener: ActionListener? = null
        private var actionList: MutableList<ActionItem> = mutableListOf()
        private var maxContentHeight: Int = -1

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setListener(listener: ActionListener?): Builder {
            this.listener = listener
            return this
        }

        /**
         * The string resource is resolved when the action is added, not when the dialog is shown.
         */
        fun addTextResAction(
            @IdRes id: Int,
            @StringRes content: Int,
            enable: Boolean = true
        ): Builder {
            actionList.add(TextActionItem(id, ResourceUtil.getString(content), enable, null))
            return this
        }

        fun addCustomView(
            @IdRes id: Int,
            view: View,
            enable: Boolean = true,
        ): Builder {
            actionList.add(ViewActionItem(id, view, enable))
            return this
        }

        fun addTextAction(
            @IdRes id: Int,
            content: CharSequence,
            enable: Boolean = true,
            drawableStart: Drawable? = null
        ): Builder {
            actionList.add(TextActionItem(id, content, enable, drawableStart))
            return this
        }

        /**
         * This String overload has no defaults. A call passing a String and all four arguments
         * picks this one and adds the same item as the CharSequence version.
         */
        fun addTextAction(
            @IdRes id: Int,
            content: String,
            enable: Boolean,
            drawableStart: Drawable?
        ): Builder {
            actionList.add(TextActionItem(id, content, enable, drawableStart))
            return this
        }

        fun setMaxContentHeight(maxContentHeight: Int): Builder {
            this.maxContentHeight = maxContentHeight
            return this
        }

        fun build(): CommonTextActionDialog {
            val dialog = CommonTextActionDialog()
            dialog.setTitle(title)
            dialog.setMaxContentHeight(maxContentHeight)
            dialog.setListener(listener)
            // The builder's own mutable list is handed over, so actions added to this Builder
            // after build still appear if they are added before initViews runs.
            dialog.setActionList(actionList)
            return dialog
        }
    }

    /**
     * Receives the id that was given to the tapped row when it was added.
     */
    interface ActionListener {
        fun onActionSelected(@IdRes id: Int)
    }
}
