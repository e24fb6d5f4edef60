/*
 * Lets the user choose whether a moment is visible to everyone or only to friends and hands that
 * choice back to the caller. visibleType starts from the visible_type extra and falls back to
 * VISIBLE_TO_ALL. Each row tap stores the new value and refreshes the check marks, and confirm
 * returns the current value.
 */
package com.lanlatix.weparty.moment.usermoment.pub

import android.app.Activity
import android.content.Intent
import android.view.View
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.moment.data.MomentVisibleRange
import app.moment.databinding.MomentPublishRangeBinding
import statusbar.StatusBarUtil

class MomentPublishRangeActivity : BaseActivity() {

    var visibleType = 0

    val binding by lazy(LazyThreadSafetyMode.NONE) { MomentPublishRangeBinding.inflate(layoutInflater) }

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setup(this)
        setContentView(binding.root)

        visibleType = intent.getIntExtra("visible_type", MomentVisibleRange.VISIBLE_TO_ALL.value)

        binding.clVisibleRangeAll.setOnClickListener {
            onAllClick()
        }

        binding.clVisibleRangeFriends.setOnClickListener {
            onFriendClick()
        }

        binding.tvSend.setOnClickListener {
            onConfirmClick()
        }

        binding.ivCancel.setOnClickListener {
            onBackClick()
        }

        updateVisibility()
    }


    private fun onAllClick() {
        visibleType = MomentVisibleRange.VISIBLE_TO_ALL.value
        updateVisibility()
    }

    private fun onFriendClick() {
        visibleType = MomentVisibleRange.VISIBLE_TO_FRIEND.value
        updateVisibility()
    }


    private fun onConfirmClick() {
        finishWithResult()
    }

    /**
     * Leaving this way sets no result, so the caller gets the default canceled code and no
     * visible_type extra.
     */
    private fun onBackClick() {
        finish()
    }

    /**
     * Only VISIBLE_TO_ALL selects the first mark. Every other value, including codes outside the
     * two options, selects the second.
     */
    private fun updateVisibility() {
        if (visibleType == MomentVisibleRange.VISIBLE_TO_ALL.value) {
            binding.ivSelec1.visibility = View.VISIBLE
            binding.ivSelec2.visibility = View.GONE
        } else {
            binding.ivSelec1.visibility = View.GONE
            binding.ivSelec2.visibility = View.VISIBLE
        }
    }

    /**
     * The result reuses the visible_type key read in onPreCreate, so the returned value can be
     * passed straight back in on the next launch.
     */
    private fun finishWithResult() {
        val intent = Intent().apply {
            putExtra("visible_type", visibleType)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
