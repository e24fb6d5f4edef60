/*
 * Lets the user choose whether comments are allowed or forbidden and returns that choice to the
 * caller. The starting value comes from the comment_type extra and defaults to ALLOW. Each row tap
 * stores a new commentType and redraws the two check marks, and confirm sends the value back under
 * the same key.
 */
package com.lanlatix.weparty.moment.usermoment.pub

import android.app.Activity
import android.content.Intent
import android.view.View
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.moment.data.MomentCommentType
import app.moment.databinding.MomentCommentTypeBinding
import statusbar.StatusBarUtil

class MomentPublishCommentTypeActivity : BaseActivity() {

    var commentType = 0

    val binding by lazy(LazyThreadSafetyMode.NONE) { MomentCommentTypeBinding.inflate(layoutInflater) }

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setup(this)
        setContentView(binding.root)

        commentType = intent.getIntExtra("comment_type", MomentCommentType.ALLOW.value)

        binding.clCommentOpen.setOnClickListener {
            onAllowClick()
        }

        binding.clCommentForbid.setOnClickListener {
            onForbidClick()
        }

        binding.tvSend.setOnClickListener {
            onConfirmClick()
        }

        binding.ivCancel.setOnClickListener {
            onBackClick()
        }

        updateVisibility()
    }

    private fun onAllowClick() {
        commentType = MomentCommentType.ALLOW.value
        updateVisibility()
    }

    private fun onForbidClick() {
        commentType = MomentCommentType.FORBID.value
        updateVisibility()
    }

    private fun onConfirmClick() {
        finishWithResult()
    }

    /**
     * Finishing without setResult gives the caller the default canceled result and no comment_type
     * extra.
     */
    private fun onBackClick() {
        finish()
    }

    /**
     * Any value other than ALLOW, not just FORBID, shows the second check mark, so an unexpected
     * incoming code lights ivSelec2.
     */
    fun updateVisibility() {
        if (commentType == MomentCommentType.ALLOW.value) {
            binding.ivSelec1.visibility = View.VISIBLE
            binding.ivSelec2.visibility = View.GONE
        } else {
            binding.ivSelec1.visibility = View.GONE
            binding.ivSelec2.visibility = View.VISIBLE
        }
    }

    fun finishWithResult() {
        val intent = Intent().apply {
            putExtra("comment_type", commentType)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
