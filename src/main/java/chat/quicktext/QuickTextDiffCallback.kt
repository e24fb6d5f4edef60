package chat.quicktext

import androidx.recyclerview.widget.DiffUtil
import app.zalvovo.bridge.CpPartyProposalInBinding

class QuickTextDiffCallback : DiffUtil.ItemCallback<CpPartyProposalInBinding>() {

    override fun areItemsTheSame(
        oldItem: CpPartyProposalInBinding,
        newItem: CpPartyProposalInBinding
    ): Boolean {
        // Identity is the id alone, so edited text keeps the same row.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: CpPartyProposalInBinding,
        newItem: CpPartyProposalInBinding
    ): Boolean {
        // Full equality decides whether an existing row is rebound.
        return oldItem == newItem
    }
}
