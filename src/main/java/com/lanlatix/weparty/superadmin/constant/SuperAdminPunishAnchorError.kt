/*
 * A ServerError subtype built with the parent's defaults, so callers can tell it apart only by its
 * type.
 */
package com.lanlatix.weparty.superadmin.constant

import app.common.data.ServerError

class SuperAdminPunishAnchorError : ServerError()
