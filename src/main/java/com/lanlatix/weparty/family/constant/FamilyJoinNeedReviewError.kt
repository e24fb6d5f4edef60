/*
 * Defines a ServerError carrying the localized family_join_need_review message, resolved when each
 * instance is constructed.
 */
package com.lanlatix.weparty.family.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.family.R

class FamilyJoinNeedReviewError : ServerError(ResourceUtil.getString(R.string.family_join_need_review))
