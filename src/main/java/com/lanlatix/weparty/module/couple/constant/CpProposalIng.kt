/*
 * A ServerError whose message is the localized couple_proposal_ing string and whose code is
 * ServerCode.RESODE_CP_PROPOSAL_ING.
 */
package com.lanlatix.weparty.module.couple.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.network.data.ServerCode

class CpProposalIng : ServerError(
    message = ResourceUtil.getString(R.string.couple_proposal_ing),
    code = ServerCode.RESODE_CP_PROPOSAL_ING.code
)
