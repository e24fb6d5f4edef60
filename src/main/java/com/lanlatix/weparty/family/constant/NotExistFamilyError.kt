/*
 * Defines a ServerError whose message is the localized family_not_exist string, read at
 * construction.
 */
package com.lanlatix.weparty.family.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.family.R

class NotExistFamilyError : ServerError(ResourceUtil.getString(R.string.family_not_exist))
