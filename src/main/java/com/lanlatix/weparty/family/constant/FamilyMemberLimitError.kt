/*
 * Defines a ServerError whose message is the localized family_member_limit string, read at
 * construction.
 */
package com.lanlatix.weparty.family.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.family.R

class FamilyMemberLimitError : ServerError(ResourceUtil.getString(R.string.family_member_limit))
