/*
 * Shows one contributor per list row: onCreateViewHolder inflates an
 * AllaLixSingleContributionBinding into a holder, and onBindViewHolder fills that row's avatar
 * from the item's url and its badge from the item's score.
 */
package allalix.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.allalix.model.ContributionUser
import app.ui.binding.AllaLixSingleContributionBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import java.util.Locale

class CountBadgeAdapter : MultiTypeItemBinder<ContributionUser, BindingViewHolder<AllaLixSingleContributionBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<AllaLixSingleContributionBinding> {
        // Passing false leaves attaching the row to the parent up to the list.
        val binding = AllaLixSingleContributionBinding
            .inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<AllaLixSingleContributionBinding>,
        item: ContributionUser
    ) {
        holder.binding.avatar.setImageUrl(item.url)
        // Locale.US keeps the digits ASCII whatever the device locale is, so a score of 25 shows
        // as +25.
        holder.binding.contribution.text = String.format(Locale.US, "+%d", item.score)
    }
}
