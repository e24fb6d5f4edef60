package com.lanlatix.weparty.pk.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.pk.R

/**
 * ServerError carrying the PK setup-in-progress tip, read from resources at construction.
 */
class ModifyInProgress : ServerError(ResourceUtil.getString(R.string.pk_setup_in_progress_tip))
