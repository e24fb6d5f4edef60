/*
 * Builds the family card in code. A 64dp box holds the 48dp cover centred in it, with the level
 * frame on top. Beside the box, a column holds the name, the tag and the member count. The
 * constructor only lays out empty views. Each setData call rebinds every child, including the
 * frame's visibility, so a reused row never keeps the last family's frame.
 */
package com.lanlatix.weparty.module.family.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lanlatix.frame.image.view.NetworkImageView

/**
 * A family's card row (profile more-info, room detail): its cover with the level's frame over it,
 * and beside it the name, the family tag (a click opens the family's mini card) and the member
 * count against its limit.
 */
class FamilyInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The same size goes into the cover's FrameLayout params and into coverView.setData, which
     * sets width and height again. Keep the two equal, or the second call overrides the first.
     */
    private val coverSize = dp(48)
    private val coverView = FamilyCoverView(context)
    private val frameView = NetworkImageView(context)
    private val nameView = TextView(context)
    private val tagView = FamilyTagView(context)
    private val memberView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val coverLayout = FrameLayout(context)
        coverLayout.addView(coverView, FrameLayout.LayoutParams(coverSize, coverSize, Gravity.CENTER))
        addView(coverLayout, LayoutParams(dp(64), dp(64)))
        val infoLayout = LinearLayout(context)
        infoLayout.orientation = VERTICAL
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        nameView.setTextColor(Color.BLACK)
        nameView.setSingleLine()
        infoLayout.addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        infoLayout.addView(tagView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        memberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        memberView.setTextColor(Color.DKGRAY)
        infoLayout.addView(memberView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // A width of 0 with weight 1 lets the text column take all the width left after the 64dp
        // cover box.
        addView(infoLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = dp(8) })
        // The frame is added after the cover, so it draws above it. MATCH_PARENT fills the whole
        // 64dp box, which leaves 8dp of frame around each side of the cover.
        coverLayout.addView(frameView, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setData(data: FamilyInfoViewData) {
        coverView.setData(data.toFamilyInfo(), coverSize)
        val frame = data.extraConfig
        // A null config or an empty url both hide the frame.
        if (frame == null || frame.url.isEmpty()) {
            frameView.visibility = GONE
        } else {
            frameView.visibility = VISIBLE
            frameView.setImageUrl(frame.url)
        }
        nameView.text = data.name
        tagView.setTagInfo(data.familyId, data.familyLevel, data.tag)
        // Shows the two counts as they are, for example 12 members of 50 as "12/50", with no check
        // that the count stays under the limit.
        memberView.text = "${data.memberNum}/${data.memberNumLimit}"
    }

    /**
     * Scales by screen density and truncates. At density 2.625, dp(48) gives 126 px and dp(64)
     * gives 168 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
