/*
 * Displays one user's entry in a top-five ranking card. Each instance picks its layout through the
 * layoutId styleable attribute. The setters fill the avatar, the rank mark and the nickname and
 * score texts from drawables, strings and a RankListItemData.
 */
package com.lanlatix.weparty.rank.rankdialog.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.commonui.text.WenextTextView
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.rank.R
import app.util.resource.ResourceUtil

class UserCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, i: Int = 0) :
    ConstraintLayout(context, attrs, i) {

    /**
     * Child lookups are lazy, so they run on first use, after init has inflated the chosen layout;
     * the safe calls below skip any view that the layout lacks.
     */
    private val ivAvatar by lazy {
        findViewById<NetworkImageView>(R.id.iv_avatar)
    }

    private val ivAvatarBg by lazy {
        findViewById<AppCompatImageView>(R.id.iv_avatar_bg)
    }

    private val clRank by lazy {
        findViewById<ConstraintLayout>(R.id.cl_rank)
    }

    private val gtvMark by lazy {
        findViewById<WenextTextView>(R.id.gtv_mark)
    }

    private val tvNickname by lazy {
        findViewById<AppCompatTextView>(R.id.tv_nickname)
    }

    private val tvValue by lazy {
        findViewById<AppCompatTextView>(R.id.tv_value)
    }

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.UserCardView)
        // Falls back to the top-1 layout when the attribute is not set.
        val layoutId = typeArray.getResourceId(
            R.styleable.UserCardView_layoutId,
            R.layout.layout_rank_top5_user_top_1
        )
        typeArray.recycle()

        inflate(context, layoutId, this)
    }

    fun setAvatarBg(@DrawableRes i: Int) {
        ivAvatarBg?.setImageDrawable(ResourceUtil.getDrawable(i))
    }

    fun setMarkBg(@DrawableRes i: Int) {
        clRank?.background = ResourceUtil.getDrawable(i)
    }

    fun setMarkName(@StringRes rich: Int, @StringRes tv: Int) {
        // Joins the two strings with a space and adds a trailing space, so "Rich" and "List" give
        // "Rich List ".
        gtvMark?.text = ResourceUtil.getString(rich) + " " + ResourceUtil.getString(tv) + " "
    }

    fun setUserInfo(data: RankListItemData?) {
        // A null data or a missing field sets the texts to null, which clears them.
        tvNickname?.text = data?.userInfo?.name
        tvValue?.text = data?.rankScore?.toString()
        ivAvatar?.setImageUrl(data?.userInfo?.url)
    }
}
