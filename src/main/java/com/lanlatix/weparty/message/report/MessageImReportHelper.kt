/*
 * Registers nine binders for ChatChoiceModel on a multi-type adapter. A class linker picks one
 * binder per item from the message body's type2 and, for types 7 and 8, its subType. Every binder
 * shares the one click callback, which receives an Int. The binders are created once here and
 * reused for every item.
 */
package com.lanlatix.weparty.message.report

import app.chat.report.ChatChoiceModel
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.module.message.data.CPMessageSubType
import com.lanlatix.weparty.module.message.data.FamilyMessageSubType

object MessageImReportHelper {

    fun registerReportImViewBinder(adapter: MultiTypeAdapter, onItemClick: (Int) -> Unit) {
        adapter.register(ChatChoiceModel::class).to(
            ReportVideoAdapter(onItemClick),
            ReportTextAdapter(onItemClick),
            ReportPictureAdapter(onItemClick),
            CpGuardBinder(onItemClick),
            CoupleWeddingBinder(onItemClick),
            CoupleInvitationBinder(onItemClick),
            CpMessageViewBinder(onItemClick),
            ReportGameInviteAdapter(onItemClick),
            FamilyInviteBinder(onItemClick)
        ).withClassLinker { _, message ->
            val content = message.content.body
                // A null body gives a null type2, which falls to the text binder, as does any
                // unlisted type. Each class returned is one of the binders registered above.
                when (content?.type2) {
                    3 -> {
                        ReportPictureAdapter::class
                    }

                    4 -> {
                        ReportVideoAdapter::class
                    }

                    5 -> CpGuardBinder::class
                    11 -> ReportGameInviteAdapter::class
                    // For type 7, wedding invitations and CP party invitations share
                    // CoupleInvitationBinder. A CP party proposal uses CpMessageViewBinder. Any
                    // other subType is shown as text.
                    7 -> {
                        when (CPMessageSubType.fromValue(content?.subType)) {
                            CPMessageSubType.MARRIAGE_PROPOSAL -> CoupleWeddingBinder::class
                            CPMessageSubType.WEDDING_INVITATION -> CoupleInvitationBinder::class
                            CPMessageSubType.CP_PARTY_INVITATION -> CoupleInvitationBinder::class
                            CPMessageSubType.CP_PARTY_PROPOSAL -> CpMessageViewBinder::class
                            else -> ReportTextAdapter::class
                        }
                    }
                    8 -> {
                        // content is non-null here because type2 matched 8, so subType is read
                        // directly. Only the family invite subType gets its own binder.
                        when (FamilyMessageSubType.fromValue(content.subType)) {
                            FamilyMessageSubType.MESSAGE_INVIRE_FAMILY -> FamilyInviteBinder::class
                            else -> ReportTextAdapter::class
                        }

                    }

                    else -> ReportTextAdapter::class
                }
        }
    }
}
