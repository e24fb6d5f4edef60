/*
 * Shows a family badge that stays hidden until setFamilyInfo gets non-null data. It then picks a
 * medal and an optional highlight background from the family's last-season ranking. When asked to,
 * it also makes the badge open the family mini dialog on tap. Both drawable arrays are indexed by
 * rank minus one.
 */
package com.lanlatix.weparty.family.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.family.export.R
import com.lanlatix.weparty.module.profile.data.UserFamilyInfo
import exportbinding.FamilyLogoBinding

class FamilyLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: FamilyLogoBinding

    private val rankBgs = arrayOf(
        R.drawable.family_logo_rank_1_bg,
        R.drawable.family_logo_rank_2_bg,
        R.drawable.family_logo_rank_3_bg
    )

    private val rankMedals = arrayOf(
        R.drawable.family_medal_rank_1_ic,
        R.drawable.family_medal_rank_2_ic,
        R.drawable.family_medal_rank_3_ic,
        R.drawable.family_medal_rank_4_ic,
        R.drawable.family_medal_rank_5_ic,
        R.drawable.family_medal_rank_6_ic,
        R.drawable.family_medal_rank_7_ic,
        R.drawable.family_medal_rank_8_ic,
        R.drawable.family_medal_rank_9_ic,
        R.drawable.family_medal_rank_10_ic
    )

    init {
        binding = FamilyLogoBinding.inflate(LayoutInflater.from(context), this, true)
        // Starts hidden so nothing shows before setFamilyInfo has been called with non-null data.
        visibility = View.GONE
    }

    fun setFamilyInfo(familyInfo: UserFamilyInfo? = null, clickable: Boolean = true) {
        if (familyInfo == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val rank = familyInfo.lastSeasonRanking
        // Ranks 1..10 have their own medal; only the top three also get a background.
        if (rank in 1..10) {
            binding.tvFamilyTag.text = familyInfo.tag
            // Converts the 1-based rank to an array index: rank 2 gives index 1, picking the
            // second background and the second medal; rank 5 gives index 4, picking the fifth
            // medal with no background.
            val rankIndex = rank - 1
            if (rank in 1..3) {
                binding.vRankBg.visibility = View.VISIBLE
                binding.vRankBg.setBackgroundResource(rankBgs[rankIndex])
            } else {
                binding.vRankBg.visibility = View.GONE
            }
            binding.ivMedal.setImageResource(rankMedals[rankIndex])
        } else {
            // Rank 0, a negative rank or a rank above 10 lands here, and the tag text is left as
            // it was.
            binding.ivMedal.setImageResource(R.drawable.family_medal_common_ic)
            binding.vRankBg.visibility = View.GONE
        }

        if (clickable) {
            // The fragment manager and the dialog are looked up at click time; if the current
            // activity is not a FragmentActivity or the route yields no dialog, the tap does
            // nothing. Passing clickable false does not remove a listener set by an earlier call.
            setOnClickListener {
                ((AppUtil.getCurrentActivity() as? FragmentActivity)?.supportFragmentManager)?.let { supportFragmentManager ->
                    (FragmentRouter.getFragment("/family/mini") as BaseDialogFragment?)?.let { dialog ->
                        val bundle = Bundle()
                        bundle.putLong("family_id", familyInfo.familyId)
                        // Arguments are attached before show so they are present when the dialog
                        // is displayed.
                        dialog.arguments = bundle
                        dialog.show(supportFragmentManager)
                    }
                }
            }
        }
    }

}
