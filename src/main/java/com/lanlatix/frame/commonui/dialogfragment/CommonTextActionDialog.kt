/*
 * A bottom dialog that shows a list of text actions as stacked rows under an optional title. The
 * Builder collects items, title, height cap and listener, and build() copies them into a new
 * dialog through its setters. This must happen before the view is created, because initViews reads
 * those fields once: it caps the scroll area, shows or hides the title, then inflates one row per
 * item. Tapping an enabled row reports that row's id to the listener once and dismisses the
 * dialog.
 */
package com.lanlatix.frame.commonui.dialogfragment

import android.util.TypedValue
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.commonui.R
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import databinding.DialogCommonActionBinding
import databinding.DialogCommonActionItemBinding
import model.TextActionItem
import viewutil.hide
import viewutil.show

class CommonTextActionDialog : BottomDialogFragment(R.layout.dialog_common_action) {

    private val binding by viewBinding(DialogCommonActionBinding::bind)

    private var actionListener: OnActionListener? = null
    /**
     * Counts the rows added so far. It selects the top background for the first row and is stored
     * as each row's tag.
     */
    private var itemIndex = 0
    private var title: String? = null
    /**
     * -1 means no cap. Only values above zero are applied.
     */
    private var maxContentHeight = -1

    private var textActionList: List<TextActionItem> = arrayListOf()

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener { dismiss() }
        // Cap the scroll area when all items together would be taller than the limit
        if (maxContentHeight > 0) {
            // Each row is counted as 56 dp. For example, six items give six times
            // DensityUtil.dp(56f). The scroll area is fixed to maxContentHeight only when that
            // total exceeds it, and otherwise keeps its layout height.
            val totalHeight = DensityUtil.dp(56f) * textActionList.size
            if (totalHeight > maxContentHeight) {
                binding.scroll.apply {
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    lp.height = maxContentHeight
                    // The params are assigned back so the view picks up the changed height.
                    layoutParams = lp
                }
            }
        }
        // A local copy lets the null check smart-cast the mutable field.
        val title = this.title
        if (title != null) {
            binding.tvTitle.show()
            binding.vTitleBottom.show()
            binding.tvTitle.text = title
        } else {
            binding.tvTitle.hide()
            binding.vTitleBottom.hide()
        }
        // Rows are appended to llContent in list order.
        for (textActionItem in textActionList) {
            addItem(textActionItem.id, textActionItem.content, textActionItem.enabled)
        }
    }

    private fun addItem(id: Int, content: CharSequence, enabled: Boolean) {
        val itemBinding =
            DialogCommonActionItemBinding.inflate(layoutInflater, binding.root, false)
        itemBinding.root.apply {
            this.id = id
            text = content
            // Only the first row gets the top background, and every later row gets the normal one.
            background = if (itemIndex == 0) {
                AabViewUtil.getDrawable(R.drawable.commonui_text_action_top)
            } else {
                AabViewUtil.getDrawable(R.drawable.commonui_text_action_normal)
            }
            tag = itemIndex++
        }
        if (enabled) {
            itemBinding.root.isEnabled = true
            itemBinding.root.setOnClickListener {
                // The listener receives the item's id and is cleared before dismiss(), so a
                // repeated tap cannot report twice.
                actionListener?.onAction(id)
                actionListener = null
                dismiss()
            }
            itemBinding.root.setTextColor(AabViewUtil.getColor(R.color.black))
            itemBinding.root.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        } else {
            // Disabled rows get no click listener and are drawn with smaller grey text.
            itemBinding.root.isEnabled = false
            itemBinding.root.setTextColor(AabViewUtil.getColor(R.color.color_AAAAAA))
            itemBinding.root.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        }
        binding.llContent.addView(itemBinding.root)
    }

    /**
     * Returns the dialog itself so calls can be chained.
     */
    fun setListener(actionListener: OnActionListener?) = apply {
        this.actionListener = actionListener
    }

    fun setActionList(list: List<TextActionItem>) {
        textActionList = list
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setMaxContentHeight(maxContentHeight: Int) {
        this.maxContentHeight = maxContentHeight
    }

    interface OnActionListener {
        /**
         * Called with the id given to addItem, not the row's position.
         */
        fun onAction(index: Int)
    }

    class Builder {
        var actionListener: OnActionListener? = null
        val actionList = mutableListOf<TextActionItem>()
        var title: String? = null
        var maxContentHeight: Int = -1

        fun setListener(actionListener: OnActionListener?): Builder {
            this.actionListener = actionListener
            return this
        }

        /**
         * The string is resolved when the item is added, not when the dialog is shown.
         */
        fun addItem(id: Int, @StringRes contentResId: Int, enabled: Boolean = true): Builder {
            actionList.add(
                TextActionItem(
                    id,
                    AabViewUtil.getString(contentResId),
                    enabled
                )
            )
            return this
        }

        fun addItem(id: Int, content: CharSequence, enabled: Boolean = true): Builder {
            actionList.add(TextActionItem(id, content, enabled))
            return this
        }

        /**
         * A Builder that never calls this leaves the title null, which hides the title views.
         */
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMaxContentHeight(maxContentHeight: Int): Builder {
            this.maxContentHeight = maxContentHeight
            return this
        }

        /**
         * Each call creates a new dialog. The dialog is handed the builder's own actionList
         * object, not a copy.
         */
        fun build(): CommonTextActionDialog {
            return CommonTextActionDialog().apply {
                setTitle(title)
                setMaxContentHeight(maxContentHeight)
                setListener(actionListener)
                setActionList(actionList)
            }
        }
    }
}
