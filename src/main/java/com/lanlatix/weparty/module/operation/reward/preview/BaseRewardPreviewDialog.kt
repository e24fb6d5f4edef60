package com.lanlatix.weparty.module.operation.reward.preview

import android.view.KeyEvent
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment

/**
 * The base of a reward's preview dialog. The factory that builds it hands it the reward's picture
 * (resourceUrl), its effect (dynamicUrl) and the effect's kind before it is shown; it opens under
 * its own tag.
 */
abstract class BaseRewardPreviewDialog(@LayoutRes layoutId: Int, private val previewTag: String) :
    BaseDialogFragment(layoutId), RewardPreviewDialog {

    var resourceUrl: String? = null

    var dynamicUrl: String? = null

    var animType: EffectAnimType? = null

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, previewTag)
    }

    /** The back key does not close the preview; its own close control does. */
    fun blockBackEvent() {
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }
}
