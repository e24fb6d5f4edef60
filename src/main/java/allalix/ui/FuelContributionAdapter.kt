/*
 * Binds fuel-contribution rows in a striped table: onBindViewHolder picks a background colour from
 * the row's parity and rounds the bottom corners of the final row. It then chooses a task string
 * by contribution type and room mode. The task text is filled with the item's incrTarget and
 * incrScore, and the progress and score numbers are formatted with comma grouping.
 */
package allalix.ui

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setVisibleIf
import app.ui.binding.AllaLixSinglePointsBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.operation.allalix.data.FuelContribution
import com.lanlatix.weparty.module.operation.allalix.data.FuelContributionType
import java.util.Locale

/**
 * roomMode 0 selects the per-user task strings, and any other value selects the per-room strings.
 */
class FuelContributionAdapter(@JvmField val roomMode: Int) :
    MultiTypeItemBinder<FuelContribution, BindingViewHolder<AllaLixSinglePointsBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<AllaLixSinglePointsBinding> {
        val item = AllaLixSinglePointsBinding.inflate(inflater, parent, false)
        return BindingViewHolder(item)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<AllaLixSinglePointsBinding>, item: FuelContribution) {
        val row = holder.bindingAdapterPosition
        // Odd positions get the dark stripe and even positions stay transparent, e.g. rows 0, 2
        // and 4 are clear while rows 1 and 3 are tinted.
        val bgColor = if (row % 2 != 0) {
            ResourceUtil.getColorByRes(R.color.color_1E1010)
        } else {
            ResourceUtil.getColorByRes(R.color.transparent)
        }
        // only the last row gets rounded bottom corners
        val radius = if (row == adapter.itemCount - 1) ResourceUtil.getDimension2(
            com.lanlatix.weparty.operation.R.dimen.super_rocket_user_contribution_table_inner_radius
        ) else 0f
        // A new drawable is built on every bind, so a recycled row never keeps the corners or
        // colour of its previous position.
        holder.binding.root.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // the top corners stay square and only the bottom two use the radius.
            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
            setColor(bgColor)
        }
        // The chosen string resource takes incrTarget and incrScore as its two format arguments.
        holder.binding.task.text = ResourceUtil.getString(
            when (FuelContributionType.findByType(item.type)) {
                FuelContributionType.FIRST_RECHARGE -> {
                    if (roomMode == 0) R.string.super_rocket_first_recharge_task_user else R.string.super_rocket_first_recharge_task_room
                }
                FuelContributionType.RECHARGE -> {
                    if (roomMode == 0) R.string.super_rocket_recharge_task_user else R.string.super_rocket_recharge_task_room
                }
                FuelContributionType.SEND_GIFT -> {
                    if (roomMode == 0) R.string.super_rocket_send_gift_task_user else R.string.super_rocket_send_gift_task_room
                }
                else -> {
                    0
                }
            },
            item.incrTarget, item.incrScore
        )
        holder.binding.progress.text = String.format(Locale.US, "%,d", item.progress)
        // The fuel icon shows only for a non-zero score, but the points text is still written, so
        // a zero score reads "0".
        holder.binding.fuel.setVisibleIf(item.score != 0L)
        holder.binding.points.text = String.format(Locale.US, "%,d", item.score)
    }
}
